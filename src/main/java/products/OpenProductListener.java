/*
 * Opens the product detail screen for one product. It passes the product's id under the extra key
 * productId and starts the activity from MainActivity.instance.
 */
package products;

import android.content.Intent;
import android.view.View;

import app.migration.Product;

import rstu.vintalerts.views.MainActivity;
import rstu.vintalerts.views.product_detail.ProductDetailActivity;

public class OpenProductListener implements View.OnClickListener {
    /**
     * Captured when the listener is built, so a click opens the product that was bound at that
     * moment.
     */
    public final Product product;

    public OpenProductListener(ProductsAdapter.ItemViewHolder holder, Product product) {
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MainActivity.instance, ProductDetailActivity.class);
        intent.putExtra("productId", this.product.getProductId());
        // An existing detail activity on top is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MainActivity.instance.startActivity(intent);
    }
}
