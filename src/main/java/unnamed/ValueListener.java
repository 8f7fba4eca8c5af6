package unnamed;

/**
 * Told when a value it watches changes.
 */
public interface ValueListener {
    void onChanged(ValueHolder value);
}
