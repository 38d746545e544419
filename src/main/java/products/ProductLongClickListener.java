/*
 * Flips a product's favourite flag on a long press, then reloads the main screen's product list.
 */
package products;

import android.view.View;

import app.migration.Product;

import rstu.vintalerts.views.MainActivity;

/**
 * A long press marks the product favourite, or unmarks it.
 */
public class ProductLongClickListener implements View.OnLongClickListener {
    public final Product product;

    public ProductLongClickListener(ProductsAdapter.ItemViewHolder holder, Product product) {
        this.product = product;
    }

    @Override
    public boolean onLongClick(View view) {
        this.product.setFavoriteInTransaction(!this.product.isFavorite());
        MainActivity.refreshProducts();
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
