package unnamed;

/**
 * Started when the player dies: once the game loop has stopped, repaints ShooterCanvas so it
 * shows GAME OVER.
 */
public final class GameOverThread extends Thread {

	private static final int DELAY_MILLIS = 100;
	private ShooterCanvas canvas;

	public GameOverThread(ShooterCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		try {
			Thread.sleep(DELAY_MILLIS);
		} catch (InterruptedException e) {
		}
		canvas.repaint();
	}
}
