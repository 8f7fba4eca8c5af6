package unnamed;

/**
 * Reports readiness and accepts a Graphics2 canvas as a listener.
 */
public interface Handler {
    boolean isReady();
    void addListener(Graphics2 targetCanvas);
}
