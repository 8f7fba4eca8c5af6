/*
 * Holds one object set at construction and never replaced, plus a done flag that starts false;
 * markDone sets it and no method clears it.
 */
package unnamed;

public final class ValueHolder {
    private Object value;
    private boolean done;

    public ValueHolder(final Object value) {
        this.value = value;
    }

    // The int argument is accepted but ignored.
    public ValueHolder(final Object value, final int ignored) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void markDone() {
        this.done = true;
    }

    public final boolean isDone() {
        return this.done;
    }
}
