package unnamed;

/**
 * Reports readiness and accepts a GraphicsContext canvas as a listener.
 */
public interface Handler {
    boolean isReady();
    void addListener(GraphicsContext targetCanvas);
}
