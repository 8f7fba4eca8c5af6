package unnamed;

/**
 * Paints the edge of a component, within the bounds of r.
 */
public abstract class Border {
	abstract void paint(GraphicsContext g, Rect r);
}
