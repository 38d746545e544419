/*
 * Holds three shared styles, each a sans-serif typeface built once in its own weight and set on
 * text views by apply.
 */
package styles;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app's text styles: headings and titles in bold, body text plain, secondary text in italics.
 */
public class SearchViewStyler {
    public static final SearchViewStyler TITLE = new SearchViewStyler(Typeface.BOLD);
    public static final SearchViewStyler DETAIL = new SearchViewStyler(Typeface.NORMAL);
    public static final SearchViewStyler DETAIL_SECONDARY = new SearchViewStyler(Typeface.ITALIC);

    public final Typeface typeface;

    /**
     * Private, so TITLE, DETAIL and DETAIL_SECONDARY are the only instances.
     */
    private SearchViewStyler(int style) {
        this.typeface = Typeface.create(Typeface.SANS_SERIF, style);
    }

    public void apply(Context context, TextView view) {
        // Only the typeface changes; size and colour stay as the layout set them.
        view.setTypeface(typeface);
    }
}
