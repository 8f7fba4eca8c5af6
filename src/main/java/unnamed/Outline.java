package unnamed;

/**
 * A rectangle of one colour around the component, with rounded corners when the arcs are not 0.
 */
public final class Outline extends Border {
	private final int color;
	private final int arcWidth;
	private final int arcHeight;

	private Outline(int color, int arcWidth, int arcHeight) {
		this.color = color;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}

	public static Border create(int color, int arcWidth, int arcHeight) {
		return new Outline(color, arcWidth, arcHeight);
	}

	final void paint(GraphicsContext g, Rect r) {
		g.setColor(color);
		g.drawRoundRect(r.getX(), r.getY(), r.getSize().getWidth() - 1, r.getSize().getHeight() - 1, arcWidth, arcHeight);
	}
}
