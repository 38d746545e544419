package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class DrawableLoader {
    public static Drawable load(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
