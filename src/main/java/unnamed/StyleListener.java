package unnamed;

/**
 * Told after a Style property changes; property is the changed property's name.
 */
public interface StyleListener {
    void styleChanged(String property, Style source);
}
