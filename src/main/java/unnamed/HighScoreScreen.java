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
				Component nomePlayer = null;
				Component pront = null;

				pront = new Label(i + 1 + "");
				
				if (scores[i].getName() == null || scores[i].getName() == "")
				{
					TextField tf = new TextField();
					nameField = tf;
					// The field gets the screen width minus the score column, the rank label and 5
					// px.
					tf.setPreferredWidth(getWidth()-(scoreWidth + pront.getPreferredWidth()  + 5));
					nameEntryIndex = i;
					
					nameColumn.addComponent(tf);

				}else{
					
					nomePlayer = new Label(scores[i].getName());
					nomePlayer.setFocusable(true);
					
					nomePlayer.setBorder(new Underline());
					nomePlayer.setMargins(new Margins());
					nomePlayer.getStyle().setBorder(null);
					nomePlayer.getSelectedStyle().setBorder(null);
					nameColumn.addComponent(nomePlayer);
					
				}
				
				Component pont = null;
				pont = new Label(scores[i].getScore()+ "");
				pont.setFocusable(true);
				
				pont.setBorder(new Underline());
				pont.setMargins(new Margins());
				pont.getStyle().setBorder(null);
				pont.getSelectedStyle().setBorder(null);
				pont.setPreferredWidth(scoreWidth);
				pront.setBorder(new Underline());
				pront.setMargins(new Margins());
				pront.getStyle().setBorder(null);
				pront.getSelectedStyle().setBorder(null);
				
				rankColumn.addComponent(pront);
				scoreColumn.addComponent(pont);
				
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
