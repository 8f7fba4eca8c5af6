/*
 * Main menu screen with a play button, a ranking button shown only when saved scores exist, and an
 * exit command. Buttons are added in onStart, which runs on every show, and their events come back
 * to onEvent.
 */
package unnamed;

import java.io.IOException;

import midlet.JassMidlet;

public final class MainMenu extends LoadingScreen implements ActionHandler {
	
	private TextButton playButton;
	private TextButton rankingButton;
	private NamedItem exitButton;
	
	private ScoreEntry[] scores;
	
	public MainMenu() {
		
		playButton = new TextButton("Jogar");
		rankingButton = new TextButton("Ranking");
		exitButton = new NamedItem("Sair");
		
		resetCommands();
		addCommand(exitButton);
		
		setOverlaySkin(new BackgroundSkin());
		
		try {	
			// A missing or unreadable background image is printed and the menu carries on without
			// it.
			setBackgroundImage(PixelImage.load("/extra/res/bg.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		setLayout(new LinearLayout(2));
	}
	
	public final void onStart() {
		
		refreshPanel();
		
		addChild(playButton);
		playButton.setSkin(new ButtonSkin());
		playButton.setBackgroundSkin(new BackgroundSkin());
		playButton.addActionHandler(this);
		
		// CHECK RECORDS
		ScoreStore.load();
		scores = ScoreStore.getScores();
		
		// Scores are reloaded on each show, so the ranking button appears once the first score has
		// been saved.
		if (scores.length > 0) {
			addChild(rankingButton);
			rankingButton.setSkin(new ButtonSkin());
			rankingButton.setBackgroundSkin(new BackgroundSkin());
			rankingButton.addActionHandler(this);
		}
	}

	/**
	 * @see unnamed.ActionHandler#onEvent(unnamed.ActionEvent)
	 */
	public final void onEvent(ActionEvent e) {
		
		if (playButton == e.getSource()) {
			JassMidlet.getInstance().startGame(this);
		} else if (rankingButton == e.getSource()) {
			
			HighScoreScreen rankingMenu = new HighScoreScreen(scores);
			// setNextScreen returns the ranking screen itself, so finish is called on it, with a
			// fresh main menu as its next screen.
			rankingMenu.setNextScreen(new MainMenu()).finish();
		}
	}

	/**
	 * @see unnamed.FormScreen#onCommand(unnamed.NamedItem)
	 */
	protected final void onCommand(NamedItem b) {
		
		if (b == exitButton) {
			JassMidlet.getInstance().notifyDestroyed();
		}
	}
	
}
