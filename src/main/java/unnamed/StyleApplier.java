package unnamed;

/**
 * Ties a focused style to a normal one: each change of the normal style is copied into the
 * focused style, except for what the focused style has set explicitly.
 */
final class StyleApplier implements StyleListener {
    private final Style normalStyle;
    private final Style focusedStyle;

    StyleApplier(Style normalStyle, Style focusedStyle) {
        this.normalStyle = normalStyle;
        this.focusedStyle = focusedStyle;
    }

    public final void styleChanged(String property, Style source) {
        if (source == normalStyle) {
            focusedStyle.copyFrom(normalStyle);
        }
    }
}
