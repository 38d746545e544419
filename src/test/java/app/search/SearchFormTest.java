/*
 * Drives the add-search and search-detail screens under Robolectric, sets every control, then
 * reads back the SearchFilter that was stored in the Realm. pick works the choice dialogs, drag
 * sends touch gestures to range bars by percentage of their width, create stores a fully filled
 * search directly, and openFromMain launches the detail screen from a click on the main list. Each
 * test first calls startMain from AppTest. Dialog work is followed by idling the main looper so
 * that callbacks posted by the clicks have run before the assertions.
 */
package app.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.CountDownLatch;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.migration.Product;
import app.migration.ProductSeen;
import app.migration.SearchFilter;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmQuery;
import rstu.vintalerts.AppTest;
import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;
import rstu.vintalerts.views.search_detail.AddSearchActivity;
import rstu.vintalerts.views.search_detail.SearchDetailActivity;
import search.RealmQueries;

public class SearchFormTest extends AppTest {

    /**
     * Runs everything queued on the main looper, so work that click handlers post (dialog
     * dismissal, label updates) is done before the caller checks the result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps input, ticks the rows at positions in its choice dialog, presses Done. */
    private static void pick(View input, int... positions) {
        input.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.findViewById(R.id.choice_list);
        // Each click toggles its row, so a position given twice ends up unticked; the size check
        // with positions 1, 1 relies on this.
        for (int position : positions) {
            list.performItemClick(null, position, position);
        }
        // The positive button commits the ticked rows to the input; dismissing any other way is
        // not exercised here.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Touches the bar at the first value, moves through the others, lifts at the last. */
    private static void drag(View bar, float... values) {
        // Runs values.length + 1 steps: step 0 is DOWN, the middle steps are MOVE, and an extra
        // final step is UP at the last value. For example, drag(bar, 100, 30, 100) sends DOWN at
        // 100%, MOVE at 30%, MOVE at 100% and UP at 100%, while drag(bar, 5) sends only DOWN and
        // UP at 5%.
        for (int i = 0; i <= values.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < values.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // The value is a percentage of the bar's current width, so with a 400-pixel bar the
            // value 5 becomes x = 20.
            float x = bar.getWidth() * values[Math.min(i, values.length - 1)] / 100;
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
        }
    }

    /**
     * Only the query text and distance vary between callers. The fixed values, such as a price
     * range of 10 to 60, "new|good", "fr", sizes "2|3" and a frequency of 60, are the ones the
     * detail-screen test expects to see displayed. Multi-choice values are stored as ids joined by
     * "|".
     */
    private static SearchFilter create(String text, Integer distance) {
        return SearchFilter.create(text, true, true, false, 10, 60, distance, "100", "new|good", true, false, false,
                "fr", "1904", "2|3", "53", "1", "6", true, "", "", "", "", 60, "1", true, true, "red", "broken");
    }

    private SearchDetailActivity openFromMain(MainActivity main, int position) {
        // The main list is refreshed first so that searches created after startMain have rows;
        // otherwise the clicked position might not exist.
        MainActivity.refreshSearches();
        main.searchesList.performItemClick(null, position, position);
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built here from that intent, which carries the search id.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
    }

    @Test
    public void addSearchStoresWhatTheFormShows() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_add_search);
        AddSearchActivity add = Robolectric.buildActivity(AddSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        add.vintedImage.performClick(); // the only site stays on
        assertTrue(add.vintedEnabled);
        // Wallapop is switched on and then off again around enabling Milanuncios. The stored
        // search therefore has Vinted and Milanuncios, and only the Milanuncios filter block is
        // visible.
        add.wallapopImage.performClick();
        add.milanunciosImage.performClick();
        add.wallapopImage.performClick();
        assertEquals(View.GONE, add.wallapopFiltersContainer.getVisibility());
        assertEquals(View.VISIBLE, add.milanunciosFiltersContainer.getVisibility());
        assertEquals(R.drawable.web_wallapop_disabled, shadowOf(add.wallapopImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.web_milanuncios, shadowOf(add.milanunciosImage.getDrawable()).getCreatedFromResId());
        // Shipping and swap each start off and are turned on here; the final checks expect both
        // stored as true.
        add.shippingImage.performClick();
        add.swapSwitch.performClick();

        // Progress 20 and 60 are shown and stored as 10 € and 60 €.
        add.priceBar.setProgress(20, 60);
        assertEquals("From 10 € to 60 €", add.priceInputText.getText().toString());
        drag(add.distanceBar, 5);
        // The gesture passes through 30% but lifts at 100%, and the label shows "Any distance", so
        // the lift position decides the value. Dragging back to 5% restores "Up to 2 km", which is
        // what gets stored as distance 2.
        drag(add.distanceBar, 100, 30, 100);
        assertEquals("Any distance", add.distanceInputText.getText().toString());
        drag(add.distanceBar, 5);
        assertEquals("Up to 2 km", add.distanceInputText.getText().toString());
        // Progress 50 on the frequency bar is stored as 30.
        add.frequencyBar.setProgress(50);

        // The Wallapop inputs are still filled while their container is hidden, and the final
        // check shows their values are stored anyway.
        pick(add.wallapopCategoryInput, 1);
        // Rows 1 and 3 are shown as their labels separated by a blank line, and are stored as
        // "new|good".
        pick(add.wallapopConditionInput, 1, 3);
        assertEquals("New\n\nGood", add.wallapopConditionInput.getText().toString());
        pick(add.vintedCountryInput, 2);
        assertEquals("France", add.vintedCountryInput.getText().toString());
        assertEquals(R.drawable.flag_fr, shadowOf(add.vintedCountryIcon.getDrawable()).getCreatedFromResId());
        pick(add.vintedCategoryInput, 1);
        // Ticking row 1 twice leaves nothing selected, which displays "Any". The next pick ticks
        // rows 1 and 2, which are stored as "2|3".
        pick(add.vintedSizeInput, 1, 1);
        assertEquals("Any", add.vintedSizeInput.getText().toString());
        pick(add.vintedSizeInput, 1, 2);
        pick(add.vintedBrandInput, 1);
        pick(add.vintedColorInput, 1);
        pick(add.vintedConditionInput, 1);
        assertEquals("New with tags", add.vintedConditionInput.getText().toString());
        pick(add.milanunciosCategoryInput, 1);
        pick(add.milanunciosLocationInput, 1);
        pick(add.milanunciosOfferInput, 2);
        pick(add.milanunciosDealerInput, 1);
        pick(add.notificationTypeInput, 1);
        assertEquals("New items only", add.notificationTypeInput.getText().toString());

        // Both info icons open an alert whose message mentions words; only that substring is
        // checked.
        for (View info : new View[]{add.exactWordsInfo, add.forbiddenWordsInfo}) {
            info.performClick();
            ShadowAlertDialog shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(shown.getMessage().toString().contains("words"));
        }

        add.textQueryInput.setText("bike");
        // The comma-and-newline input is stored as "red,blue", so line breaks are dropped on save.
        add.exactWordsInput.setText("red,\nblue");
        add.forbiddenWordsInput.setText("broken");
        add.saveButton.performClick();
        // Save finishes the activity only after the search has been written, which the reads below
        // depend on.
        assertTrue(add.isFinishing());

        SearchFilter s = SearchFilter.findAllSearches().get(0);
        assertEquals("bike", s.getTextQuery());
        assertFalse(s.isWallapopEnabled());
        assertTrue(s.isVintedEnabled() && s.isMilanunciosEnabled());
        assertTrue(s.isShippingEnabled() && s.isSwapEnabled());
        assertEquals(Integer.valueOf(10), s.getPriceLow());
        assertEquals(Integer.valueOf(60), s.getPriceHigh());
        assertEquals(Integer.valueOf(2), s.getDistance());
        assertEquals(Integer.valueOf(30), s.getFrequency());
        // Each picked value appears in pick order, with multi-choice ids joined by "|"; for
        // example, the Vinted size rows 1 and 2 became "2|3".
        assertEquals("100 new|good fr 1904 2|3 53 1 6 1 28 s part 1",
                String.join(" ", s.getWallapopCategory(), s.getWallapopCondition(), s.getVintedCountry(),
                        s.getVintedCategory(), s.getVintedSize(), s.getVintedBrand(), s.getVintedColor(),
                        s.getVintedCondition(), s.getMilanunciosCategory(), s.getMilanunciosLocation(),
                        s.getMilanunciosOffer(), s.getMilanunciosDealer(), s.getNotificationType()));
        assertEquals("red,blue", s.getExactWords());
        assertEquals("broken", s.getForbiddenWords());
        // Vibration and sound were never touched, so these are the defaults: both on, and the
        // search enabled.
        assertTrue(s.isVibrationEnabled() && s.isSoundEnabled() && !s.isDisabled());
    }

    @Test
    public void cancelStoresNothing() {
        startMain();
        // Built without an intent, the activity opens as an empty new-search form; startMain is
        // still called first, as in every test.
        AddSearchActivity add = Robolectric.buildActivity(AddSearchActivity.class).setup().get();
        add.textQueryInput.setText("bike");
        // The hardware keyboard hidden, once with the query focused and once with nothing focused
        Configuration hidden = new Configuration(add.getResources().getConfiguration());
        hidden.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
        add.textQueryInput.requestFocus();
        // Hiding the hardware keyboard clears focus from the query field. The second call, made
        // with nothing focused, must not fail.
        add.onConfigurationChanged(hidden);
        assertNull(add.getCurrentFocus());
        add.onConfigurationChanged(hidden);
        add.cancelButton.performClick();
        assertTrue(add.isFinishing());
        assertEquals(0, SearchFilter.findAllSearches().size());
    }

    @Test
    public void savedSearchShowsItsValuesAndSavesEdits() {
        MainActivity main = startMain();
        // A distance of 2 makes the form show "Up to 2 km"; every other value comes from the fixed
        // ones in create.
        create("bike", 2);
        SearchDetailActivity detail = openFromMain(main, 0);

        assertEquals(View.VISIBLE, detail.searchToolbar.getVisibility());
        assertEquals("bike", detail.textQueryInput.getText().toString());
        assertEquals("From 10 € to 60 €", detail.priceInputText.getText().toString());
        assertEquals("Up to 2 km", detail.distanceInputText.getText().toString());
        assertEquals("60", detail.frequencyValue.getText().toString());
        assertEquals("New\n\nGood", detail.wallapopConditionInput.getText().toString());
        assertEquals("France", detail.vintedCountryInput.getText().toString());
        assertEquals("XS\n\nS", detail.vintedSizeInput.getText().toString());
        assertEquals("New items only", detail.notificationTypeInput.getText().toString());
        // Milanuncios shows its disabled icon because create stores it switched off.
        assertEquals(R.drawable.web_milanuncios_disabled,
                shadowOf(detail.milanunciosImage.getDrawable()).getCreatedFromResId());

        detail.textQueryInput.setText("car");
        // Distance progress 50 to 100 is stored as 15.
        detail.distanceBar.setProgress(50, 100);
        // The stored sizes "2|3" start with rows 1 and 2 ticked; clicking row 2 unticks it,
        // leaving "2".
        pick(detail.vintedSizeInput, 2);
        detail.saveButton.performClick();
        assertTrue(detail.isFinishing());

        SearchFilter s = SearchFilter.findAllSearches().get(0);
        assertEquals("car", s.getTextQuery());
        assertEquals(Integer.valueOf(15), s.getDistance());
        assertEquals("2", s.getVintedSize());
        // The untouched fields keep the values create stored, so saving rewrites only what
        // changed.
        assertEquals("new|good", s.getWallapopCondition());
        assertEquals(Integer.valueOf(60), s.getFrequency());
        assertEquals(Integer.valueOf(10), s.getPriceLow());
    }

    @Test
    public void switchDisablesAndEnablesTheSearch() {
        MainActivity main = startMain();
        SearchFilter s = create("bike", null);
        SearchDetailActivity detail = openFromMain(main, 0);
        // The enable switch lives in the action view of the toolbar's disable menu item.
        SwitchCompat enabled = detail.searchToolbar.getMenu().findItem(R.id.action_disable)
                .getActionView().findViewById(R.id.switchForActionBar);
        assertTrue(enabled.isChecked());

        // Unchecking writes the disabled flag to the store at once, with no save button; s reads
        // that change back.
        enabled.setChecked(false);
        assertTrue(s.isDisabled());
        assertEquals(View.VISIBLE, detail.disabledTextView.getVisibility());
        // A freshly opened detail screen also shows the notice, so the flag is read from the store
        // and not from this screen's state.
        assertEquals(View.VISIBLE, openFromMain(main, 0).disabledTextView.getVisibility());

        enabled.setChecked(true);
        assertFalse(s.isDisabled());
        assertEquals(View.GONE, detail.disabledTextView.getVisibility());
    }

    @Test
    public void deleteRemovesTheSearchAndItsProducts() throws Exception {
        MainActivity main = startMain();
        // Position 0 in the main list is the first search created, "bike", so the detail screen
        // opened below deletes gone and keeps kept.
        long gone = create("bike", null).getId();
        long kept = create("car", null).getId();
        Realm realm = MainActivity.getRealm();
        realm.beginTransaction();
        // p1 belongs to the search being deleted and p2 to the one kept; a ProductSeen record is
        // also attached to p1 under gone.
        for (String id : new String[]{"p1", "p2"}) {
            Product product = realm.createObject(Product.class, id);
            product.realmSet$searchId(id.equals("p1") ? gone : kept);
            product.realmSet$source(3);
        }
        ProductSeen.saveProductSeen(realm, "p1", gone, 5);
        realm.commitTransaction();
        SearchDetailActivity detail = openFromMain(main, 0);

        CountDownLatch hold = new CountDownLatch(1);
        // The Realm async executor is blocked with a task that waits on the latch. This keeps the
        // delete queued behind it, so the progress dialog can be seen while it is still showing.
        BaseRealm.asyncTaskExecutor.submit(() -> { hold.await(); return null; });
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        // Confirms the delete alert; the activity finishes at once while the deletion is still
        // pending.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(detail.isFinishing());
        Dialog progress = ShadowAlertDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Releasing the latch lets the delete run. The empty task submitted next is waited on, and
        // the looper is then idled so that the completion callback posted to the main thread
        // closes the progress dialog.
        hold.countDown();
        BaseRealm.asyncTaskExecutor.submit(() -> { }).get();
        idle();
        assertFalse(progress.isShowing());
        SearchFilter left = SearchFilter.findAllSearches().get(0);
        assertEquals(1, SearchFilter.findAllSearches().size());
        assertEquals(kept, left.getId());
        RealmQuery<Product> products = RealmQueries.query(realm, realm, Product.class);
        assertEquals("p2", products.findFirst().getProductId());
        assertEquals(1, products.count());
        // Deleting a search also removes its products and ProductSeen records, leaving only p2.
        assertEquals(0, RealmQueries.query(realm, realm, ProductSeen.class).count());
        // The main list now holds one search, so it was refreshed after the deletion.
        assertEquals(1, main.searchesList.getCount());
    }
}
