package unnamed;

/**
 * A LinearLayout whose cells share out evenly the space the panel has left over along the axis.
 */
public final class GridLayout extends LinearLayout {

	public GridLayout(int axis) {
		super(axis);
	}

	final int getShare(int leftOver, int count) {
		return leftOver > 0 ? leftOver / count : 0;
	}
}
