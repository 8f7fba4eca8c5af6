/*
 * Tests GameCanvas2 and ShooterCanvas in two ways. Some run live from the menu, pressing keys
 * while each canvas's own loop runs. Others stop the loop with a release of key -6 and then check
 * single updateSprite or updateEntity calls against exact numbers. Helpers poll for conditions,
 * copy sprite vectors under their lock and read the private score field by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.Test;

import midlet.JassMidlet;

/** The two game canvases, live on the phone and rule by rule with the loop stopped. */
public class GameTest {
	/**
	 * Before every test, the phone is started and the menu is shown.
	 */
	@Before
	public void phone() {
		Phone.start();
		JassMidlet.getInstance().getMenu().show();
		Phone.sync();
	}

	/**
	 * Used in the vertical limits: a 20-pixel ship at the bottom stops at height - 20 - (font() +
	 * 10).
	 */
	private static int font() {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM).getHeight();
	}

	/**
	 * Polls up to 100 times, 50 ms apart, so about 5 seconds, then asserts once more so a failure
	 * reports what was awaited.
	 */
	private static void waitFor(String what, BooleanSupplier check) {
		for (int i = 0; i < 100 && !check.getAsBoolean(); i++) {
			Phone.pause(50);
		}
		assertTrue(what, check.getAsBoolean());
	}

	private static MovingSprite[] all(Vector v) {
		// Vector's own methods lock the vector, so holding its lock keeps size and copyInto
		// consistent while the game loop adds or removes sprites.
		synchronized (v) {
			MovingSprite[] a = new MovingSprite[v.size()];
			v.copyInto(a);
			return a;
		}
	}

	private static boolean hasX(Vector v, int x) {
		MovingSprite[] a = all(v);
		for (int i = 0; i < a.length; i++) {
			if (a[i].getX() == x) return true;
		}
		return false;
	}

	private static int score(Object canvas) {
		try {
			// getDeclaredField finds only fields declared by the canvas's own class. Any failure
			// becomes an AssertionError.
			Field f = canvas.getClass().getDeclaredField("score");
			f.setAccessible(true);
			return f.getInt(canvas);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** An enemy that stays where it is put, whatever paint steers. */
	private static MovingSprite still(MovingSprite s, int health) {
		// Zero maximum velocities keep it in place. The health sets how much damage kills it.
		s.setMaxVelocityX(0);
		s.setMaxVelocityY(0);
		s.setHealth(health);
		return s;
	}

	/** A GameCanvas2 whose loop the exit key has stopped, emptied. */
	private static GameCanvas2 stoppedGame() {
		GameCanvas2 c = new GameCanvas2(null);
		// The key release stops the loop. The pause lets the loop thread finish its last frame
		// before the vectors are emptied of anything it added.
		c.keyReleased(-6);
		Phone.pause(200);
		GameCanvas2.getEnemies(c).removeAllElements();
		GameCanvas2.getShots(c).removeAllElements();
		return c;
	}

	/** One tick with fire held; returns the first shot it fired. */
	private static MovingSprite fire(GameCanvas2 c) {
		// The shot at this index is the first one added by the single update below. If that update
		// fires nothing, elementAt throws.
		int before = GameCanvas2.getShots(c).size();
		c.keyPressed(57);
		GameCanvas2.updateSprite(c, GameCanvas2.getPlayer(c));
		c.keyReleased(57);
		return (MovingSprite) GameCanvas2.getShots(c).elementAt(before);
	}

	/** Holds right until the ship rests at the right edge, then holds fire. */
	private static void holdRightThenFire(MovingSprite player, int right) {
		// -4 is right; the ship accelerates until the edge clamp holds it.
		Phone.display().keyPressed(-4);
		waitFor("the ship stops at the right edge", () -> player.getX() == right);
		Phone.display().keyReleased(-4);
		// Still at the edge after the release and a pause, so the clamp holds. Fire is left
		// pressed, and the caller must release it.
		Phone.pause(200);
		assertEquals(right, player.getX());
		Phone.display().keyPressed(57);
	}

	@Test
	public void jogarPlays() {
		// Select on the menu makes a running GameCanvas2 the current screen.
		Phone.press(-5);
		GameCanvas2 c = (GameCanvas2) Phone.current();
		MovingSprite player = GameCanvas2.getPlayer(c);
		// Enough health that enemies and shots cannot end the game during the test.
		player.setHealth(10000);
		// The right clamp is the screen width minus the ship's width minus 2.
		int right = GameCanvas2.getScreenWidth(c) - player.getWidth() - 2;
		holdRightThenFire(player, right);
		Vector shots = GameCanvas2.getShots(c);
		// Shots alternate between the ship's x and x + 17, as the alternation test shows.
		waitFor("shots from both edges", () -> hasX(shots, right) && hasX(shots, right + 17));
		waitFor("an enemy came down", () -> {
			MovingSprite[] e = all(GameCanvas2.getEnemies(c));
			for (int i = 0; i < e.length; i++) {
				// A spawned enemy, recognised by its image, has moved below the row above the
				// screen where it started.
				if (e[i].getImage() == GameCanvas2.getEnemyImage(c) && e[i].getY() > -e[i].getHeight()) return true;
			}
			return false;
		});
		int before = score(c);
		// Ten still enemies with health 1 sit 5 pixels right of the ship and 40 above it, in the
		// path of the held fire. Each is state 1, worth 20, so ten kills add at least 200 and
		// raise the level to 2.
		for (int i = 0; i < 10; i++) {
			GameCanvas2.getEnemies(c).addElement(still(new MovingSprite(GameCanvas2.getEnemyImage(c), 20, 20, right + 5, player.getY() - 40, 1), 1));
		}
		waitFor("ten kills score and raise the level", () -> score(c) >= before + 10 * 20 && GameCanvas2.getLevel(c) >= 2);
		Phone.display().keyReleased(57);
		Phone.press(-6);
	}

	@Test
	public void leftSoftKeyEndsTheGameAndShowsTheMenu() {
		Phone.press(-5);
		GameCanvas2 c = (GameCanvas2) Phone.current();
		assertTrue(GameCanvas2.isRunning(c));
		// The left soft key stops the loop and brings the menu back as the current screen.
		Phone.press(-6);
		assertFalse(GameCanvas2.isRunning(c));
		assertSame(JassMidlet.getInstance().getMenu(), Dispatcher.getInstance().getCurrent());
		assertTrue(Phone.current() instanceof InputHandler);
		Phone.pause(200);
		// Nothing updates sprites anymore, so an enemy accelerating down stays at y 50 through the
		// 300 ms pause.
		MovingSprite e = new MovingSprite(null, 20, 20, 50, 50, 0);
		e.accelerateDown();
		GameCanvas2.getEnemies(c).addElement(e);
		Phone.pause(300);
		assertEquals("the loop has stopped", 50, e.getY());
	}

	@Test
	public void shooterCanvasPlaysAndStoresTheScoreAfterGameOver() {
		// ShooterCanvas is shown directly through the Display, not from the menu.
		ShooterCanvas c = new ShooterCanvas();
		Display.getDisplay(JassMidlet.getInstance()).setCurrent(c);
		assertSame(c, Phone.current());
		MovingSprite player = ShooterCanvas.getPlayer(c);
		player.setHealth(10000);
		int right = ShooterCanvas.getScreenWidth(c) - player.getWidth() - 2;
		holdRightThenFire(player, right);
		Vector bullets = ShooterCanvas.getBullets(c);
		waitFor("shots from both edges", () -> hasX(bullets, right) && hasX(bullets, right + 17));
		waitFor("enemies come in waves", () -> ShooterCanvas.getPhase(c) > 0 && ShooterCanvas.getEnemies(c).size() > 0);
		int before = score(c);
		ShooterCanvas.getEnemies(c).addElement(still(new MovingSprite(ShooterCanvas.getEnemyImage(c), 20, 20, right + 5, player.getY() - 40, 1), 1));
		waitFor("a kill scores", () -> score(c) >= before + 20);
		Phone.display().keyReleased(57);
		MovingSprite falling = new MovingSprite(ShooterCanvas.getEnemyImage(c), 20, 20, 0, 0, 0);
		falling.accelerateDown();
		ShooterCanvas.getEnemies(c).addElement(falling);
		// While the test holds the canvas's monitor, the loop cannot advance the falling enemy.
		// Once the lock is released it moves again.
		synchronized (c) {
			int y = falling.getY();
			Phone.pause(300);
			assertEquals("the loop waits while paint holds the canvas", y, falling.getY());
		}
		waitFor("and goes on after", () -> falling.getY() > 0);

		// Here a crash costs 20, as the last ShooterCanvas test shows, so this crash takes the
		// last 20 health.
		player.setHealth(20);
		ShooterCanvas.getEnemies(c).addElement(still(new MovingSprite(ShooterCanvas.getEnemyImage(c), 20, 20, player.getX() + 2, player.getY() + 2, 0), 100));
		waitFor("the crash ends the game", () -> !ShooterCanvas.isRunning(c));
		int last = score(c);
		// After game over, the key opens the high score screen. The final score must be among the
		// stored entries.
		Phone.press(-6);
		assertTrue(Dispatcher.getInstance().getCurrent() instanceof HighScoreScreen);
		ScoreEntry[] stored = ScoreStore.load();
		boolean found = false;
		for (int i = 0; i < stored.length; i++) {
			found |= stored[i].getScore() == last;
		}
		assertTrue("the score is stored", found);
	}

	@Test
	public void arrowsAccelerateByStepsAndTheEdgesClamp() {
		GameCanvas2 c = stoppedGame();
		MovingSprite p = GameCanvas2.getPlayer(c);
		int w = GameCanvas2.getScreenWidth(c), h = c.getHeight();
		p.setX(10);
		// Holding right adds 2 to the velocity each tick, capped at 12. The first tick moves 0,
		// then 2, 4 and so on up to 12, then 12 again.
		c.keyPressed(-4);
		int[] steps = { 0, 2, 4, 6, 8, 10, 12, 12 };
		for (int i = 0; i < steps.length; i++) {
			int x = p.getX();
			GameCanvas2.updateSprite(c, p);
			assertEquals(steps[i], p.getX() - x);
		}
		c.keyReleased(-4);
		// x, y put, then x, y after one tick
		int[][] moves = { { w, 50, w - 22, 50 }, { -5, 50, 1, 50 }, { 50, h, 50, h - 20 - (font() + 10) }, { 50, -5, 50, 1 } };
		for (int i = 0; i < moves.length; i++) {
			p.setX(moves[i][0]);
			p.setY(moves[i][1]);
			GameCanvas2.updateSprite(c, p);
			assertEquals(moves[i][2], p.getX());
			assertEquals(moves[i][3], p.getY());
		}
		// Clamping leaves no velocity on either axis.
		assertEquals(0, p.getVelocityX());
		assertEquals(0, p.getVelocityY());
		// Left is pressed at x 4 and released at x 0. The update after the release must leave the
		// ship stopped.
		p.setX(4);
		c.keyPressed(-3);
		p.setX(0);
		c.keyReleased(-3);
		GameCanvas2.updateSprite(c, p);
		assertEquals("a release at the edge stops the ship", 0, p.getVelocityX());
	}

	@Test
	public void shotsAlternateEdgesAndFly18PerTick() {
		GameCanvas2 c = stoppedGame();
		MovingSprite p = GameCanvas2.getPlayer(c);
		MovingSprite first = fire(c), second = fire(c);
		// The first shot leaves at x + 17 and the second at x. The second starts at the ship's y
		// with fire power 25 and moves up 18 in one tick.
		assertEquals(p.getX() + 17, first.getX());
		assertEquals(p.getX(), second.getX());
		assertEquals(p.getY(), second.getY());
		assertEquals(25, second.getFirePower());
		GameCanvas2.updateSprite(c, second);
		assertEquals(p.getY() - 18, second.getY());
	}

	@Test
	public void killsScoreByStateAndByShooter() {
		GameCanvas2 c = stoppedGame();
		// Points by enemy state 0 to 5. A shooter of the same state is worth 30 more, so state 1
		// gives 20 for a plain enemy and 50 for a shooter.
		int[][] points = { { 5, 20, 5, 15, 25, 25 }, { 35, 50, 35, 45, 65, 65 } };
		for (int shooter = 0; shooter < 2; shooter++) {
			for (int state = 0; state < 6; state++) {
				MovingSprite shot = new MovingSprite(null, 3, 8, 100, 100, 0);
				GameCanvas2.getShots(c).addElement(shot);
				GameCanvas2.getEnemies(c).addElement(still(shooter == 0 ? new MovingSprite(null, 20, 20, 90, 90, state) : new ShooterSprite(null, 20, 20, 90, 90, state), 25));
				int before = score(c), kills = GameCanvas2.getKills(c);
				// The shot at 100,100 overlaps the 20-by-20 enemy at 90,90. One update removes
				// both and counts one kill.
				GameCanvas2.updateSprite(c, shot);
				assertEquals(points[shooter][state], score(c) - before);
				assertEquals(kills + 1, GameCanvas2.getKills(c));
				assertEquals(0, GameCanvas2.getEnemies(c).size() + GameCanvas2.getShots(c).size());
			}
		}
		MovingSprite shot = new MovingSprite(null, 3, 8, 100, 100, 0);
		GameCanvas2.getShots(c).addElement(shot);
		// State -2 is an enemy shot, as shooters fire. Hitting it removes only the enemy shot,
		// keeps the player's shot and scores nothing.
		GameCanvas2.getEnemies(c).addElement(still(new MovingSprite(null, 3, 10, 101, 110, -2), 0));
		int before = score(c);
		GameCanvas2.updateSprite(c, shot);
		assertEquals("an enemy shot is shot down for no score", before, score(c));
		assertEquals(0, GameCanvas2.getEnemies(c).size());
		assertEquals(1, GameCanvas2.getShots(c).size());
	}

	@Test
	public void pickupsHealRaiseFirePowerScoreAndFireRateUpToTheirCaps() {
		GameCanvas2 c = stoppedGame();
		MovingSprite p = GameCanvas2.getPlayer(c);
		p.setHealth(70);
		int[] types = { 0, 0, 1, 1, 1, 1, 1, 1, 2 };
		// got picks the one measure each pickup type changes. Health goes 70 to 90, then caps at
		// 100. The shot image height grows 10, 10, 14, 14, 20, 20. A score pickup adds 100.
		int[] expected = { 90, 100, 10, 10, 14, 14, 20, 20, 100 };
		for (int i = 0; i < types.length; i++) {
			int before = score(c);
			// Placed 4 pixels inside the ship so the pickup overlaps it and is taken on the next
			// update.
			GameCanvas2.getPickups(c).addElement(new PickupSprite(null, 12, 12, p.getX() + 4, p.getY() + 4, types[i], 13));
			GameCanvas2.updateSprite(c, p);
			assertEquals(0, GameCanvas2.getPickups(c).size());
			int[] got = { p.getHealth(), fire(c).getImage().getHeight(), score(c) - before };
			assertEquals(expected[i], got[types[i]]);
		}
		// After six fire-power pickups the ship's fire power is 50. Its shot mode is still 0,
		// since no fire-rate pickup came yet.
		assertEquals(50, p.getFirePower());
		assertEquals(0, p.getShotMode());
		for (int i = 0; i < 13; i++) {
			GameCanvas2.getPickups(c).addElement(new PickupSprite(null, 12, 12, p.getX() + 4, p.getY() + 4, 3, 13));
			GameCanvas2.updateSprite(c, p);
			assertEquals(1, p.getShotMode());
			MovingSprite shot = fire(c);
			// Shots alternate edges, so a second shot gets the one at the ship's x.
			if (shot.getX() != p.getX()) shot = fire(c);
			// For example, i 12 gives 25 + 7 * 10 = 95.
			assertEquals("left shots: 25, then + 7 per pickup, ten times at most", 25 + 7 * Math.min(i, 10), shot.getFirePower());
		}
	}

	@Test
	public void crashesAndShooterShotsCostHealthAndSpritesLeavingTheScreenGo() {
		GameCanvas2 c = stoppedGame();
		MovingSprite p = GameCanvas2.getPlayer(c);
		Vector enemies = GameCanvas2.getEnemies(c);
		ShooterSprite shooter = new ShooterSprite(null, 20, 20, 60, 20, 0);
		// The shooter adds nothing for 24 updates and adds one shot to the enemies vector on the
		// 25th.
		for (int i = 0; i < 25; i++) {
			assertEquals(0, enemies.size());
			GameCanvas2.updateSprite(c, shooter);
		}
		MovingSprite shot = (MovingSprite) enemies.elementAt(0);
		assertEquals(-2, shot.getState());
		GameCanvas2.updateSprite(c, shot);
		assertEquals(10, shot.getFirePower());
		// From y 20, one update moves the shot 6 down.
		assertEquals("its speed: 1 * (0 + 1) + 5", 26, shot.getY());
		shot.setX(p.getX() + 8);
		shot.setY(p.getY() + 5);
		enemies.addElement(new MovingSprite(null, 20, 20, p.getX() + 2, p.getY() + 2, 0));
		// Shot and enemy both overlap the ship. The first update costs the shot's 10, the second
		// the crash's 25, and both sprites are gone.
		GameCanvas2.updateSprite(c, p);
		assertEquals(90, p.getHealth());
		GameCanvas2.updateSprite(c, p);
		assertEquals(65, p.getHealth());
		assertEquals(0, enemies.size());

		int w = GameCanvas2.getScreenWidth(c), h = c.getHeight();
		// Each position lies just past one edge: right, left, bottom and the top band of font() +
		// 10. An enemy or shot there is removed in one update.
		int[][] out = { { w + 1, 50 }, { -22, 50 }, { 50, h + 1 }, { 50, -21 - (font() + 9) } };
		for (int i = 0; i < out.length; i++) {
			MovingSprite e = new MovingSprite(null, 20, 20, out[i][0], out[i][1], 0);
			MovingSprite s = new MovingSprite(null, 20, 20, out[i][0], out[i][1], 0);
			enemies.addElement(e);
			GameCanvas2.getShots(c).addElement(s);
			GameCanvas2.updateSprite(c, e);
			GameCanvas2.updateSprite(c, s);
			assertEquals(0, enemies.size() + GameCanvas2.getShots(c).size());
		}
	}

	@Test
	public void shooterCanvasKillsPickupsAndCrashes() {
		ShooterCanvas c = new ShooterCanvas();
		// ShooterCanvas is stopped the same way as stoppedGame, and its enemies are cleared.
		c.keyReleased(-6);
		Phone.pause(200);
		Vector enemies = ShooterCanvas.getEnemies(c);
		enemies.removeAllElements();
		MovingSprite p = ShooterCanvas.getPlayer(c);
		p.setX(4);
		c.keyPressed(-3);
		p.setX(0);
		c.keyReleased(-3);
		p.resetVelocityX();
		ShooterCanvas.updateEntity(c, p);
		assertEquals("a release at the edge stops the ship", 0, p.getVelocityX());
		// The same points as plain enemies on GameCanvas2.
		int[] points = { 5, 20, 5, 15, 25, 25 };
		for (int type = 0; type < 6; type++) {
			MovingSprite bullet = new MovingSprite(null, 3, 8, 100, 100, 0);
			ShooterCanvas.getBullets(c).addElement(bullet);
			enemies.addElement(still(new MovingSprite(null, 20, 20, 90, 90, type), 25));
			int before = score(c);
			ShooterCanvas.updateEntity(c, bullet);
			assertEquals(points[type], score(c) - before);
			assertEquals(0, enemies.size() + ShooterCanvas.getBullets(c).size());
		}
		ShooterCanvas.getPickups(c).removeAllElements();
		p.setHealth(90);
		int[] types = { 0, 1, 1, 1, 1, 1, 1, 2 };
		int[] expected = { 100, 10, 10, 14, 14, 20, 20, 100 };
		for (int i = 0; i < types.length; i++) {
			int before = score(c);
			ShooterCanvas.getPickups(c).addElement(new PickupSprite(null, 12, 12, p.getX() + 4, p.getY() + 4, types[i], 13));
			ShooterCanvas.updateEntity(c, p);
			// One tick with fire held after each pickup, so the newest bullet shows the current
			// shot height.
			c.keyPressed(57);
			ShooterCanvas.updateEntity(c, p);
			c.keyReleased(57);
			int[] got = { p.getHealth(), ((MovingSprite) ShooterCanvas.getBullets(c).lastElement()).getImage().getHeight(), score(c) - before };
			assertEquals(expected[i], got[types[i]]);
		}
		assertEquals(50, p.getFirePower());
		// A crash here costs 20: health goes from 100 to 80, where GameCanvas2 takes 25.
		enemies.addElement(new MovingSprite(null, 20, 20, p.getX() + 2, p.getY() + 2, 0));
		ShooterCanvas.updateEntity(c, p);
		assertEquals(80, p.getHealth());
	}
}
