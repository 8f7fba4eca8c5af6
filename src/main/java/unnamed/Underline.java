package unnamed;

/**
 * A line along the bottom edge, in the colour last set on the graphics.
 */
public final class Underline extends Border {
	final void paint(GraphicsContext g, Rect r) {
		int bottom = r.getY() + r.getSize().getHeight() - 1;
		g.drawLine(r.getX(), bottom, r.getX() + r.getSize().getWidth() - 1, bottom);
	}
}
