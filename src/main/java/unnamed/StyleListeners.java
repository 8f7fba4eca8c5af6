package unnamed;

import java.util.Vector;

/**
 * The listeners of one Style, told in the order they were added.
 */
final class StyleListeners {
    private final Vector listeners = new Vector();

    final void add(StyleListener listener) {
        listeners.addElement(listener);
    }

    final void remove(StyleListener listener) {
        listeners.removeElement(listener);
    }

    final void update(String property, Style source) {
        for (int i = 0; i < listeners.size(); i++) {
            ((StyleListener) listeners.elementAt(i)).styleChanged(property, source);
        }
    }
}
