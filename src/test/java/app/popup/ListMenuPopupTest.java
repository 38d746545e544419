/*
 * Tests the static helpers of ListMenuPopup and its item click handling, using Popup, a subclass
 * that fills in every abstract method with a no-op and counts onCloseMenu calls. hasIconItems
 * looks only at visible items. measureItemWidth returns the widest item view up to a given cap.
 * onItemClick finds the item through the list's adapter, allowing for header views, and performs
 * its action on the menu. When a submenu is opened the menu is closed unless
 * closeMenuOnSubMenuOpened returns false.
 */
package app.popup;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListMenuPopupTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static class Popup extends ListMenuPopup {
        /**
         * Counts the onCloseMenu calls the menu makes, which is how the submenu test sees whether
         * the menu was closed.
         */
        int closes;
        public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) { closes++; }
        public void show() {}
        public void dismiss() {}
        public boolean isShowing() { return false; }
        public ListView getListView() { return null; }
        public MenuView getMenuView(ViewGroup root) { return null; }
        public void updateMenuView(boolean cleared) {}
        public void setCallback(Callback cb) {}
        public boolean onSubMenuSelected(SubMenuBuilder subMenu) { return true; }
        public boolean flagActionItems() { return false; }
        public Parcelable onSaveInstanceState() { return null; }
        public void onRestoreInstanceState(Parcelable state) {}
        public void addMenu(MenuBuilder menu) {}
        public void setAnchorView(View view) {}
        public void setShowTitle(boolean showTitle) {}
        public void setDropDownGravity(int gravity) {}
        public void setHorizontalOffset(int x) {}
        public void setOnDismissListener(PopupWindow.OnDismissListener listener) {}
        public void setForceShowIcon(boolean force) {}
        public void setVerticalOffset(int y) {}
    }

    @Test
    public void reportsWhetherVisibleItemsHaveIcons() {
        MenuBuilder menu = new MenuBuilder(context);
        menu.add("plain");
        // This item has an icon but is hidden, so the menu still counts as having no icon items.
        menu.add("hidden").setIcon(new ColorDrawable()).setVisible(false);
        assertFalse(ListMenuPopup.hasIconItems(menu));
        menu.add("shown").setIcon(new ColorDrawable());
        assertTrue(ListMenuPopup.hasIconItems(menu));
    }

    @Test
    public void measuresWidestItemUpToTheCap() {
        // Each item's view has its value as minimum width, so the items measure 30, 80 and 50
        // wide.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(context, 0, Arrays.asList(30, 80, 50)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = new View(context);
                view.setMinimumWidth(getItem(position));
                return view;
            }
        };
        assertEquals(80, ListMenuPopup.measureItemWidth(adapter, null, context, 1000));
        // With a cap of 60 the widest item, 80, is cut down to 60.
        assertEquals(60, ListMenuPopup.measureItemWidth(adapter, null, context, 60));
    }

    @Test
    public void clickPerformsTheItemsActionOnItsMenu() {
        List<String> clicked = new ArrayList<>();
        MenuBuilder menu = new MenuBuilder(context);
        for (String title : new String[]{"a", "b"}) {
            menu.add(title).setOnMenuItemClickListener(item -> clicked.add(item.getTitle().toString()));
        }
        // Without a header, position 1 is the second item, "b". With a header view, position 1 is
        // the first item, "a", because the header takes position 0.
        new Popup().onItemClick(listOf(menu, false), null, 1, 0);
        new Popup().onItemClick(listOf(menu, true), null, 1, 0);
        assertEquals(Arrays.asList("b", "a"), clicked);
    }

    @Test
    public void onlyCascadingPopupKeepsMenuOpenWhenOpeningSubMenu() {
        assertEquals(1, closesOnSubMenu(new Popup()));
        assertEquals(0, closesOnSubMenu(new Popup() {
            @Override
            protected boolean closeMenuOnSubMenuOpened() { return false; }
        }));
    }

    private int closesOnSubMenu(Popup popup) {
        MenuBuilder menu = new MenuBuilder(context);
        menu.addSubMenu("more");
        // Adding the popup as a presenter is what lets the menu's close reach its onCloseMenu.
        menu.addMenuPresenter(popup);
        // Position 0 is the only item, the submenu.
        popup.onItemClick(listOf(menu, false), null, 0, 0);
        return popup.closes;
    }

    private ListView listOf(MenuBuilder menu, boolean header) {
        ListView list = new ListView(context);
        if (header) list.addHeaderView(new View(context));
        list.setAdapter(new MenuAdapter(menu, LayoutInflater.from(context), false, 0));
        return list;
    }
}
