/*
 * Wraps an lcdui Graphics so components draw through one object. Shape and colour calls pass
 * straight through, a PixelImage is drawn through its lcdui image, and text goes to the current
 * Font2, which draws back through this context. The font starts as Font2's default and changes
 * only by setFont. InputHandler makes a new context for each paint, so a font set during one paint
 * is gone by the next.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws on an lcdui Graphics; text goes through the current Font2.
 */
public final class GraphicsContext {
    private final Graphics graphics;
    private Font2 font = Font2.getDefault();

    GraphicsContext(Graphics graphics) {
        this.graphics = graphics;
    }

    final Graphics getGraphics() {
        return graphics;
    }

    public final void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    public final void setFont(Font2 font) {
        this.font = font;
    }

    public final void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public final void drawRect(int x, int y, int width, int height) {
        graphics.drawRect(x, y, width, height);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public final void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        graphics.fillArc(x, y, width, height, startAngle, arcAngle);
    }

    /**
     * Copies width pixels from each of height source rows into a packed array, then draws it as an
     * image with alpha. For example, offset 0, scanlength 10 and width 4 take indices 0 to 3, then
     * 10 to 13, and so on.
     */
    public final void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int width, int height) {
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            System.arraycopy(rgb, offset + row * scanlength, pixels, row * width, width);
        }
        graphics.drawImage(Image.createRGBImage(pixels, width, height, true), x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawImage(PixelImage image, int x, int y) {
        graphics.drawImage(image.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawChars(char[] characters, int offset, int length, int x, int y) {
        font.drawChars(this, characters, offset, length, x, y);
    }

    public final void drawString(String text, int x, int y) {
        drawChars(text.toCharArray(), 0, text.length(), x, y);
    }
}
