/*
 * RecyclerView adapter that shows products grouped by search filter, where each section pairs a
 * SearchFilter with its product list. It reports section and item counts to SectionedAdapter,
 * inflates either a header layout or an item layout, and lets a click on a header collapse or
 * expand that section. Both sections and sectionPositions are public, and
 * ProductsFragment.reloadProducts replaces them wholesale.
 */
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

public class ProductsAdapter extends SectionedAdapter {
    /**
     * The position in this list is the section number used throughout. For example,
     * sections.get(1).second holds the products of the second filter.
     */
    public ArrayList<Pair<SearchFilter, ArrayList<Product>>> sections = new ArrayList<>();
    /**
     * Reverse lookup from a filter to its index in sections. reloadProducts rebuilds it each time
     * it replaces sections, which keeps the two in step.
     */
    public Map<SearchFilter, Integer> sectionPositions = new HashMap<>();

    /**
     * Counts every filter, including filters whose product list is empty.
     */
    public int getSectionCount() {
        return this.sections.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // ArrayList.get throws IndexOutOfBoundsException for a section outside 0 to size minus 1.
        return this.sections.get(section).second.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;

        // Only headers get the header layout. Every other type, including footers, gets the item
        // layout.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layoutId = R.layout.list_item_products_header;
                break;
            default:
                layoutId = R.layout.list_item_products;
                break;
        }
        // attachToRoot is false so that RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // A single holder class serves both layouts.
        return new ItemViewHolder(view, this);
    }

    /**
     * The holder is its own click listener, so a header click can reach the owning adapter's
     * collapse state.
     */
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
                ProductsAdapter adapter = this.owner;
                // toSectionPosition turns the flat adapter position into a section number, which
                // is the key used in collapsedSections.
                int section = ((SectionIndex) this.index).toSectionPosition(getAdapterPosition()).section;
                SectionIndex index = adapter.index;
                // A present key means the section is collapsed, so removing it expands the
                // section; otherwise Boolean.TRUE is stored to collapse it. Clicking section 2
                // twice adds key 2 and then removes it.
                if (index.collapsedSections.get(section) != null) {
                    // With 3 sections only 0, 1 and 2 pass. Any other value throws before
                    // collapsedSections is touched.
                    if (section < 0 || section > index.owner.getSectionCount() - 1) {
                        throw new IllegalArgumentException(TextConcat.join("Section ", section, " is out of bounds."));
                    }
                    index.collapsedSections.remove(Integer.valueOf(section));
                } else {
                    if (section < 0 || section > index.owner.getSectionCount() - 1) {
                        throw new IllegalArgumentException(TextConcat.join("Section ", section, " is out of bounds."));
                    }
                    index.collapsedSections.put(section, Boolean.TRUE);
                }
                // A full refresh, rather than a ranged notify, so every row is rebound after the
                // collapsed set changes.
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * findViewById returns null for ids the inflated layout does not contain. Which fields are
         * set therefore depends on whether the header or the item layout was inflated.
         */
        public ItemViewHolder(View itemView, ProductsAdapter owner) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.countProducts = itemView.findViewById(R.id.count_products);
            this.caret = itemView.findViewById(R.id.caret);
            this.headerNew = itemView.findViewById(R.id.header_new);
            this.headerNewText = itemView.findViewById(R.id.header_new_text);
            this.deleteHeader = itemView.findViewById(R.id.delete_header);
            this.eyeHeader = itemView.findViewById(R.id.eye_header);

            this.productContainer = itemView.findViewById(R.id.product_container);
            this.productWeb = itemView.findViewById(R.id.product_web);
            this.productImage = itemView.findViewById(R.id.product_image);
            this.productPrice = itemView.findViewById(R.id.product_price);
            this.productPriceOld = itemView.findViewById(R.id.product_price_old);
            this.productDate = itemView.findViewById(R.id.product_date);
            this.productDateIcon = itemView.findViewById(R.id.product_icon_date);
            this.productModifiedIcon = itemView.findViewById(R.id.product_icon_modified);
            this.productModified = itemView.findViewById(R.id.product_date_modified);
            this.productStatusIcon = itemView.findViewById(R.id.product_icon_status);
            this.productDistance = itemView.findViewById(R.id.product_distance);

            this.owner = owner;
            // Making the holder the whole row's listener is what lets the onClick above fire.
            itemView.setOnClickListener(this);
        }
    }
}
