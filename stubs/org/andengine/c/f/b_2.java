// Stand-in for the obfuscated AndEngine Text: a string in a font, sized from the font's size and the lines.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.d.c {
    private final org.andengine.opengl.a.a_2 font;
    private CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, org.andengine.opengl.d.e vbo) {
        this(x, y, font, text, new c(org.andengine.g.a.a.a_2.LEFT), vbo);
    }

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, c options, org.andengine.opengl.d.e vbo) {
        super(x, y, 0, 0, vbo);
        this.font = font;
        a(text);
    }

    public CharSequence getText() { return text; }

    /**
     * Text of any length is accepted here; the engine throws when new text has more characters
     * than the maximum fixed at construction.
     */
    public void a(CharSequence text) {
        this.text = text;
        String[] lines = text.toString().split("\n", -1);
        float width = 0;
        for (String line : lines) width = Math.max(width, font.lineWidth(line));
        setSize(width, lines.length * font.size);
    }
}
