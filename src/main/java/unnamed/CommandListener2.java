package unnamed;

/**
 * Told when a value it watches changes.
 */
public interface CommandListener2 {
    void onChanged(ValueHolder value);
}
