package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * ShooterCanvas's game loop. A wave of enemies comes every SPAWN_FRAMES frames; the phase counts
 * the waves of a stage and the stage rises after PHASES waves. Every frame it advances every
 * sprite and repaints, until the game stops running.
 */
public final class GameLoopThread extends Thread {

	private static final int FRAME_MILLIS = 60;
	private static final int SPAWN_FRAMES = 20;
	private static final int PHASES = 10;
	private ShooterCanvas canvas;
	private Random random = new Random();

	public GameLoopThread(ShooterCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		int frame = 0;
		while (ShooterCanvas.isRunning(canvas)) {
			if (frame % SPAWN_FRAMES == 0) {
				spawn();
			}
			frame++;
			// paint holds the canvas too, so it never draws the vectors while they change
			synchronized (canvas) {
				ShooterCanvas.updateEntity(canvas, ShooterCanvas.getPlayer(canvas));
				update(ShooterCanvas.getEnemies(canvas));
				update(ShooterCanvas.getBullets(canvas));
				update(ShooterCanvas.getPickups(canvas));
			}
			canvas.repaint();
			try {
				Thread.sleep(FRAME_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	// backwards, so a sprite that updateEntity removes shifts only those already done
	private void update(Vector entities) {
		for (int i = entities.size() - 1; i >= 0; --i) {
			ShooterCanvas.updateEntity(canvas, (MovingSprite) entities.elementAt(i));
		}
	}

	/**
	 * A wave holds stage + 1 enemies, each just above the screen, of a random type 0 to 5 as paint
	 * steers them, with 25 health times stage + 1. Each wave is a phase.
	 */
	private void spawn() {
		int count = ShooterCanvas.getStage(canvas) + 1;
		Image image = ShooterCanvas.getEnemyImage(canvas);
		for (int i = 0; i < count; ++i) {
			int x = random.nextInt(ShooterCanvas.getScreenWidth(canvas) - image.getWidth());
			MovingSprite enemy = new MovingSprite(image, image.getWidth(), image.getHeight(), x, -image.getHeight(), random.nextInt(6));
			enemy.setMaxVelocityX(2);
			enemy.setMaxVelocityY(2);
			enemy.setSpeed(2);
			enemy.setHealth(25 * count);
			// every type starts moving down; paint steers it from there
			enemy.accelerateDown();
			ShooterCanvas.getEnemies(canvas).addElement(enemy);
		}
		ShooterCanvas.setPhase(canvas, ShooterCanvas.getPhase(canvas) + 1);
		if (ShooterCanvas.getPhase(canvas) >= PHASES) {
			ShooterCanvas.setPhase(canvas, 0);
			ShooterCanvas.setStage(canvas, ShooterCanvas.getStage(canvas) + 1);
		}
	}
}
