package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An ARGB image: the pixels, their size and the lcdui Image made from them.
 */
public final class PixelImage {
    private final int[] pixels;
    private final int width;
    private final int height;
    private Image image;

    private PixelImage(int[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads a bundled image. A missing or unreadable resource throws IOException.
     */
    public static PixelImage load(String path) throws IOException {
        Image source = Image.createImage(path);
        int w = source.getWidth();
        int h = source.getHeight();
        int[] rgb = new int[w * h];
        source.getRGB(rgb, 0, w, 0, 0, w, h);
        PixelImage loaded = new PixelImage(rgb, w, h);
        loaded.image = source;
        return loaded;
    }

    /**
     * rgb is row-major, width by height, with alpha.
     */
    public static PixelImage createImage(int[] rgb, int width, int height) {
        return new PixelImage(rgb, width, height);
    }

    /**
     * rgb is a square image drawn for a side of size / factor; each of its pixels becomes a
     * factor by factor block, giving a size by size image.
     */
    public static PixelImage scale(int[] rgb, int factor, int size) {
        int side = size / factor;
        int[] scaled = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                scaled[y * size + x] = rgb[(y / factor) * side + x / factor];
            }
        }
        return new PixelImage(scaled, size, size);
    }

    /**
     * A copy of the pixels, so callers may change it.
     */
    public final int[] getPixels() {
        int[] copy = new int[pixels.length];
        System.arraycopy(pixels, 0, copy, 0, pixels.length);
        return copy;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * True when no pixel has any transparency.
     */
    public final boolean isOpaque() {
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] >>> 24) != 0xff) {
                return false;
            }
        }
        return true;
    }

    /**
     * A PixelImage holds a single frame.
     */
    public final boolean isAnimated() {
        return false;
    }

    final Image getImage() {
        if (image == null) {
            image = Image.createRGBImage(pixels, width, height, true);
        }
        return image;
    }
}
