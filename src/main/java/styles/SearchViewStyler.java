package styles;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The app's text styles: headings and titles in bold, body text plain, secondary text in italics.
 * The callers name the same styles in several ways.
 */
public class SearchViewStyler {
    public static final SearchViewStyler TITLE = new SearchViewStyler(Typeface.BOLD);
    public static final SearchViewStyler DETAIL = new SearchViewStyler(Typeface.NORMAL);
    public static final SearchViewStyler DETAIL_SECONDARY = new SearchViewStyler(Typeface.ITALIC);

    public static final SearchViewStyler LABEL_STYLE = TITLE;
    public static final SearchViewStyler INPUT_STYLE = DETAIL;
    public static final SearchViewStyler BUTTON_STYLE = TITLE;
    public static final SearchViewStyler INSTANCE = TITLE;
    public static final SearchViewStyler headerStyler = TITLE;
    public static final SearchViewStyler textStyler = DETAIL;
    public static final SearchViewStyler disabledStyler = DETAIL_SECONDARY;

    public final Typeface TYPEFACE;

    private SearchViewStyler(int style) {
        this.TYPEFACE = Typeface.create(Typeface.SANS_SERIF, style);
    }

    public void apply(Context context, TextView view) {
        view.setTypeface(TYPEFACE);
    }

    public void style(Context context, TextView view) {
        apply(context, view);
    }

    public void styleText(Context context, TextView view) {
        apply(context, view);
    }

    public void styleEdit(Context context, EditText view) {
        apply(context, view);
    }

    public void styleButton(Context context, Button view) {
        apply(context, view);
    }
}
