/*
 * Robolectric checks of the settings screens. Switches must show the stored LocationSettings
 * values and write back to them. Rows must open the inactivity screen, a mail chooser and help
 * dialogs. Searches exported to external storage must import back unchanged. Each test starts
 * MainActivity first and reaches the store through MainActivity.getRealm(). Values the test itself
 * writes go inside a transaction.
 */
package rstu.vintalerts.views.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import app.migration.LocationSettings;
import app.migration.SearchFilter;
import app.settings.listeners.BackgroundSwitchListener;
import app.settings.listeners.InactivitySwitchListener;
import app.settings.listeners.NotificationsSwitchListener;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import rstu.vintalerts.AppTest;
import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

public class SettingsTest extends AppTest {

    /**
     * The settings are fetched on every call rather than kept in a field, so each assertion asks
     * the store afresh.
     */
    private LocationSettings settings() {
        return LocationSettings.getSettings(MainActivity.getRealm());
    }

    private SettingsActivity startSettings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Clicks a view, runs what the click posted to the main looper, and returns the newest dialog.
     * If the click showed none, this is a dialog from earlier in the test, or null if the test has
     * shown none. exportAsksForStorageAndFailsQuietly relies on that null.
     */
    private AlertDialog click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Reads each switch's checked state, taps it, and then checks that the stored value flipped.
     */
    @Test
    public void switchesShowAndStoreTheirSettings() {
        startMain();
        Realm realm = MainActivity.getRealm();
        // The values are written before SettingsActivity starts, so the switches must pick them up
        // when the screen is created.
        realm.beginTransaction();
        settings().setDataSavingEnabled(true);
        settings().setDisabledSearchesEnabled(false);
        realm.commitTransaction();
        SettingsActivity activity = startSettings();
        int[] ids = {R.id.switch_datasaving, R.id.switch_disabled_searches, R.id.switch_btn_down};
        // The expected starting states. Data saving was stored true and disabled searches false;
        // button-down was never set, so false is its default. After one tap each, the stored
        // values are false, true and true.
        boolean[] stored = {true, false, false};
        for (int i = 0; i < ids.length; i++) {
            CompoundButton button = activity.findViewById(ids[i]);
            assertEquals(stored[i], button.isChecked());
            button.performClick();
        }
        assertFalse(settings().isDataSavingEnabled());
        assertTrue(settings().isDisabledSearchesEnabled());
        assertTrue(settings().isButtonDownEnabled());
    }

    /**
     * Both the inactivity row and the inactivity switch must open InactivityConfigActivity for a
     * result. When that result comes back, the switch must reflect the stored value.
     */
    @Test
    public void inactivityRowAndSwitchOpenTheInactivityScreen() {
        startMain();
        SettingsActivity activity = startSettings();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.inactity_container).performClick();
        Intent opened = shadow.getNextStartedActivityForResult().intent;
        assertEquals(InactivityConfigActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        long now = SystemClock.uptimeMillis();
        // The switch is driven by a raw down, move, up sequence at (1,1), as a finger would drive
        // it, rather than by performClick. The assertNull below shows that the sequence starts the
        // screen exactly once.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            SettingsActivity.inactivitySwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
        opened = shadow.getNextStartedActivityForResult().intent;
        assertEquals(InactivityConfigActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadow.getNextStartedActivityForResult());

        Realm realm = MainActivity.getRealm();
        realm.beginTransaction();
        settings().setInactivityEnabled(true);
        realm.commitTransaction();
        // Inactivity is stored as on before the result is delivered, so the switch can only be
        // checked if the activity reads the store again when the result arrives.
        shadow.receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue(SettingsActivity.inactivitySwitch.isChecked());
    }

    /**
     * Tapping hour boxes on the inactivity screen writes the stored list of hours and the
     * inactivity flag, keeps the toolbar switch in step, and shows or hides disabledText.
     */
    @Test
    public void hoursAndToolbarSwitchSetInactivity() {
        startMain();
        InactivityConfigActivity activity = Robolectric.buildActivity(InactivityConfigActivity.class).setup().get();
        // Runs the tasks the screen posted while being set up before any box is read or clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        CompoundButton toolbarSwitch = activity.findViewById(R.id.switchForActionBar);
        int[] boxes = {R.id.cb12, R.id.cb0, R.id.cb5};
        for (int id : boxes) activity.findViewById(id).performClick();
        // The boxes are tapped in the order 12, 0, 5, yet the stored text is "0,5,12,": the hours
        // come out ascending, each followed by a comma, trailing one included.
        assertEquals("0,5,12,", settings().getInactivityOptions());
        assertTrue(settings().isInactivityEnabled());
        assertTrue(toolbarSwitch.isChecked());
        assertEquals(View.GONE, activity.disabledText.getVisibility());
        // Tapping the same three boxes again clears them. An empty list must also turn inactivity
        // off and show the disabled text.
        for (int id : boxes) activity.findViewById(id).performClick();
        assertEquals("", settings().getInactivityOptions());
        assertFalse(settings().isInactivityEnabled());
        assertFalse(toolbarSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.disabledText.getVisibility());

        // The toolbar switch alone turns inactivity on and off, with no hour checked.
        toolbarSwitch.performClick();
        assertTrue(settings().isInactivityEnabled());
        assertEquals(View.GONE, activity.disabledText.getVisibility());
        toolbarSwitch.performClick();
        assertFalse(settings().isInactivityEnabled());
        assertEquals(View.VISIBLE, activity.disabledText.getVisibility());
    }

    @Test
    public void contactOffersAnEmailWithTheDevice() {
        startMain();
        SettingsActivity activity = startSettings();
        activity.findViewById(R.id.contact_container).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The assertion message is the mail text, so a failure shows what was actually sent. Under
        // Robolectric, Build.MODEL and SDK_INT come from the simulated device.
        assertTrue(text, text.contains(Build.MODEL) && text.contains("SDK " + Build.VERSION.SDK_INT));
    }

    @Test
    public void notificationsAndBackgroundRowsShowTheirDialogs() {
        startMain();
        SettingsActivity activity = startSettings();
        AlertDialog dialog = click(activity, R.id.setup_notifications_container);
        // Titles are compared with the string resources, so a change in wording does not break the
        // test.
        assertEquals(activity.getString(R.string.config_notifications_title), shadowOf(dialog).getTitle().toString());
        dialog = click(activity, R.id.background_problem_container);
        assertEquals(activity.getString(R.string.settings_background), shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
    }

    /**
     * Calls each listener directly with a null button, as no view does, and checks that it writes
     * its flag. The loop writes true and then false, so both directions are checked, including a
     * write that turns a flag off.
     */
    @Test
    public void unusedListenersStoreTheirSwitchState() {
        startMain();
        for (boolean on : new boolean[] {true, false}) {
            NotificationsSwitchListener.INSTANCE.onCheckedChanged(null, on);
            BackgroundSwitchListener.INSTANCE.onCheckedChanged(null, on);
            InactivitySwitchListener.INSTANCE.onCheckedChanged(null, on);
            assertEquals(on, settings().realmGet$notificationsOn());
            // background is read as a field, while the other two flags are read through accessors.
            assertEquals(on, settings().background);
            assertEquals(on, settings().isInactivityEnabled());
        }
    }

    /**
     * Every search gets the same non-text settings, so the final comparison of the two exports
     * catches any field lost in the round trip. Only the text and the swap flag differ between
     * searches.
     */
    private static SearchFilter search(String text, boolean swap) {
        return SearchFilter.create(text, true, true, false, 10, 200, 5, "12", "new|used", true, false, true,
                "fr", "4", "206|207", "53", "1", "6", swap, "", "", "", "", 60, "1", true, false, "red,blue", "broken");
    }

    /**
     * Exactly one file may exist in the "Vint Alerts" folder. The round-trip test exports twice
     * and still expects one file, so a second export must keep the same file name or replace the
     * file.
     */
    private String export(SettingsActivity activity) throws Exception {
        AlertDialog dialog = click(activity, R.id.export_searches_container);
        File[] files = new File(Environment.getExternalStorageDirectory(), "Vint Alerts").listFiles();
        assertEquals(1, files.length);
        assertTrue(message(dialog).endsWith(" as " + files[0].getName()));
        return new String(Files.readAllBytes(files[0].toPath()));
    }

    /**
     * The import row must launch its picker with request code 1313. The picker is answered with
     * RESULT_OK and a file: URI. The message of the dialog that then appears is returned.
     */
    private String importFile(SettingsActivity activity, File file) {
        activity.findViewById(R.id.import_searches_container).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1313, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return message((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Export must show no dialog in either case: when the storage permissions are missing, and
     * when they are granted but the folder cannot be made.
     */
    @Test
    public void exportAsksForStorageAndFailsQuietly() throws Exception {
        startMain();
        search("bike", false);
        SettingsActivity activity = startSettings();
        // Without the permissions, the click must ask for them and show no dialog; click returns
        // null because this test has shown no dialog yet.
        assertNull(click(activity, R.id.export_searches_container));
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // createNewFile returns true only if nothing had that name yet. It places a plain file
        // where the export folder would go, so the second export must fail without a dialog.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Vint Alerts").createNewFile());
        assertNull(click(activity, R.id.export_searches_container));
    }

    /**
     * Export, delete all searches, import the file, and export again: the second file must equal
     * the first, byte for byte. A file that is not JSON must end in the failure dialog.
     */
    @Test
    public void exportedSearchesImportAgain() throws Exception {
        startMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The comma inside "bike, red" shows that commas in a query survive the file format.
        search("bike, red", true);
        search("lamp", false);
        SettingsActivity activity = startSettings();
        String exported = export(activity);
        assertTrue(exported, exported.contains("\"textQuery\": \"bike, red\""));

        Realm realm = MainActivity.getRealm();
        realm.beginTransaction();
        // The searches are deleted inside a transaction, so the import has to recreate both from
        // the file alone.
        new RealmQuery<>(realm, SearchFilter.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        File file = new File(activity.getCacheDir(), "searches.txt");
        Files.write(file.toPath(), exported.getBytes());
        // The message starts with the count of imported searches: two searches were exported, so
        // "2 ".
        assertTrue(importFile(activity, file).startsWith("2 "));
        RealmResults<SearchFilter> all = new RealmQuery<>(realm, SearchFilter.class).findAll();
        // get(0) is bike, so the import keeps the order in which the searches were saved.
        assertEquals("bike, red", all.get(0).getTextQuery());
        assertTrue(all.get(0).isSwapEnabled());
        assertEquals("red,blue", all.get(0).getExactWords());
        // The same text again means no field was lost or reordered; the order of searches and the
        // JSON layout must both match.
        assertEquals(exported, export(activity));

        try (FileWriter writer = new FileWriter(file)) {
            writer.write("not json");
        }
        importFile(activity, file);
        assertEquals(activity.getString(R.string.settings_import_searches_fail_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
