package javax.microedition.lcdui;

/**
 * A font request by MIDP face, style and size constants. Text is drawn with BitmapFonts; this
 * only records what was asked for.
 */
public class Font {
	public final int face, style, size;

	private Font(int face, int style, int size) {
		this.face = face;
		this.style = style;
		this.size = size;
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}
}
