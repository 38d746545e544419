/*
 * Asks the user to confirm, then deletes the seen, non-favourite products of one search section
 * together with their image files. The dialog is built on MainActivity.instance. Only the OK
 * button does any work: the rows are removed inside one Realm transaction, then unused images are
 * cleared and both the product and search lists are refreshed.
 */
package products;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.migration.Product;
import app.migration.SearchFilter;

import search.RealmQueries;

import io.realm.BaseRealm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

public class DeleteProductsListener implements View.OnClickListener {
    public final SearchFilter section;

    public DeleteProductsListener(ProductsAdapter.ItemViewHolder holder, SearchFilter section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(MainActivity.instance).setTitle(MainActivity.instance.getString(R.string.delete_products_message_title)).setMessage(MainActivity.instance.getString(R.string.delete_products_message)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The deletion runs on this Realm between realm.beginTransaction() and realm.commitTransaction().
                BaseRealm realm = MainActivity.getRealm();
                realm.beginTransaction();
                long searchFilterId = DeleteProductsListener.this.section.getId();
        RealmQuery where = RealmQueries.query(realm, realm, Product.class);

        where.equalTo("searchId", searchFilterId);
        where.equalTo("seen", true);
        where.equalTo("favourite", false);
        // The three equalTo conditions are combined with AND. A seen favourite is kept, and so is
        // an unseen product.
        RealmResults allSeenProducts = where.findAll();
                // Image files are removed while the result objects can still be read, before
                // allSeenProducts.deleteAllFromRealm().
                for (int i = 0; i < allSeenProducts.size(); i++) {
                    Product.deleteImageFile(((Product) allSeenProducts.get(i)).getProductId());
                }
                allSeenProducts.deleteAllFromRealm();
                // The commit makes the removal permanent before deleteUnusedImages and the two
                // refresh calls run.
                realm.commitTransaction();
                Product.deleteUnusedImages();
                MainActivity.instance.refreshProducts();
                MainActivity.instance.refreshSearches();
            }
        }).setNegativeButton(android.R.string.cancel, null).setIcon(R.drawable.ic_alert_notif).show();
    }
}
