/*
 * Base for fonts that supply per-character width, height and drawing; string measuring and
 * multi-character drawing are built here on top of charWidth and drawChar. Fonts can be looked up
 * by name in a shared static table, createFont always yields a SystemFont, and getDefault hands
 * out SystemFont.DEFAULT.
 */
package unnamed;

import java.util.Hashtable;

public abstract class Font2 {
    private static Font2 defaultFont;
    /**
     * Shared by all fonts; findFont returns null for a name with no entry.
     */
    private static Hashtable fontsByName = new Hashtable();
    Font2() {

    }
    public static Font2 findFont(String name) {
        return (Font2) fontsByName.get(name);
    }
    public void applyStyle(byte textStyle) {

    }
    public static Font2 createFont(int size, int style, int face) {
        return new SystemFont(size, style, face);
    }

    /**
     * Sums charWidth over characters[offset] through characters[offset + length - 1]; widths 5 and
     * 3 give 8, and length 0 gives 0.
     */
    public int measureChars(char[] characters, int offset, int length) {
        int substringWidth = 0;
        for (int i = 0; i < length; i++) {
            char ci = characters[offset + i];
            int charWidth = charWidth(ci);
            substringWidth += charWidth;
        }
        return substringWidth;
    }

    public int measureSubstring(String str, int offset, int len) {
        char[] characters = str.toCharArray();
        return measureChars(characters, offset, len);
    }

    public int measureString(String str) {
        if (str == null || str.length() == 0) {
            return 0;
        }
        return measureSubstring(str, 0, str.length());
    }

    public abstract int charWidth(char character);

    public abstract int getHeight();

    abstract void drawChar(GraphicsContext g, char character, int x, int y);

    /**
     * Falls back lazily to SystemFont.DEFAULT on first use.
     */
    public static Font2 getDefault() {
        if (defaultFont == null)
            defaultFont = SystemFont.DEFAULT;
        return defaultFont;
    }
   /**
    * Draws left to right on one baseline y, moving x by each character's width, so a 5-wide
    * character puts the next one at x + 5.
    */
   void drawChars(GraphicsContext c, char[] characters, int offset, int length, int x, int y) {
        for (int i = 0; i < length; i++) {
            char character = characters[offset + i];
            drawChar(c, character, x, y);
            x += charWidth(character);
        }
    }


}
