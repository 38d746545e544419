/*
 * Base for popup menus that show a MenuBuilder as a list and act as its MenuPresenter. Presenter
 * callbacks get fixed defaults, while anchoring, offsets, gravity, title, icons and dismissal are
 * left abstract for subclasses. Static helpers tell whether any visible item has an icon and
 * measure the widest item view, for sizing the list. A click on a row is mapped back to its
 * MenuItem and handed to the adapter's menu with this popup as presenter.
 */
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

import androidx.appcompat.view.menu.ShowableListMenu;

public abstract class ListMenuPopup implements ShowableListMenu, MenuPresenter, AdapterView.OnItemClickListener {

    public Rect epicenterBounds;

    /**
     * Needs no setup from the menu, so the presenter hook is left empty.
     */
    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
    }

    /**
     * Returning false tells the menu this presenter did not expand the action view.
     */
    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    /**
     * Returning false likewise reports that no action view was collapsed here.
     */
    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    /**
     * Every instance reports id 0.
     */
    @Override
    public int getId() {
        return 0;
    }

    public abstract void addMenu(MenuBuilder menu);

    public abstract void setAnchorView(View view);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setDropDownGravity(int dropDownGravity);

    public abstract void setHorizontalOffset(int hOffset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setVerticalOffset(int vOffset);

    /**
     * Checks top-level items in order and stops at the first visible one with an icon; hidden
     * items with icons are ignored and an empty menu gives false.
     */
    public static boolean hasIconItems(MenuBuilder menu) {
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures each adapter view with no size limit and keeps the largest width, returning
     * maxAllowedWidth at once when an item reaches it. Example: widths 120, 300, 200 with a
     * maximum of 250 return 250 after the second item, so the third is never measured; an empty
     * adapter returns 0.
     */
    public static int measureItemWidth(ListAdapter adapter, ViewGroup parent, Context context, int maxAllowedWidth) {
        View itemView = null;
        int itemType = 0;
        int itemWidth;
        int width = 0;
        // items are measured inside a fresh frame, the given parent is not used
        FrameLayout measureParent = null;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // The recycled view is dropped when the view type changes, so getView is never handed
            // a view of another type to reuse.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            // Built on first use and then reused for every item.
            if (measureParent == null) {
                measureParent = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, measureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            itemWidth = itemView.getMeasuredWidth();

            if (itemWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            } else if (itemWidth > width) {
                width = itemWidth;
            }
        }

        return width;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A list with header or footer views wraps the menu adapter, so the wrapper is opened to
        // reach the MenuAdapter.
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        MenuAdapter menuAdapter = null;
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
            menuAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
        } else {
            menuAdapter = (MenuAdapter) adapter;
        }
        // The item is read from the list's own adapter, so position counts any header rows.
        MenuItem menuItem = (MenuItem) adapter.getItem(position);
        int flags = 0;
        // Subclasses that keep the menu open while a submenu shows pass
        // FLAG_KEEP_OPEN_ON_SUBMENU_OPENED.
        if (!closeMenuOnSubMenuOpened()) {
            flags = MenuBuilder.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED;
        }
        menuAdapter.getAdapterMenu().performItemAction(menuItem, this, flags);
    }

    /**
     * Default is to close; subclasses override this to change the flag sent in onItemClick.
     */
    protected boolean closeMenuOnSubMenuOpened() {
        return true;
    }
}
