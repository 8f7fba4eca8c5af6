package unnamed;

/**
 * An object JsonBinder can fill and write: its properties, in order, and their values by index.
 */
public abstract class PropertyHolder {
    private Property[] properties;

    public final Property[] getProperties() {
        return properties;
    }

    public final Property getProperty(int index) {
        return properties[index];
    }

    protected final void setProperties(Property[] properties) {
        this.properties = properties;
    }

    public abstract void setProperty(int index, Object value);

    public abstract Object getPropertyValue(int index);
}
