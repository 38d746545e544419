/*
 * Seeds searches and Vinted products straight into the Realm, starts the main activity and checks
 * its product list. Each search with products appears as a header row followed by its product
 * rows. Taps on headers, eye and bin icons, products and the bottom buttons are shown to change
 * what is stored and displayed. list lays the RecyclerView out again on every call so view holders
 * exist for the row being read, and answer clicks a dialog button and then idles the looper. Data
 * must exist before startMain unless the test triggers a refresh.
 */
package products;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.migration.LocationSettings;
import app.migration.Product;
import app.migration.ProductSeen;
import app.migration.SearchFilter;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import rstu.vintalerts.AppTest;
import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;
import rstu.vintalerts.views.product_detail.ProductDetailActivity;
import rstu.vintalerts.views.search_detail.AddSearchActivity;
import rstu.vintalerts.views.search_detail.SearchDetailActivity;
import rstu.vintalerts.views.settings.SettingsActivity;

/** The main screen: products grouped by search, what a tap on each part does, the bottom buttons. */
public class ProductsListTest extends AppTest {

    /**
     * Stores a search with only its text, country "fr" and frequency 60 set, and returns its id to
     * use as the products' searchId.
     */
    static long search(String text) {
        return SearchFilter.create(text, false, false, false, null, null, null, "", "", false, false, false,
                "fr", "", "", "", "", "", false, "", "", "", "", 60, "", false, false, "", "").getId();
    }

    // A Vinted item, stored the way the search callbacks store one
    static Product product(long searchId, String id, boolean seen) throws Exception {
        // The tests expect these fields to show as "12 €", "Very good, M" and "Lyon, France", and
        // the description and created time to reach the detail screen.
        JSONObject json = new JSONObject().put("title", "Title " + id).put("description", "Desc " + id)
                .put("catalog_id", "1").put("size_id", "4").put("brand", "Zara").put("status_id", "2")
                .put("city", "Lyon").put("country_id", "1").put("is_for_swap", false).put("url", "u")
                .put("price_numeric", 12).put("photos", new JSONArray().put(new JSONObject().put("id", "i")))
                .put("updated_at_ts", "1714000000").put("created_at_ts", "1713000000");
        Realm realm = MainActivity.getRealm();
        realm.beginTransaction();
        Product p = realm.createObject(Product.class, id);
        p.fillFromJson(3, json, searchId, true);
        // Seen is set after fillFromJson so that it overrides whatever the fill stored.
        p.realmSet$seen(seen);
        realm.commitTransaction();
        return p;
    }

    static RecyclerView list() {
        RecyclerView list = MainActivity.instance.findViewById(R.id.products_list);
        // Robolectric does not lay views out by itself. Measuring and laying out at 1000 by 4000
        // pixels binds enough rows, and doing it on every call picks up adapter changes made since
        // the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static ProductsAdapter.ItemViewHolder row(int position) {
        // Returns null when the position is not laid out.
        return (ProductsAdapter.ItemViewHolder) list().findViewHolderForAdapterPosition(position);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static int icon(android.widget.ImageView view) {
        // Returns 0 when there is no drawable, so tests can assert that a status icon was cleared.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static long stored() {
        Realm realm = MainActivity.getRealm();
        // Counts every stored product across all searches.
        return new RealmQuery<>(realm, Product.class).count();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsProductsGroupedBySearchWithUnseenCount() throws Exception {
        long bike = search("bike");
        long lamp = search("lamp");
        product(bike, "a", false);
        product(bike, "b", true);
        product(lamp, "c", true);
        MainActivity main = startMain();
        // Two headers plus three products: bike at 0, a at 1, b at 2, lamp at 3, c at 4.
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("bike", text(row(0).title));
        assertEquals("2 items", text(row(0).countProducts));
        // One of bike's two products is unseen, so its header badge shows 1.
        assertEquals("1", text(row(0).headerNewText));
        assertEquals(View.VISIBLE, row(0).headerNew.getVisibility());
        assertEquals("Title a", text(row(1).title));
        assertEquals("12 €", text(row(1).productPrice));
        assertEquals("Very good, M", text(row(1).productDate));
        assertEquals("Lyon, France", text(row(1).productDistance));
        assertEquals(R.drawable.ic_new, icon(row(1).productStatusIcon));
        assertEquals("lamp", text(row(3).title));
        // Every lamp product is seen, so its badge is hidden.
        assertEquals(View.GONE, row(3).headerNew.getVisibility());
        assertEquals("Title c", text(row(4).title));
        assertEquals(View.GONE, main.findViewById(R.id.placeholder_no_products).getVisibility());
        // The bottom delete button stays hidden because no LocationSettings with button-down
        // enabled is stored.
        assertEquals(View.GONE, main.findViewById(R.id.btn_down_delete).getVisibility());
    }

    @Test
    public void startWithoutProductsShowsPlaceholder() {
        search("bike");
        MainActivity main = startMain();
        // A search without products adds no header row.
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.placeholder_no_products).getVisibility());
    }

    @Test
    public void searchTapAndMenuItemsOpenTheirScreens() {
        search("bike");
        long lamp = search("lamp");
        MainActivity main = startMain();
        ListView searches = main.findViewById(R.id.searches_list);
        assertEquals("lamp", searches.getAdapter().getItem(1));
        // Position 1 is lamp, and the started intent carries its id under "searchId".
        searches.performItemClick(null, 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(lamp, intent.getLongExtra("searchId", -1));
        shadowOf(main).clickMenuItem(R.id.action_add_search);
        assertEquals(AddSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerTapCollapsesAndExpandsItsSection() throws Exception {
        long bike = search("bike");
        product(bike, "a", false);
        product(search("lamp"), "b", false);
        startMain();
        // Collapsing bike removes its one product row, so the count goes from 4 to 3 and lamp's
        // header moves up to row 1.
        row(0).itemView.performClick();
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals(R.drawable.ic_arrow_down, icon(row(0).caret));
        assertEquals("lamp", text(row(1).title));
        row(0).itemView.performClick();
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals(R.drawable.ic_arrow_up, icon(row(0).caret));
        assertEquals("Title a", text(row(1).title));
    }

    @Test
    public void productTapOpensItsScreen() throws Exception {
        long bike = search("bike");
        product(bike, "a", false);
        Realm realm = MainActivity.getRealm();
        realm.beginTransaction();
        // Two price records, 20 then 12; the detail screen shows 12 as the current price and the
        // earlier 20 as the old one.
        ProductSeen.saveProductSeen(realm, "a", bike, 20);
        ProductSeen.saveProductSeen(realm, "a", bike, 12);
        realm.commitTransaction();
        MainActivity main = startMain();
        row(1).productContainer.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertEquals("Title a", text(detail.findViewById(R.id.product_detail_title)));
        assertEquals("12 €", text(detail.findViewById(R.id.product_detail_price)));
        assertEquals("Before 20 €", text(detail.findViewById(R.id.product_detail_price_old)));
        assertEquals("Lyon, France", text(detail.findViewById(R.id.product_detail_location)));
        assertEquals("Very good", text(detail.findViewById(R.id.product_detail_condition)));
        assertEquals("M", text(detail.findViewById(R.id.product_detail_size)));
        // The created time comes from created_at_ts, so the "-" placeholder is not shown.
        assertNotEquals("-", text(detail.findViewById(R.id.product_detail_created)));
        assertEquals("Desc a", text(detail.findViewById(R.id.product_detail_description)));
    }

    @Test
    public void longPressMarksFavourite() throws Exception {
        Product p = product(search("bike"), "a", false);
        startMain();
        // The long press is consumed, which is why performLongClick returns true.
        assertTrue(row(1).productContainer.performLongClick());
        assertTrue(p.isFavorite());
        assertEquals(R.drawable.ic_favorite, icon(row(1).productStatusIcon));
    }

    @Test
    public void eyeMarksItsSectionSeen() throws Exception {
        Product a = product(search("bike"), "a", false);
        Product b = product(search("lamp"), "b", false);
        startMain();
        // The eye on bike's header marks only bike's products, leaving lamp's b unseen.
        row(0).eyeHeader.performClick();
        assertTrue(a.isSeen());
        assertFalse(b.isSeen());
        assertEquals(View.GONE, row(0).headerNew.getVisibility());
        assertEquals(0, icon(row(1).productStatusIcon));
    }

    @Test
    public void binDeletesSeenNonFavouritesOfItsSectionAfterOk() throws Exception {
        long bike = search("bike");
        product(bike, "seen", true);
        product(bike, "new", false);
        // fav is seen but marked favourite, so the bin must keep it.
        product(bike, "fav", true).setFavoriteInTransaction(true);
        product(search("lamp"), "other", true);
        startMain();
        row(0).deleteHeader.performClick();
        // Cancelling deletes nothing, so all four products remain.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, stored());
        row(0).deleteHeader.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only "seen" is removed: "new" is unseen, "fav" is a favourite and "other" belongs to
        // lamp, so three remain and bike shows 2 items.
        assertEquals(3, stored());
        assertEquals("2 items", text(row(0).countProducts));
    }

    @Test
    public void bottomButtonsMarkAllSeenAndDeleteAllSeen() throws Exception {
        Realm realm = MainActivity.getRealm();
        realm.beginTransaction();
        // A LocationSettings row with id 1 and button-down enabled makes the bottom buttons
        // visible.
        realm.createObject(LocationSettings.class, 1L).setButtonDownEnabled(true);
        realm.commitTransaction();
        Product a = product(search("bike"), "a", false);
        Product b = product(search("lamp"), "b", false);
        // fav is unseen but a favourite, so mark-all-seen leaves the delete step below with
        // nothing to remove for it.
        product(search("cup"), "fav", false).setFavoriteInTransaction(true);
        MainActivity main = startMain();
        View seen = main.findViewById(R.id.btn_down_seen);
        assertEquals(View.VISIBLE, seen.getVisibility());
        seen.performClick();
        assertTrue(a.isSeen() && b.isSeen());
        assertEquals(View.GONE, row(0).headerNew.getVisibility());
        main.findViewById(R.id.btn_down_delete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, stored());
        main.findViewById(R.id.btn_down_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // After all products were marked seen, a and b are deleted and only fav is left, so the
        // list shows the cup header plus fav.
        assertEquals(1, stored());
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        long bike = search("bike");
        MainActivity main = startMain();
        // The product is added after start, so only the refresh can make it appear.
        product(bike, "a", false);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swiperefresh_products);
        long t = SystemClock.uptimeMillis();
        // A touch at y 10 dragged to 800 pulls far enough down to start the refresh spinner before
        // the lift.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 500, e[1], 0));
        }
        assertTrue(swipe.isRefreshing());
        // The spinner calls the listener when its animation ends, which Robolectric never draws
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // One header plus the product added after start.
        assertEquals(2, list().getAdapter().getItemCount());
        // After two seconds of looper time have run, the refresh indicator has been turned off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(swipe.isRefreshing());
    }
}
