/*
 * Looks up one product by the "productId" extra in the shared Realm and fills each detail view
 * with one of its labels, each styled through a SearchViewStyler.
 */
package rstu.vintalerts.views.product_detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.migration.Product;

import io.realm.Realm;
import io.realm.RealmQuery;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;
import search.RealmQueries;
import styles.SearchViewStyler;

/**
 * One product, looked up by the "productId" extra, shown through its label methods.
 */
public class ProductDetailActivity extends AppCompatActivity {
    public Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        Realm realm = MainActivity.getRealm();
        RealmQuery<Product> query = RealmQueries.query(realm, realm, Product.class);
        query.equalTo("productId", getIntent().getStringExtra("productId"));
        // The extra must name a stored product, because the result is used below with no null
        // check.
        product = query.findFirst();
        setTitle(product.getTitle());

        // Title and price are bold, the old price and both times are italic, and the rest is
        // plain, following the three shared stylers.
        show(R.id.product_detail_title, product.getTitle(), SearchViewStyler.TITLE);
        show(R.id.product_detail_price, product.getPriceText(), SearchViewStyler.TITLE);
        show(R.id.product_detail_price_old, product.getOldPriceLabel(this), SearchViewStyler.DETAIL_SECONDARY);
        show(R.id.product_detail_location, product.getLocationLabel(this), SearchViewStyler.DETAIL);
        show(R.id.product_detail_condition, product.getConditionLabel(this), SearchViewStyler.DETAIL);
        show(R.id.product_detail_size, product.getSizeLabel(this), SearchViewStyler.DETAIL);
        show(R.id.product_detail_created, product.getCreatedRelativeTime(), SearchViewStyler.DETAIL_SECONDARY);
        show(R.id.product_detail_updated, product.getUpdatedRelativeTime(), SearchViewStyler.DETAIL_SECONDARY);
        // The description is read straight from the stored field rather than through a label
        // method.
        show(R.id.product_detail_description, product.realmGet$description(), SearchViewStyler.DETAIL);
    }

    /**
     * Sets the text first and then the typeface, on the view found by id in this activity's
     * layout.
     */
    private void show(int id, String text, SearchViewStyler styler) {
        TextView view = findViewById(id);
        view.setText(text);
        styler.apply(this, view);
    }
}
