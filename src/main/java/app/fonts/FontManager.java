package app.fonts;

import android.graphics.Typeface;

import styles.SearchViewStyler;

/**
 * The app's body typeface.
 */
public class FontManager {
    public static final FontManager instance = new FontManager();

    public final Typeface typeface = SearchViewStyler.INPUT_STYLE.TYPEFACE;
}
