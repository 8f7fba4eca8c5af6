/*
 * Paint whose rgb array and x, y origin are set and read through indexed properties, and which
 * turns them into a PixelImage on demand.
 */
package unnamed;

public final class RgbPaint extends PropertyHolder {
    static final byte PROPERTY_RGB = 0x0;
    static final byte PROPERTY_X = 0x1;
    static final byte PROPERTY_Y = 0x2;
    private int[] rgbValues;
    private int originX;
    private int originY;
    private PixelImage cachedShape;

    public RgbPaint() {
        // Array positions 0, 1 and 2 line up with PROPERTY_RGB, PROPERTY_X and PROPERTY_Y.
        setProperties(new Property[] {
            new Property("rgb", 11),
            new Property("x", 1),
            new Property("y", 1),
        });
    }

    /**
     * Values must be an int[] for rgb and an Integer for x and y, or the cast throws; other
     * indices are ignored.
     */
    public final void setProperty(int index, Object value) {
        if (index == PROPERTY_RGB) {
            rgbValues = (int[]) value;
        } else if (index == PROPERTY_X) {
            originX = ((Integer) value).intValue();
        } else if (index == PROPERTY_Y) {
            originY = ((Integer) value).intValue();
        }
    }

    public final Object getPropertyValue(int index) {
        if (index == PROPERTY_RGB) {
            return rgbValues;
        } else if (index == PROPERTY_X) {
            return new Integer(originX);
        } else if (index == PROPERTY_Y) {
            return new Integer(originY);
        }
        // Unknown indices read as null.
        return null;
    }

    public final PixelImage getShape() {
        // Built once from the values present at the first call; later calls return that same
        // image.
        if (cachedShape == null) {
            return cachedShape = PixelImage.createImage(rgbValues, originX, originY);
        } else {
            return cachedShape;
        }
    }
}
