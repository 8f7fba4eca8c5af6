/*
 * Holds the visual settings of an item: colours, font, background image, type, alignment and
 * gradient, transparency, padding, margin, border and layout. Each setter records a bit in flags
 * marking the property as set on this style, and notifies any registered StyleListeners by
 * property name. copyFrom pulls values from another style only for properties whose bit is clear,
 * then restores the flags, so inherited values never count as set. On the two-argument setters, an
 * override of true skips recording the bit. bindStyles attaches one StyleApplier to both a normal
 * and a focused style.
 */
package unnamed;

public class Style {
    private static boolean initialized = true;
    private int fgColor = 0x0;
    private int bgColor = 0xffffff;
    private Font2 font = Font2.getDefault();
    private PixelImage bgImage;
    /**
     * Both arrays are indexed 0 top, 1 bottom, 2 left, 3 right, as setPadding and setMargin store
     * them.
     */
    private int[] padding = new int[4];
    private int[] margin = new int[4];
    /**
     * Stored as a signed byte; (byte) 255 is full opacity, and setTransparency(byte) masks with
     * 0xff so it reads back as 255.
     */
    private byte transparency = (byte) 255;
    private Layout layout;
    /**
     * 1 means tiled, as isBgTiled and setBgTiled read it; setBgTiled(false) stores 2.
     */
    private byte bgType = (byte) 1;
    private byte bgAlign = (byte) -95;
    private Object[] gradient;
    private Border border = null;
    /**
     * One bit per property from the OVERRIDE_ constants below, set when a setter records the value
     * as this style's own.
     */
    private short flags;
    private StyleListeners listeners;
    private static final short OVERRIDE_FG_COLOR = (short) 0x1;
    private static final short OVERRIDE_BG_COLOR = (short) 0x2;
    private static final short OVERRIDE_FONT = (short) 0x10;
    private static final short OVERRIDE_BG_IMAGE = (short) 0x20;
    private static final short OVERRIDE_BORDER = (short) 0x400;
    private static final short OVERRIDE_PADDING = (short) 0x100;
    private static final short OVERRIDE_MARGIN = (short) 0x200;
    private static final short OVERRIDE_TRANSPARENCY = (short) 0x80;
    private static final short OVERRIDE_BG_TYPE = (short) 0x800;
    private static final short OVERRIDE_BG_ALIGN = (short) 0x1000;
    private static final short OVERRIDE_BG_GRADIENT = (short) 0x2000;

    /**
     * Copies every value from style, then clears flags so none counts as set, and copies the
     * gradient array so later in-place gradient writes on either style stay separate. Transparency
     * comes through getTransparency, so a source with an opaque or animated background image gives
     * 255 here even if its field holds less. Listeners are still null at this point, so these
     * setters notify no one.
     */
    public Style(Style style) {
        this(style.fgColor, style.bgColor, style.font, style.getTransparency(), style.bgImage, style.isBgTiled());
        // Arguments go in setPadding's top, left, bottom, right order, read from slots 0, 2, 1, 3.
        setPadding(style.getPadding(0), style.getPadding(2), style.getPadding(1), style.getPadding(3));
        setMargin(style.getMargin(0), style.getMargin(2), style.getMargin(1), style.getMargin(3));
        setBorder(style.border);
        flags = 0;
        // Assigned directly after setBgTiled ran in the private constructor, so the exact source
        // value is kept, not just 1 or 2.
        bgType = style.bgType;
        bgAlign = style.bgAlign;
        if (style.gradient != null) {
            gradient = new Object[style.gradient.length];
            System.arraycopy(style.gradient, 0, gradient, 0, gradient.length);
        }
    }

    private Style(int fgColor, int bgColor, Font2 font, byte transparency, PixelImage bgImage, boolean tiledBackground) {
        // Runs the default constructor first so the padding and margin arrays hold defaults before
        // the copy overwrites them.
        this();
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.font = font;
        this.transparency = transparency;
        setBgTiled(tiledBackground);
        this.bgImage = bgImage;
    }

    public Style() {
        super();
        // Defaults are padding 3 and margin 2 on every side; flags is cleared afterwards because
        // these setters set the padding and margin bits.
        setPadding(3, 3, 3, 3);
        setMargin(2, 2, 2, 2);
        flags = 0;
    }

    public final void copyFrom(Style source) {
        // The setters below add bits to flags; saving and restoring them keeps copied values
        // counted as inherited. Each setter sets only its own bit, so no check is affected by an
        // earlier block. Example: flags 0x1 keeps its own fgColor, takes all the rest, and ends
        // with flags still 0x1.
        short oldFlags = flags;
        if ((flags & OVERRIDE_FG_COLOR) == 0) {
            setFgColor(source.fgColor, false);
        }
        if ((flags & OVERRIDE_BG_COLOR) == 0) {
            setBgColor(source.bgColor, false);
        }
        if ((flags & OVERRIDE_BG_IMAGE) == 0) {
            setBgImage(source.bgImage, false);
        }
        if ((flags & OVERRIDE_BG_TYPE) == 0) {
            setBgType(source.bgType);
        }
        if ((flags & OVERRIDE_BG_ALIGN) == 0) {
            setBgAlign(source.bgAlign);
        }
        if ((flags & OVERRIDE_BG_GRADIENT) == 0) {
            // Writes all five gradient slots, creating a default array if this style has none, and
            // sends a bgGradient notice after each slot, five in all.
            initGradient()[0] = new Integer(source.getGradientStart());
            flags |= OVERRIDE_BG_GRADIENT;
            notifyChanged("bgGradient");
            initGradient()[1] = new Integer(source.getGradientEnd());
            flags |= OVERRIDE_BG_GRADIENT;
            notifyChanged("bgGradient");
            initGradient()[2] = new Float(source.getGradientCenterX());
            flags |= OVERRIDE_BG_GRADIENT;
            notifyChanged("bgGradient");
            initGradient()[3] = new Float(source.getGradientCenterY());
            flags |= OVERRIDE_BG_GRADIENT;
            notifyChanged("bgGradient");
            initGradient()[4] = new Float(source.getGradientRadius());
            flags |= OVERRIDE_BG_GRADIENT;
            notifyChanged("bgGradient");
        }
        if ((flags & OVERRIDE_FONT) == 0) {
            setFont(source.font, false);
        }
        if ((flags & OVERRIDE_TRANSPARENCY) == 0) {
            // The byte overload masks with 0xff, so a source returning (byte) 255 sets 255 rather
            // than failing the 0 to 255 check.
            setTransparency(source.getTransparency());
        }
        if ((flags & OVERRIDE_PADDING) == 0) {
            setPadding(source.getPadding(0), source.getPadding(2), source.getPadding(1), source.getPadding(3));
        }
        if ((flags & OVERRIDE_MARGIN) == 0) {
            setMargin(source.getMargin(0), source.getMargin(2), source.getMargin(1), source.getMargin(3));
        }
        if ((flags & OVERRIDE_BORDER) == 0) {
            setBorder(source.border);
        }
        flags = oldFlags;
    }

    public final int getBgColor() {
        return bgColor;
    }

    public final PixelImage getBgImage() {
        return bgImage;
    }

    public final byte getBgType() {
        return bgType;
    }

    public final int getGradientStart() {
        // Each gradient getter reads its slot only when the array is long enough, otherwise
        // returning the same default initGradient uses: start 0xffffff, end 0, centre 0.5 and 0.5,
        // radius 1.
        if (gradient != null && gradient.length > 1) {
            return ((Integer) gradient[0]).intValue();
        }
        return 0xffffff;
    }

    public final int getGradientEnd() {
        if (gradient != null && gradient.length > 1) {
            return ((Integer) gradient[1]).intValue();
        }
        return 0;
    }

    public final float getGradientCenterX() {
        if (gradient != null && gradient.length > 2) {
            return ((Float) gradient[2]).floatValue();
        }
        return 0.5f;
    }

    public final float getGradientCenterY() {
        if (gradient != null && gradient.length > 3) {
            return ((Float) gradient[3]).floatValue();
        }
        return 0.5f;
    }

    public final float getGradientRadius() {
        if (gradient != null && gradient.length > 4) {
            return ((Float) gradient[4]).floatValue();
        }
        return 1f;
    }

    public final int getFgColor() {
        return fgColor;
    }

    public final Font2 getFont() {
        return font;
    }

    public final void setBgColor(int bgColor) {
        setBgColor(bgColor, false);
    }

    public final void setBgImage(PixelImage bgImage) {
        setBgImage(bgImage, false);
    }

    public final void setBgType(byte type) {
        this.bgType = type;
        flags |= OVERRIDE_BG_TYPE;
        notifyChanged("bgType");
    }

    public final void setBgAlign(byte align) {
        this.bgAlign = align;
        flags |= OVERRIDE_BG_ALIGN;
        notifyChanged("bgAlign");
    }

    public final void setFgColor(int fgColor) {
        setFgColor(fgColor, false);
    }

    public final void setFont(Font2 font) {
        setFont(font, false);
    }

    public final boolean isBgTiled() {
        if (bgType == 1) {
            return true;
        } else {
            return false;
        }
    }

    public final void setBgTiled(boolean tiled) {
        if (tiled) {
            setBgType((byte) 1);
        } else {
            setBgType((byte) 2);
        }
    }

    public final byte getTransparency() {
        // An opaque or animated background image forces 255 regardless of the stored value.
        if (bgImage != null && (bgImage.isOpaque() || bgImage.isAnimated())) {
            return (byte) 255;
        } else {
            return transparency;
        }
    }

    public final void setTransparency(byte transparency) {
        setTransparency(transparency & 0xff, false);
    }

    public final void setTransparency(int transparency) {
        setTransparency(transparency, false);
    }

    public final void setPadding(int top, int left, int bottom, int right) {
        // Rejects any negative side before writing, so a failing call leaves all four values
        // unchanged.
        if (top < 0 || bottom < 0 || left < 0 || right < 0) {
            throw new IllegalArgumentException("padding cannot be negative");
        }
        padding[0] = top;
        padding[2] = left;
        padding[1] = bottom;
        padding[3] = right;
        flags |= OVERRIDE_PADDING;
        notifyChanged("padding");
    }

    public final void setMargin(int top, int left, int bottom, int right) {
        if (top < 0 || bottom < 0 || left < 0 || right < 0) {
            throw new IllegalArgumentException("margin cannot be negative");
        }
        margin[0] = top;
        margin[2] = left;
        margin[1] = bottom;
        margin[3] = right;
        flags |= OVERRIDE_MARGIN;
        notifyChanged("margin");
    }

    public final void setMarginAt(int orientation, int value) {
        setMarginAt(orientation, value, false);
    }

    public final int getPadding(int orientation) {
        // Only 0 to 3 are valid; any other value throws rather than indexing outside the array.
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException("wrong orientation " + orientation);
        }
        return padding[orientation];
    }

    public final int getMargin(int orientation) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException("wrong orientation " + orientation);
        }
        return margin[orientation];
    }

    /**
     * With override false the bg colour bit is set; with true the value changes without being
     * marked, so a later copyFrom may replace it. Listeners are told in both cases.
     */
    public final void setBgColor(int bgColor, boolean override) {
        this.bgColor = bgColor;
        if (!override) {
            flags |= OVERRIDE_BG_COLOR;
        }
        notifyChanged("bgColor");
    }

    public final void setBgImage(PixelImage bgImage, boolean override) {
        this.bgImage = bgImage;
        if (!override) {
            flags |= OVERRIDE_BG_IMAGE;
        }
        notifyChanged("bgImage");
    }

    /**
     * Creates the array lazily, or in place of one shorter than five entries, with the same
     * defaults the getters return when no gradient is set.
     */
    private Object[] initGradient() {
        if (gradient == null || gradient.length < 5) {
            Float mid = new Float(0.5f);
            gradient = new Object[] {new Integer(0xffffff), new Integer(0), mid, mid, new Float(1f)};
        }
        return gradient;
    }

    final void setGradient(Object[] gradient) {
        this.gradient = gradient;
    }

    public final void setFgColor(int fgColor, boolean override) {
        this.fgColor = fgColor;
        if (!override) {
            flags |= OVERRIDE_FG_COLOR;
        }
        notifyChanged("fgColor");
    }

    public final void setFont(Font2 font, boolean override) {
        this.font = font;
        if (!override) {
            flags |= OVERRIDE_FONT;
        }
        notifyChanged("font");
    }

    public final void setTransparency(int transparency, boolean override) {
        // Checked before any write, so 256 or -1 throws and leaves the value and flags untouched.
        if (transparency < 0 || transparency > 255) {
            throw new IllegalArgumentException("valid values are between 0-255");
        }
        this.transparency = (byte) transparency;
        if (!override) {
            flags |= OVERRIDE_TRANSPARENCY;
        }
        notifyChanged("transparency");
    }

    public final void setPaddingAt(int orientation, int value, boolean override) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException("wrong orientation " + orientation);
        }
        if (value < 0) {
            throw new IllegalArgumentException("padding cannot be negative");
        }
        padding[orientation] = value;
        if (!override)
            flags |= OVERRIDE_PADDING;
        notifyChanged("padding");
    }

    public final void setMarginAt(int orientation, int value, boolean override) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException("wrong orientation " + orientation);
        }
        if (value < 0) {
            throw new IllegalArgumentException("margin cannot be negative");
        }
        margin[orientation] = value;
        if (!override) {
            flags |= OVERRIDE_MARGIN;
        }
        notifyChanged("margin");
    }

    private void notifyChanged(String property) {
        if (listeners == null) {
            // No listener has been added yet, so there is nothing to notify.
            return;
        }
        listeners.update(property, this);
    }

    public final void addListener(StyleListener listener) {
        // The listener set is created on the first add; removeListener does nothing before that.
        if (listeners == null) {
            listeners = new StyleListeners();
        }
        listeners.add(listener);
    }

    public final void removeListener(StyleListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    final void reset() {
        // Clears every override bit, so the next copyFrom replaces every property from its source.
        flags = 0;
    }

    public final void setBorder(Border border) {
        this.border = border;
        // Unlike setBorder(border, override), this always marks the border as set.
        flags |= OVERRIDE_BORDER;
        notifyChanged("border");
    }

    public final void setBorder(Border border, boolean override) {
        this.border = border;
        if (!override) {
            flags |= OVERRIDE_BORDER;
        }
        notifyChanged("border");
    }

    public final Border getBorder() {
        return border;
    }

    public final Layout getLayout() {
        return layout;
    }

    public final void setLayout(Layout layout) {
        // Sets no flag and sends no notice; copyFrom and the copy constructor leave layout alone.
        this.layout = layout;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void bindStyles(Style normalStyle, Style focusedStyle) {
        // One applier listens to both styles, so a change on either one reaches it.
        StyleApplier applier = new StyleApplier(normalStyle, focusedStyle);
        normalStyle.addListener(applier);
        focusedStyle.addListener(applier);
    }

    static short getFlags(Style style) {
        // Exposes flags to classes in the package without a public getter.
        return style.flags;
    }

}
