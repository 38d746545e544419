package products;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.migration.Product;
import app.migration.SearchFilter;

import app.sections.SectionIndex;
import app.sections.SectionedAdapter;
import app.sections.SectionViewHolder;

import app.text.TextConcat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rstu.vintalerts.R;

/**
 * Sectioned list in which each section pairs a search filter with its products.
 */
public class ProductsAdapter extends SectionedAdapter {
    public ArrayList<Pair<SearchFilter, ArrayList<Product>>> sections = new ArrayList<>();
    /**
     * Maps each filter to its index in sections. reloadProducts rebuilds it together with
     * sections.
     */
    public Map<SearchFilter, Integer> sectionPositions = new HashMap();

    public int getSectionCount() {
        return this.sections.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // The section must index into sections. Other values throw IndexOutOfBoundsException from
        // the list.
        return ((ArrayList) ((Pair) this.sections.get(section)).second).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;

        // Only viewType -2 gets the header layout. Every other type, including footers, gets the
        // item layout.
        switch (viewType) {
            case -2:
                layoutId = R.layout.list_item_products_header;
                break;
            default:
                layoutId = R.layout.list_item_products;
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Headers and items share one holder class, so the fields belonging to the other layout
        // stay null.
        return new ItemViewHolder(view, this);
    }

    public static class ItemViewHolder extends SectionViewHolder implements View.OnClickListener {
        public final ImageView caret;
        public final TextView countProducts;
        public RelativeLayout headerNew;
        public TextView headerNewText;
        public ImageView deleteHeader;
        public ImageView eyeHeader;
        public final ProductsAdapter owner;
        public final ImageView productDateIcon;
        public final TextView productModified;
        public final ImageView productModifiedIcon;
        public final LinearLayout productContainer;
        public final TextView productDate;
        public final TextView productDistance;
        public final ImageView productImage;
        public final TextView productPrice;
        public final TextView productPriceOld;
        public final ImageView productStatusIcon;
        public final ImageView productWeb;
        public final TextView title;

        @Override
        public void onClick(View view) {
            // Only header rows react: a click toggles the collapsed state of their section
            if (((SectionIndex) this.index).positionMap.get(Integer.valueOf(getAdapterPosition())) != null) {
                // The adapter position is turned into a section index to toggle that section's
                // collapsed state.
                ProductsAdapter adapter = this.owner;
                int section = ((SectionIndex) this.index).toSectionPosition(getAdapterPosition()).section;
                SectionIndex index = adapter.index;
                if (index.collapsedSections.get(section) != null) {
                    // An index outside 0 to getSectionCount() - 1 throws instead of storing a
                    // bogus collapsed entry. For example, with 3 sections, 3 is rejected.
                    if (section < 0 || section > ((ProductsAdapter) index.owner).getSectionCount() - 1) {
                        throw new IllegalArgumentException(TextConcat.join("Section ", section, " is out of bounds."));
                    }
                    index.collapsedSections.remove(Integer.valueOf(section));
                } else {
                    if (section < 0 || section > ((ProductsAdapter) index.owner).getSectionCount() - 1) {
                        throw new IllegalArgumentException(TextConcat.join("Section ", section, " is out of bounds."));
                    }
                    index.collapsedSections.put(section, Boolean.TRUE);
                }
                // Collapsing changes the item count, so the whole list is rebound, not one item.
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Looks up both header and item views. findViewById returns null for ids absent from the
         * inflated layout.
         */
        public ItemViewHolder(View itemView, ProductsAdapter owner) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.countProducts = (TextView) itemView.findViewById(R.id.count_products);
            this.caret = (ImageView) itemView.findViewById(R.id.caret);
            this.headerNew = (RelativeLayout) itemView.findViewById(R.id.header_new);
            this.headerNewText = (TextView) itemView.findViewById(R.id.header_new_text);
            this.deleteHeader =(ImageView) itemView.findViewById(R.id.delete_header);
            this.eyeHeader = (ImageView)itemView.findViewById(R.id.eye_header);

            this.productContainer = (LinearLayout) itemView.findViewById(R.id.product_container);
            this.productWeb = (ImageView) itemView.findViewById(R.id.product_web);
            this.productImage = (ImageView) itemView.findViewById(R.id.product_image);
            this.productPrice = (TextView) itemView.findViewById(R.id.product_price);
            this.productPriceOld = (TextView) itemView.findViewById(R.id.product_price_old);
            this.productDate = (TextView) itemView.findViewById(R.id.product_date);
            this.productDateIcon =(ImageView) itemView.findViewById(R.id.product_icon_date);
            this.productModifiedIcon = (ImageView) itemView.findViewById(R.id.product_icon_modified);
            this.productModified = (TextView) itemView.findViewById(R.id.product_date_modified);
            this.productStatusIcon = (ImageView) itemView.findViewById(R.id.product_icon_status);
            this.productDistance = (TextView) itemView.findViewById(R.id.product_distance);

            this.owner = owner;
            // Every row gets the listener, and onClick filters out non-header rows.
            itemView.setOnClickListener(this);
        }
    }
}
