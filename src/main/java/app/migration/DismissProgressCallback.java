/*
 * Runs after a Realm transaction succeeds: it dismisses the progress dialog and reloads the
 * product and search lists on MainActivity.
 */
package app.migration;

import android.app.ProgressDialog;

import io.realm.Realm;

import java.util.Objects;

import rstu.vintalerts.views.MainActivity;

public class DismissProgressCallback implements Realm.Transaction.OnSuccess {
    public final ProgressDialog dialog;

    public DismissProgressCallback(ProgressDialog progressDialog) {
        this.dialog = progressDialog;
    }

    public void onSuccess() {
        this.dialog.dismiss();
        // This throws NullPointerException before either refresh when no MainActivity instance is
        // set.
        Objects.requireNonNull(MainActivity.instance);
        MainActivity.refreshProducts();
        MainActivity.refreshSearches();
    }
}
