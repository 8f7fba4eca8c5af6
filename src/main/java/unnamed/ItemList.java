/*
 * Holds list items in a Vector, with a current index and two listener lists. Reads outside the
 * range return null instead of throwing. setIndex reports the old and new index to the model
 * listeners, while the item listeners are only added and removed here.
 */
package unnamed;

public final class ItemList {
	private java.util.Vector items;
	private ListenerList itemListeners;
	private ListenerList modelListeners;
	private int index;

	public ItemList() {
		itemListeners = new ListenerList();
		modelListeners = new ListenerList();
		index = 0;
		items = new java.util.Vector();		
	}

	/**
	 * The given vector is used as it is, so later changes to it show up in this list.
	 */
	public ItemList(java.util.Vector vector) {
		itemListeners = new ListenerList();
		modelListeners = new ListenerList();
		index = 0;
		items = vector;		
	}

	public final Object getItem(int i) {
		if (i >= items.size() || i < 0) {
			return null;
		}
		return items.elementAt(i);
	}

	public final int size() {
		return items.size();
	}

	public final int getIndex() {
		return index;
	}

	/**
	 * The index is not range-checked, and the change is fired even when the new value equals the
	 * old one.
	 */
	public final void setIndex(int i) {
		int j = index;
		index = i;
		int k = index;
		modelListeners.fireIndexChange(j, k);
	}


	public final void addItemListener(Arrangement listener) {
		itemListeners.add(listener);
	}

	public final void removeItemListener(Arrangement listener) {
		itemListeners.remove(listener);
	}

	public final void addModelListener(Renderer listener) {
		modelListeners.add(listener);
	}

	public final void removeModelListener(Renderer listener) {
		modelListeners.remove(listener);
	}

}
