/*
 * A named value that may also carry a PixelImage or an index, and acts as a ValueListener whose
 * onChanged does nothing here. Equality uses class, name, target reference and index, and an
 * active flag starts as true.
 */
package unnamed;

public class NamedItem implements ValueListener {
    private String name;
    private int index;
    private PixelImage target;

    public NamedItem(String name) {
        this.name = name;
    }
    public NamedItem(String name, PixelImage target) {
        this.name = name;
        this.target = target;
    }
    public NamedItem(String name, int index) {
        this.name = name;
        this.index = index;
    }
    public final int getIndex() {
        return index;
    }
    public final String getName() {
        return name;
    }
    public final PixelImage getTarget() {
        return target;
    }
    public String toString() {
        return name;
    }
    /**
     * Equal only for the same class, names both null or equal by equals, the same target object
     * and the same index; items built from only a name have index 0 and a null target.
     */
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        if (((NamedItem) o).name == null) {
            if (o != null && o.getClass() == getClass()) {
                if (name != null) {
                    return false;
                }
                if (((NamedItem) o).target ==target) {
                    if (((NamedItem) o).index == index) {
                        return true;
                    }
                }
            }
            return false;
        }
        if (o != null && o.getClass() == getClass()) {
            if (((NamedItem) o).name.equals(name)) {
                if (((NamedItem) o).target == target) {
                    if (((NamedItem) o).index == index) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    public int hashCode() {
        // Equal items share class and index, so they share this hash; items that differ only in
        // name get the same hash.
        return getClass().hashCode() + index;
    }

    public void onChanged(ValueHolder value) {
    }
    private boolean active=true;
    final void setActive(boolean value) {
       active =value;
    }
    final boolean isActive() {
      return active;
    }
}
