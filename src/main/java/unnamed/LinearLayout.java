package unnamed;

/**
 * Places components one after another along an axis, 1 side by side and 2 stacked, each at its
 * preferred size along the axis and across the whole panel the other way.
 */
public class LinearLayout extends Layout {
	private final int axis;

	public LinearLayout(int axis) {
		this.axis = axis;
	}

	/**
	 * Extra space given to each component along the axis, out of what the panel has left over.
	 */
	int getShare(int leftOver, int count) {
		return 0;
	}

	final void layout(Panel panel) {
		Style style = panel.getStyle();
		Rect bounds = panel.getBounds();
		int x = bounds.getX() + style.getMargin(2) + style.getPadding(2);
		int y = bounds.getY() + style.getMargin(0) + style.getPadding(0);
		int width = bounds.getSize().getWidth() - (x - bounds.getX()) - style.getMargin(3) - style.getPadding(3);
		int height = bounds.getSize().getHeight() - (y - bounds.getY()) - style.getMargin(1) - style.getPadding(1);
		int count = panel.getComponentCount();
		Size preferred = getPreferredSize(panel);
		int share = count == 0 ? 0 : getShare(axis == 1 ? width - preferred.getWidth() : height - preferred.getHeight(), count);
		for (int i = 0; i < count; i++) {
			Component c = panel.getComponent(i);
			if (axis == 1) {
				int w = c.getPreferredWidth() + share;
				c.setBounds(x, y, w, height);
				x += w;
			} else {
				int h = c.getPreferredHeight() + share;
				c.setBounds(x, y, width, h);
				y += h;
			}
		}
	}

	final Size getPreferredSize(Panel panel) {
		int along = 0;
		int across = 0;
		for (int i = 0; i < panel.getComponentCount(); i++) {
			Component c = panel.getComponent(i);
			along += axis == 1 ? c.getPreferredWidth() : c.getPreferredHeight();
			across = Math.max(across, axis == 1 ? c.getPreferredHeight() : c.getPreferredWidth());
		}
		return axis == 1 ? new Size(along, across) : new Size(across, along);
	}
}
