package unnamed;

/**
 * Repaints the screen, so its spinner turns, while it is loading.
 */
final class LoadingThread extends Thread {
	private final LoadingScreen screen;

	LoadingThread(LoadingScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		while (LoadingScreen.isLoading(screen)) {
			screen.repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
