/*
 * Shared click handler for the bottom seen button. It calls markAllSeen on MainActivity.instance.
 */
package products;

import android.view.View;

import rstu.vintalerts.views.MainActivity;

public final class SeenButtonListener implements View.OnClickListener {
    public static final SeenButtonListener INSTANCE = new SeenButtonListener();

    @Override
    public final void onClick(View view) {
        MainActivity.instance.markAllSeen();
    }
}
