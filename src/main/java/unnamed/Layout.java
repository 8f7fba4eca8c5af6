package unnamed;

/**
 * Places the components of a panel inside the panel's padding.
 */
public abstract class Layout {
	abstract void layout(Panel panel);

	abstract Size getPreferredSize(Panel panel);
}
