/*
 * Measures and draws single characters through one wrapped lcdui Font. drawChar sets that font on
 * the GraphicsContext's Graphics before each character, so the glyph's top-left corner lands at x,
 * y.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A Font2 over an lcdui Font. DEFAULT is the phone's default font.
 */
final class SystemFont extends Font2 {
    static final SystemFont DEFAULT = new SystemFont(Font.getDefaultFont());
    private final Font font;

    /**
     * Font.getFont takes face, style, size, so the arguments are passed in reverse order.
     */
    SystemFont(int size, int style, int face) {
        this(Font.getFont(face, style, size));
    }

    private SystemFont(Font font) {
        this.font = font;
    }

    public final int charWidth(char character) {
        return font.charWidth(character);
    }

    public final int getHeight() {
        return font.getHeight();
    }

    final void drawChar(GraphicsContext g, char character, int x, int y) {
        Graphics graphics = g.getGraphics();
        graphics.setFont(font);
        graphics.drawChar(character, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
