/*
 * Drives the MIDlet's main menu with key presses through Phone and checks what the dispatcher
 * focuses. The Ranking item can take focus only once a score is stored. Jogar starts a game, and
 * soft button 0 there returns to the same menu instance. Soft button 0 on the menu ends the
 * MIDlet. Tests run in name order on one shared emulator, so ending the MIDlet comes after the
 * menu test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import midlet.JassMidlet;

/** The menu the MIDlet opens, and "Sair". */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

	/**
	 * Syncs first so that pending key events have already moved the focus; the cast assumes the
	 * focused component is a Label.
	 */
	private static String focusedText() {
		Phone.sync();
		return ((Label) Dispatcher.getInstance().getCurrent().getFocused()).getText();
	}

	@Test
	public void menuOffersRankingOnlyWithAStoredScore() {
		Phone.start();
		MainMenu menu = JassMidlet.getInstance().getMenu();
		assertSame(menu, Dispatcher.getInstance().getCurrent());
		assertTrue(Phone.current() instanceof InputHandler);
		assertEquals("Sair", ((Label) menu.getSoftButton(0)).getText());
		assertEquals("Jogar", focusedText());
		// With no stored score there is no second item, so moving down leaves focus on Jogar.
		Phone.press(-2);
		assertEquals("no Ranking while no score is stored", "Jogar", focusedText());

		ScoreEntry entry = new ScoreEntry();
		entry.setName("Ana");
		entry.setScore(120);
		ScoreStore.save(new ScoreEntry[] { entry }, "score");
		// Showing the menu again lets it see the score just saved, after which moving down reaches
		// Ranking.
		menu.show();
		Phone.press(-2);
		assertEquals("Ranking", focusedText());
		Phone.press(-1);
		assertEquals("Jogar", focusedText());

		Phone.press(-5);
		assertTrue(Phone.current() instanceof GameCanvas2);
		Phone.press(-6);
		assertSame(menu, Dispatcher.getInstance().getCurrent());
	}

	@Test
	public void sairEndsTheMidlet() {
		Phone.start();
		JassMidlet midlet = JassMidlet.getInstance();
		Phone.press(-6);
		// Polls up to 100 times at 20 ms, about two seconds, until the emulator no longer reports
		// this MIDlet as current.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
			Phone.pause(20);
		}
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
