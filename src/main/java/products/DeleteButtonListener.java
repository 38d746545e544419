/*
 * Shared click handler for the bottom delete button. It delegates to confirmDeleteProducts on the
 * static MainActivity.instance.
 */
package products;

import android.view.View;

import rstu.vintalerts.views.MainActivity;

public final class DeleteButtonListener implements View.OnClickListener {
    public static final DeleteButtonListener INSTANCE = new DeleteButtonListener();

    @Override
    public final void onClick(View view) {
        MainActivity.instance.confirmDeleteProducts();
    }
}
