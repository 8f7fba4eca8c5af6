/*
 * Walks a score through the running MIDlet. A forced game over adds a zero-score entry, dated
 * today, after the stored ones. A name typed in the native text box and saved with soft button 0
 * is written to the store, and the menu then offers Ranking. The ranking screen lists ten names
 * and then their ten scores. Tests run in name order and each starts on the screen the previous
 * one left, so the second begins on the score screen with the name field focused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import midlet.JassMidlet;

/** Game over, the name and "Salvar", the ranking from the menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreFlowTest {

	private static Component focused() {
		Phone.sync();
		return Dispatcher.getInstance().getCurrent().getFocused();
	}

	private static ScoreEntry entry(String name, int score) {
		ScoreEntry e = new ScoreEntry();
		e.setName(name);
		e.setScore(score);
		return e;
	}

	@Test
	public void gameOverOpensTheScoreScreenWithTheNewScore() {
		Phone.start();
		ScoreStore.save(new ScoreEntry[] { entry("Bia", 500) }, "score");
		Phone.press(-5);
		GameCanvas2 game = (GameCanvas2) Phone.current();
		MovingSprite player = GameCanvas2.getPlayer(game);
		player.setHealth(1);
		// The enemy sits 2 pixels from the player and overlaps it, so one update with health 1
		// stops the game.
		MovingSprite enemy = new MovingSprite(GameCanvas2.getEnemyImage(game), 20, 20, player.getX() + 2, player.getY() + 2, 0);
		GameCanvas2.getEnemies(game).addElement(enemy);
		GameCanvas2.updateSprite(game, player);
		assertFalse(GameCanvas2.isRunning(game));

		// Key 57 leads from the stopped game to the high score screen.
		Phone.press(57);
		FormScreen screen = Dispatcher.getInstance().getCurrent();
		assertTrue(screen instanceof HighScoreScreen);
		assertTrue("the name field has the focus", focused() instanceof TextField);
		assertEquals("Salvar", ((Label) screen.getSoftButton(0)).getText());
		ScoreEntry[] stored = ScoreStore.load();
		// The stored Bia entry stays first and the new entry, with score 0, follows it.
		assertEquals(2, stored.length);
		assertEquals("Bia", stored[0].getName());
		assertEquals(0, stored[1].getScore());
		DateStamp today = new DateStamp();
		// The date joins DateStamp's day, month and year with slashes, so it matches DateStamp's
		// padding.
		assertEquals(today.getDayOfMonth() + "/" + today.getMonth() + "/" + today.getYear(), stored[1].getDate());
	}

	@Test
	public void nameAndSalvarStoreTheNameAndReturnToTheMenu() {
		Phone.press(-5);
		TextBox box = (TextBox) Phone.current();
		box.setString("Ana");
		// Choosing OK on the text box copies its text back into the focused field.
		Phone.display().commandAction(InputHandler.getOkCommand(), box);
		assertEquals("Ana", ((TextField) focused()).getText());
		Phone.press(-6);
		assertSame(JassMidlet.getInstance().getMenu(), Dispatcher.getInstance().getCurrent());
		assertEquals("Ana", ScoreStore.load()[1].getName());
		Phone.press(-2);
		assertEquals("Ranking", ((Label) focused()).getText());

		// A fresh screen holding one entry with a null name and score 7, set to go back to the
		// menu on save.
		new HighScoreScreen(new ScoreEntry[] { entry(null, 7) }).setNextScreen(JassMidlet.getInstance().getMenu()).show();
		Phone.press(-6);
		assertEquals("an empty name is stored as Anonym", "Anonym", ScoreStore.load()[0].getName());
	}

	@Test
	public void rankingListsTheBestTenAndGoesBackToANewMenu() {
		// Twelve entries score 0 to 110; RankingWriter orders them best first, and the screen
		// lists only ten of them.
		ScoreEntry[] many = new ScoreEntry[12];
		for (int i = 0; i < many.length; i++) {
			many[i] = entry("n" + i, i * 10);
		}
		new RankingWriter().write(many, 2);
		MainMenu menu = new MainMenu();
		menu.show();
		Phone.press(-2);
		Phone.press(-5);
		assertTrue(Dispatcher.getInstance().getCurrent() instanceof HighScoreScreen);
		assertEquals("Voltar", ((Label) Dispatcher.getInstance().getCurrent().getSoftButton(0)).getText());
		StringBuffer shown = new StringBuffer();
		for (int i = 0; i < 25; i++) {
			shown.append(((Label) focused()).getText()).append(' ');
			Phone.press(-2);
		}
		// Ten names n11 to n2, then ten scores 110 to 20; past the last item focus stays on 20 for
		// the five remaining presses.
		assertEquals("n11 n10 n9 n8 n7 n6 n5 n4 n3 n2 110 100 90 80 70 60 50 40 30 20 20 20 20 20 20 ", shown.toString());
		Phone.press(-6);
		FormScreen back = Dispatcher.getInstance().getCurrent();
		assertTrue(back instanceof MainMenu);
		// Voltar builds a new MainMenu instead of going back to the one shown.
		assertNotSame(menu, back);
		// An empty ranking still gets the Voltar soft button.
		assertEquals("Voltar", ((Label) new HighScoreScreen(new ScoreEntry[0]).getSoftButton(0)).getText());
	}
}
