package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A Font2 over an lcdui Font. EMPTY is the phone's default font.
 */
final class TextHandle extends Font2 {
    static final TextHandle EMPTY = new TextHandle(Font.getDefaultFont());
    private final Font font;

    TextHandle(int size, int style, int face) {
        this(Font.getFont(face, style, size));
    }

    private TextHandle(Font font) {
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
