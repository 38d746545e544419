/*
 * Maps sections, each with its own item count, onto RecyclerView's flat positions and binds
 * product search results into them. getItemCount rebuilds the SectionIndex header and footer maps
 * on every call, and isHeader, isFooter, getItemViewType and binding read those maps as that call
 * left them. Binding casts to ProductsAdapter and fills header, footer and product rows from its
 * sections list, Realm counts and stored images.
 */
package app.sections;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.migration.Product;
import app.migration.SearchFilter;

import styles.SearchViewStyler;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.List;
import java.util.Objects;

import products.DeleteProductsListener;
import products.MarkSectionSeenListener;
import products.OpenProductListener;
import products.ProductLongClickListener;
import products.ProductsAdapter;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

/**
 * 1-D adapter with multiple sections.
 */
public abstract class SectionedAdapter<VH extends SectionViewHolder>
        extends RecyclerView.Adapter implements SectionHost {
    /**
     * Header and footer types are negative values distinct from the 0 and -1 that getItemViewType
     * gives items.
     */
    protected static final int VIEW_TYPE_HEADER = -2;
    private static final int VIEW_TYPE_FOOTER = -3;
    /**
     * SectionSpanLookup reads this for the full-row span count, so it must be set before the grid
     * asks for span sizes.
     */
    public GridLayoutManager layoutManager;
    /**
     * Only affects empty sections: when false they get no position, while sections with items
     * always get a header position.
     */
    public boolean showHeaders;
    /**
     * When true, each expanded section gets one footer position after its items; collapsed
     * sections get none.
     */
    public boolean showFooters;
    /**
     * Shared with bound holders; getItemCount rebuilds its position and footer maps, but
     * collapsedSections persists between calls.
     */
    public SectionIndex index = new SectionIndex();

    public SectionedAdapter() {
    }

    public final boolean isFooter(int position) {
        return index.footerMap.get(position) != null;
    }

    public final boolean isHeader(int position) {
        return index.positionMap.get(position) != null;
    }

    // Gets the item count for a section (excluding headers)
    public abstract int getSectionItemCount(int section);

    /**
     * Lays out the sections in order and returns the row total. With headers shown, footers hidden
     * and counts 2, 0, 3: section 0 has header 0 and items 1-2, section 1 has header 3, and
     * section 2 has header 4 and items 5-7, giving 8. With showHeaders false, the empty section
     * takes no row, giving 7.
     */
    @Override
    public final int getItemCount() {
        // Reset cached data in the index
        index.owner = this;
        index.positionMap.clear();
        index.footerMap.clear();

        // Build an index for quick lookup
        // key: position, value: section
        int section = 0;
        int position = 0;
        while (section < getSectionCount()) {
            final int sectionItemCount = getSectionItemCount(section);

            // Check if this section is collapsed
            if (index.collapsedSections.get(section) != null) {
                // Any entry marks the section collapsed, even false, because only null is checked;
                // it keeps just its header row.
                index.positionMap.put(position, section);
                ++position;
            } else if (showHeaders || sectionItemCount > 0) {
                index.positionMap.put(position, section);
                // The header takes one row and its items follow, so position moves past the last
                // item.
                position += 1 + sectionItemCount;

                // Add a footer position
                if (showFooters) {
                    // The footer goes right after the items; in the example, a footer for section
                    // 0 would take position 3 and shift later sections by one.
                    index.footerMap.put(position, section);
                    ++position;
                }
            }

            ++section;
        }

        // Return total item count
        return position;
    }

    @Override
    @Deprecated
    public long getItemId(int position) {
        if (isHeader(position)) {
            return super.getItemId(index.getHeaderSection(position));
        }

        if (isFooter(position)) {
            final int section = index.getFooterSection(position);
            return super.getItemId(section) + getSectionItemCount(section);
        }

        SectionPosition sectionPosition = index.toSectionPosition(position);
        return super.getItemId(sectionPosition.position);
    }

    @Override
    @Deprecated
    public final int getItemViewType(int position) {
        if (isHeader(position)) {
            index.getHeaderSection(position);
            return VIEW_TYPE_HEADER;
        }

        if (isFooter(position)) {
            index.getFooterSection(position);
            return VIEW_TYPE_FOOTER;
        }

        // Items of section 1 get view type 0, and items of every other section get -1.
        return index.toSectionPosition(position).section == 1 ? 0 : -1;
    }

    @Override
    @Deprecated
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder receives the shared index before any view is filled.
        SectionViewHolder holder = (SectionViewHolder) viewHolder;
        holder.index = index;

        // Update layout params
        final StaggeredGridLayoutManager.LayoutParams layoutParams;
        // Grid params are replaced by new full-width, wrap-height staggered params, and existing
        // staggered params are reused. Any other kind leaves layoutParams null, so the view keeps
        // its params.
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        } else {
            layoutParams = null;
        }

        if (isHeader(position)) {
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }
            final int section = index.getHeaderSection(position);
            final SectionIndex index = this.index;
            Objects.requireNonNull(index);
            // Rejects sections outside 0 to getSectionCount() - 1 before they index the sections
            // list.
            if (section < 0 || section > index.owner.getSectionCount() - 1) {
                throw new IllegalArgumentException("Section " + section + " is out of bounds.");
            }
            // Collapsed sections show the down arrow
            final boolean expanded = index.collapsedSections.get(section) == null;

            // Assumes this adapter is a ProductsAdapter and the holder its ItemViewHolder;
            // otherwise the casts throw ClassCastException.
            ProductsAdapter adapter = (ProductsAdapter) this;
            ProductsAdapter.ItemViewHolder header = (ProductsAdapter.ItemViewHolder) holder;
            SearchFilter search = adapter.sections.get(section).first;
            String name = search.getTextQuery();
            long unreadCount = search.countUnseen();
            RelativeLayout badge = header.headerNew;
            // The badge shows the unseen count only when it is above zero; otherwise it is set to
            // GONE so it takes no space.
            if (unreadCount > 0L) {
                badge.setVisibility(View.VISIBLE);
                header.headerNewText.setText(String.valueOf(unreadCount));
                SearchViewStyler.TITLE.apply(MainActivity.instance, header.headerNewText);
            } else {
                badge.setVisibility(View.GONE);
            }
            header.deleteHeader.setOnClickListener(new DeleteProductsListener(header, search));
            header.eyeHeader.setOnClickListener(new MarkSectionSeenListener(header, search));

            // Count the stored products of this search
            Realm realm = MainActivity.getRealm();
            realm.checkIfValid();
            // Counts the Product rows whose searchId matches this search, querying Realm again on
            // every header bind.
            RealmQuery query = new RealmQuery<>(realm, Product.class);
            query.equalTo("searchId", search.getId());
            String countText = query.count() + " " + MainActivity.instance.getString(R.string.header_list_items);

            header.title.setText(name);
            header.countProducts.setText(countText);
            SearchViewStyler titleStyler = SearchViewStyler.TITLE;
            titleStyler.apply(MainActivity.instance, header.title);
            titleStyler.apply(MainActivity.instance, header.countProducts);
            // An expanded section shows the up arrow and a collapsed one the down arrow.
            header.caret.setImageResource(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        } else if (isFooter(position)) {
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }
            index.getFooterSection(position);
            ProductsAdapter.ItemViewHolder footer = (ProductsAdapter.ItemViewHolder) holder;
            footer.title.setText("");
        } else {
            if (layoutParams != null) {
                layoutParams.setFullSpan(false);
            }
            // Splits the flat position into a section and an index counted from the first row
            // after that section's header.
            final SectionPosition sectionPosition = index.toSectionPosition(position);
            final SectionIndex index = this.index;
            Objects.requireNonNull(index);
            int section = sectionPosition.section;
            if (section >= 0 && section <= index.owner.getSectionCount() - 1) {
                index.findSectionStart(section);
                index.owner.getSectionItemCount(section);
            }

            ProductsAdapter adapter = (ProductsAdapter) this;
            ProductsAdapter.ItemViewHolder item = (ProductsAdapter.ItemViewHolder) holder;
            // In the example, position 5 in section 2 (header at 4) maps to product 5 - 4 - 1 = 0.
            Product product = adapter.sections.get(sectionPosition.section).second.get(sectionPosition.position);
            String details = product.getCreatedRelativeTime();
            int source = product.getSource();
            int eyeIcon = R.drawable.ic_eye2;
            int conditionIcon = R.drawable.ic_condition;
            int logoIcon = R.drawable.ic_logo_wal;
            int modifiedIcon = R.drawable.ic_modified;
            // Source 0 keeps the default logo and icons and shows the condition label when a
            // condition id is set, otherwise the creation time. Sources 1 and 2 swap the logo and
            // use the uploaded and eye icons.
            if (source == 0) {
                if (product.realmGet$conditionId() != null) {
                    details = product.getConditionLabel(MainActivity.instance);
                }
            } else if (source == 1) {
                logoIcon = R.drawable.ic_logo_mil;
                conditionIcon = R.drawable.ic_uploaded;
                modifiedIcon = eyeIcon;
            } else if (source == 2) {
                logoIcon = R.drawable.ic_logo_vib;
                conditionIcon = R.drawable.ic_uploaded;
                modifiedIcon = eyeIcon;
            } else if (source == 3) {
                // Source 3 shows the condition label plus the size when the size is not empty; a
                // condition of Good and size M give "Good, M".
                logoIcon = R.drawable.ic_logo_vin;
                details = product.getConditionLabel(MainActivity.instance);
                String secondaryDetails = product.getSizeLabel();
                if (!secondaryDetails.isEmpty()) {
                    details = details + ", " + secondaryDetails;
                }
            } else {
                // Any other source keeps the default logo, shows the uploaded and modified icons,
                // and keeps the creation time as details.
                eyeIcon = R.drawable.ic_modified;
                conditionIcon = R.drawable.ic_uploaded;
                modifiedIcon = eyeIcon;
            }
            item.productWeb.setImageResource(logoIcon);
            item.productDateIcon.setImageResource(conditionIcon);
            item.productModifiedIcon.setImageResource(modifiedIcon);

            // Load the cached product image
            Bitmap bitmap = BitmapFactory.decodeFile(MainActivity.instance.getDir("images", Context.MODE_PRIVATE).toString() + "/"
                    + product.getSearchId() + "/" + product.getProductId() + ".jpg");
            // Reads images/searchId/productId.jpg from the app's private storage. decodeFile
            // returns null for a missing or unreadable file, which falls back to no_image.
            if (bitmap == null) {
                item.productImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(MainActivity.instance, R.drawable.no_image));
            } else {
                item.productImage.setImageBitmap(bitmap);
            }
            item.productPrice.setText(product.getPriceText());
            item.productPriceOld.setText(product.getOldPriceLabel(MainActivity.instance));
            item.title.setText(product.getTitle());
            item.productContainer.setOnClickListener(new OpenProductListener(item, product));
            item.productContainer.setOnLongClickListener(new ProductLongClickListener(item, product));
            // Instantly restores full alpha and scale, whatever state a previous binding of this
            // holder left.
            item.productStatusIcon.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(0L);
            // Favorite wins over seen; seen items clear the icon with resource 0, and unseen items
            // show the new marker.
            if (product.isFavorite()) {
                item.productStatusIcon.setImageResource(R.drawable.ic_favorite);
            } else if (product.isSeen()) {
                item.productStatusIcon.setImageResource(0);
            } else {
                item.productStatusIcon.setImageResource(R.drawable.ic_new);
            }
            item.productDate.setText(details);
            item.productModified.setText(product.getUpdatedRelativeTime());
            item.productDistance.setText(product.getLocationLabel(MainActivity.instance));

            SearchViewStyler titleStyler = SearchViewStyler.TITLE;
            titleStyler.apply(MainActivity.instance, item.title);
            titleStyler.apply(MainActivity.instance, item.productPrice);
            titleStyler.apply(MainActivity.instance, item.productPriceOld);
            SearchViewStyler detailStyler = SearchViewStyler.DETAIL;
            detailStyler.apply(MainActivity.instance, item.productDate);
            detailStyler.apply(MainActivity.instance, item.productModified);
            detailStyler.apply(MainActivity.instance, item.productDistance);
            SearchViewStyler secondaryStyler = SearchViewStyler.DETAIL_SECONDARY;
            secondaryStyler.apply(MainActivity.instance, item.productDate);
            secondaryStyler.apply(MainActivity.instance, item.productModified);
            secondaryStyler.apply(MainActivity.instance, item.productDistance);
        }

        // Apply layout params
        if (layoutParams != null) {
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The base method forwards to the two-argument overload, so payloads are ignored and every
     * update is a full rebind.
     */
    @Override
    @Deprecated
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder((VH) holder, position, payloads);
    }
}
