package unnamed;

import java.io.IOException;

public final class HighScoreScreen extends LoadingScreen
{
	private NamedItem saveButton;
	private NamedItem backButton;
	private ScoreEntry[] scores;
	private Panel table,rankColumn,nameColumn,scoreColumn;
	private TextField nameField;
	private int nameEntryIndex = 0;
	/**
	 * Shows at most ten entries. Each entry without a name gets a text field, but only the last
	 * such field is kept in nameField and saved at nameEntryIndex.
	 */
	public HighScoreScreen(ScoreEntry[] entries)
	{
		saveButton = new NamedItem("Salvar");
		backButton = new NamedItem("Voltar");
		nameField = null;
		resetCommands();
		scores = entries;
		
		this.setMargins(new Margins());
			try{
			      this.setBackgroundImage(PixelImage.load("/extra/res/bg.png"));
			    }
			    catch(IOException e){
			      e.printStackTrace();
			    }
	
	table = new Panel(new GridLayout(1));
		
	rankColumn = new Panel(new GridLayout(2));
	nameColumn = new Panel(new GridLayout(2));
	scoreColumn = new Panel(new GridLayout(2));
	
	table.addComponent(rankColumn);
	table.addComponent(nameColumn);
	table.addComponent(scoreColumn);
	
		
		int length = entries.length;
		// Ten digits fix the width of the score column, and the name column takes what is left.
		int scoreWidth = new Label("2222222222").getPreferredWidth();

		for (int i = 0; i < 10 && i < length; i++) {
			try {
				Component rankLabel = new Label(i + 1 + "");
				
				if (scores[i].getName() == null || scores[i].getName() == "")
				{
					nameField = new TextField();
					// The field gets the screen width minus the score column, the rank label and 5
					// px.
					nameField.setPreferredWidth(getWidth()-(scoreWidth + rankLabel.getPreferredWidth()  + 5));
					nameEntryIndex = i;
					
					nameColumn.addComponent(nameField);

				}else{
					
					Component nameLabel = new Label(scores[i].getName());
					nameLabel.setFocusable(true);
					
					nameLabel.setBorder(new Underline());
					nameLabel.setMargins(new Margins());
					nameLabel.getStyle().setBorder(null);
					nameLabel.getSelectedStyle().setBorder(null);
					nameColumn.addComponent(nameLabel);
					
				}
				
				Component scoreLabel = new Label(scores[i].getScore()+ "");
				scoreLabel.setFocusable(true);
				
				scoreLabel.setBorder(new Underline());
				scoreLabel.setMargins(new Margins());
				scoreLabel.getStyle().setBorder(null);
				scoreLabel.getSelectedStyle().setBorder(null);
				scoreLabel.setPreferredWidth(scoreWidth);
				rankLabel.setBorder(new Underline());
				rankLabel.setMargins(new Margins());
				rankLabel.getStyle().setBorder(null);
				rankLabel.getSelectedStyle().setBorder(null);
				
				rankColumn.addComponent(rankLabel);
				scoreColumn.addComponent(scoreLabel);
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		scoreColumn.setPreferredWidth(scoreWidth);
		
		// The save command is offered only when a name can be entered. Otherwise focus goes to the
		// first name row, if there is one.
		if (nameField != null)
		{
			this.addCommand(saveButton );
			nameField.requestFocus();
			
		}
		else
		{
			this.addCommand(backButton);
			if (length > 0)
				nameColumn.getComponent(0). requestFocus();
		}
		
	}

	public final void onStart()
	{
		addChild(table);
		
	}

	@Override
	protected final void onCommand(NamedItem button)
	{
		if (saveButton == button)
		{
			// An empty name is saved as "Anonym".
			if (nameField.getText().equals(""))
			{
				nameField.setText("Anonym");
			}

			// At most ten entries are copied. nameEntryIndex is below ten because it is set only
			// inside a loop bounded by ten.
			int length = scores.length;
			ScoreEntry[] newScores;
			if (length > 10)
			{
				newScores = new ScoreEntry[10];
			}
			else
			{
				newScores = new ScoreEntry[length];
			}

			for (int i = 0; i < 10 && i < length; i++)
			{
				newScores[i] = scores[i];
			}

			newScores[nameEntryIndex].setName(nameField.getText());
			ScoreStore.save();
			String key = "score";
			
			// The key is set before saving under that same key.
			ScoreStore.setKey(key);
			
			ScoreStore.save(newScores, key);
			getNextScreen().show();

		}
		else if (backButton == button)
		{
			getNextScreen().show();
		}
	}
}
