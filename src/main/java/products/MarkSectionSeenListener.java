/*
 * When clicked, marks every product of one search section as seen, then refreshes both the
 * products and the searches on the main activity.
 */
package products;

import android.view.View;

import app.migration.Product;
import app.migration.SearchFilter;

import search.RealmQueries;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import rstu.vintalerts.views.MainActivity;

public class MarkSectionSeenListener implements View.OnClickListener {
    public final SearchFilter section;

    public MarkSectionSeenListener(ProductsAdapter.ItemViewHolder holder, SearchFilter section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        Realm realm = MainActivity.getRealm();
        // The query filters on searchId alone, so products that are already seen or are favourites
        // are included too.
        RealmQuery where = RealmQueries.query(realm, realm, Product.class);
        where.equalTo("searchId", section.getId());
        RealmResults products = where.findAll();
        // Each product gets its own setSeenInTransaction call.
        for (int i = 0; i < products.size(); i++) {
            ((Product) products.get(i)).setSeenInTransaction();
        }
        // The refreshes run after the loop, so the lists are rebuilt once rather than once per
        // product.
        MainActivity.instance.refreshProducts();
        MainActivity.instance.refreshSearches();
    }
}
