package unnamed;

/**
 * A named member of a PropertyHolder. The type code tells JsonBinder how to read and write it.
 */
public final class Property {
    private final String name;
    private final int type;

    public Property(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasType(int type) {
        return this.type == type;
    }
}
