package products;

import android.view.View;

import app.migration.Product;

import rstu.vintalerts.views.MainActivity;

/**
 * A long press marks the product favourite, or unmarks it.
 */
public class ProductLongClickListener implements View.OnLongClickListener {
    public final Product product;

    public ProductLongClickListener(ProductsAdapter.ItemViewHolder holder, Product product2) {
        this.product = product2;
    }

    @Override
    public boolean onLongClick(View view) {
        this.product.setFavoriteInTransaction(!this.product.isFavorite());
        MainActivity.refreshProducts();
        return true;
    }
}
