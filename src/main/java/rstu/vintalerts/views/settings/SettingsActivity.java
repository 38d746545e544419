/*
 * Builds the settings screen by showing each flag stored in LocationSettings on its switch and
 * wiring every row to a listener. It also imports saved searches from a JSON file whose URI comes
 * back as an activity result. onCreate sets each switch from its flag before attaching that
 * switch's listener, registers a result launcher handled by
 * ResultCallbacks.inactivityConfigClosed, and gives SettingsClickListener a numeric code per row.
 * For request 1313, onActivityResult passes the returned URI to importSearches. importSearches
 * creates one SearchFilter per array element, counts successes in amountSuccessfullyImported and
 * returns the last error text, after which onActivityResult shows a success or failure dialog.
 */
package rstu.vintalerts.views.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import callbacks.ResultCallbacks;

import listeners.ButtonDownSwitchListener;
import listeners.DataSavingSwitchListener;
import listeners.DisabledSearchesSwitchListener;
import app.settings.listeners.InactivityConfigTouchListener;
import app.settings.listeners.SettingsClickListener;

import app.migration.LocationSettings;
import app.migration.SearchFilter;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

import util.ChoicesLoader;
import styles.SearchViewStyler;

public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * Registered in onCreate; its results go to ResultCallbacks.inactivityConfigClosed.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> inactivityConfigLauncher;

    /**
     * Static, so it holds the switch of the most recently created SettingsActivity.
     */
    public static SwitchCompat inactivitySwitch;
    
    /**
     * Set to this in onCreate and used for styling and for the import dialogs.
     */
    public SettingsActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = this;

        setContentView(R.layout.activity_settings);

        Toolbar myToolbar = findViewById(R.id.settings_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle(R.string.settings_label);

        TextView inactivity_text = findViewById(R.id.inactivity_text);
        TextView datasaving_text = findViewById(R.id.datasaving_text);
        TextView datasaving_sub = findViewById(R.id.datasaving_sub);
        TextView disabled_searches_text = findViewById(R.id.disabled_searches_text);
        TextView disabled_searches_sub = findViewById(R.id.disabled_searches_sub);
        TextView btn_down_text = findViewById(R.id.btn_down_text);
        TextView setup_notifications_text = findViewById(R.id.setup_notifications_text);
        TextView background_problem_text = findViewById(R.id.background_problem_text);
        TextView background_problem_sub = findViewById(R.id.background_problem_sub);
        TextView import_searches_text = findViewById(R.id.import_searches_text);
        TextView export_searches_text = findViewById(R.id.export_searches_text);
        TextView contact_text = findViewById(R.id.contact_text);
        TextView contact_sub = findViewById(R.id.contact_sub);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        inactivitySwitch = findViewById(R.id.switch_inactivty);

        // The switch starts from the stored inactivity flag and gets no change listener here, only
        // the touch listener below.
        inactivitySwitch.setChecked(LocationSettings.getSettings(rstu.vintalerts.views.MainActivity.getRealm()).isInactivityEnabled());

        // AndroidX requires the launcher to be registered before the activity is started, which is
        // why this happens in onCreate and not when a row is tapped.
        inactivityConfigLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ResultCallbacks.inactivityConfigClosed);

        inactivitySwitch.setOnTouchListener(new InactivityConfigTouchListener(this));
        RelativeLayout inactityContainer = findViewById(R.id.inactity_container);
        // Row codes for SettingsClickListener: 0 contact, 1 inactivity, 2 notification setup, 3
        // background problem, 4 export, 5 import.
        inactityContainer.setOnClickListener(new SettingsClickListener(this, 1));

        SwitchCompat datasaving_text_switch = findViewById(R.id.switch_datasaving);
        // Each switch below takes its stored flag before its listener is attached, so the initial
        // setChecked does not reach the listener.
        datasaving_text_switch.setChecked(LocationSettings.getSettings(MainActivity.getRealm()).isDataSavingEnabled());
        datasaving_text_switch.setOnCheckedChangeListener(DataSavingSwitchListener.INSTANCE);

        SwitchCompat disabled_searches_switch = findViewById(R.id.switch_disabled_searches);
        disabled_searches_switch.setChecked(LocationSettings.getSettings(MainActivity.getRealm()).isDisabledSearchesEnabled());
        disabled_searches_switch.setOnCheckedChangeListener(DisabledSearchesSwitchListener.INSTANCE);

        SwitchCompat btn_down_switch = findViewById(R.id.switch_btn_down);
        btn_down_switch.setChecked(LocationSettings.getSettings(MainActivity.getRealm()).isButtonDownEnabled());
        btn_down_switch.setOnCheckedChangeListener(ButtonDownSwitchListener.INSTANCE);

        RelativeLayout setup_notifications_container = findViewById(R.id.setup_notifications_container);
        setup_notifications_container.setOnClickListener(new SettingsClickListener(this, 2));
        // Below Android 8.0 (API 26), the notification setup row and its delimiter are hidden,
        // though its click listener is still attached.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setup_notifications_container.setVisibility(View.GONE);
            findViewById(R.id.setup_notifications_delimiter).setVisibility(View.GONE);
        }

        RelativeLayout background_problem_container = findViewById(R.id.background_problem_container);
        background_problem_container.setOnClickListener(new SettingsClickListener(this, 3));

        RelativeLayout export_searches_container = findViewById(R.id.export_searches_container);
        export_searches_container.setOnClickListener(new SettingsClickListener(this, 4));

        RelativeLayout import_searches_container = findViewById(R.id.import_searches_container);
        import_searches_container.setOnClickListener(new SettingsClickListener(this, 5));

        RelativeLayout contact_container = findViewById(R.id.contact_container);
        contact_container.setOnClickListener(new SettingsClickListener(this, 0));

        // All thirteen labels get the same DETAIL style.
        SearchViewStyler.DETAIL.apply(activity, inactivity_text);
        SearchViewStyler.DETAIL.apply(activity, btn_down_text);
        SearchViewStyler.DETAIL.apply(activity, datasaving_text);
        SearchViewStyler.DETAIL.apply(activity, datasaving_sub);
        SearchViewStyler.DETAIL.apply(activity, disabled_searches_text);
        SearchViewStyler.DETAIL.apply(activity, disabled_searches_sub);
        SearchViewStyler.DETAIL.apply(activity, setup_notifications_text);
        SearchViewStyler.DETAIL.apply(activity, background_problem_text);
        SearchViewStyler.DETAIL.apply(activity, background_problem_sub);
        SearchViewStyler.DETAIL.apply(activity, import_searches_text);
        SearchViewStyler.DETAIL.apply(activity, export_searches_text);
        SearchViewStyler.DETAIL.apply(activity, contact_text);
        SearchViewStyler.DETAIL.apply(activity, contact_sub);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1313, RESULT_OK and a data URI is handled; anything else
        // stops after the super call.
        if (requestCode == 1313 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri path = data.getData();
            // Any non-empty error selects the failure dialog, even when some searches were
            // created. For example, with three searches of which one fails, two are stored but the
            // dialog shows only the failure message.
            String errorMessage = path == null ? "" : importSearches(path);
            if (path != null && errorMessage.equals("")) {
                new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.settings_import_searches_title))
                    .setMessage(amountSuccessfullyImported + " " + activity.getString(R.string.settings_import_searches_text))
                    .setPositiveButton(android.R.string.ok, null).show();
            } else {
                new AlertDialog.Builder(activity)
                    .setTitle(R.string.settings_import_searches_fail_title)
                    .setMessage(errorMessage)
                    .setPositiveButton(android.R.string.ok, null).show();
            }
        }
    }

    /**
     * Reset at the start of each importSearches call and read by onActivityResult right after it
     * returns, for the success dialog.
     */
    private int amountSuccessfullyImported;

    // returns the last error message, or an empty string if every search was imported
    private String importSearches(Uri path) {
        String error = "";
        ContentResolver cr = activity.getContentResolver();

        amountSuccessfullyImported = 0;

        try {
            // The URI is opened through the ContentResolver. An IOException or JSONException
            // raised while opening or parsing ends the import before any search is created and
            // becomes the returned error.
            InputStream stream = cr.openInputStream(path);
            JSONArray jsonSearches = ChoicesLoader.parse(stream);

            // If an element is not an object, getJSONObject throws a JSONException that leaves the
            // loop. Searches created before it stay stored and counted, and the rest are never
            // read.
            for (int i = 0; i < jsonSearches.length(); i++)
            {
                JSONObject jsonSearch = jsonSearches.getJSONObject(i);
                
                // Missing keys fall back to the org.json defaults: empty strings, false, and 0 for
                // distance.
                String textQuery = jsonSearch.optString("textQuery");
                boolean searchWal = jsonSearch.optBoolean("searchWal");
                boolean searchVin = jsonSearch.optBoolean("searchVin");
                boolean searchMil = jsonSearch.optBoolean("searchMil");

                // -1 marks an absent price and becomes null, so a price written as -1 in the file
                // is also treated as absent. A price of 0 is kept: {"priceLow":0} gives 0, and a
                // missing priceHigh gives null.
                int tmpPriceLow = jsonSearch.optInt("priceLow", -1);
                Integer priceLow = tmpPriceLow == -1 ? null : tmpPriceLow;
                int tmpHigh = jsonSearch.optInt("priceHigh", -1);
                Integer priceHigh = tmpHigh == -1 ? null : tmpHigh;
                Integer distance = jsonSearch.optInt("distance");

                String categoryWal = jsonSearch.optString("categoryWal");
                String conditionWal = jsonSearch.optString("conditionWal");
                boolean shippingWal = jsonSearch.optBoolean("shippingWal");
                boolean exchangeWal = jsonSearch.optBoolean("exchangeWal");
                boolean urgentWal = jsonSearch.optBoolean("urgentWal");

                String countryVin = jsonSearch.optString("countryVin");
                String categoryVin = jsonSearch.optString("categoryVin");
                String sizeVin = jsonSearch.optString("sizeVin");
                String brandVin = jsonSearch.optString("brandVin");
                String colorVin = jsonSearch.optString("colorVin");
                String conditionVin = jsonSearch.optString("conditionVin");
                boolean swapVin = jsonSearch.optBoolean("swapVin");

                String categoryMil = jsonSearch.optString("categoryMil");
                String locationMil = jsonSearch.optString("locationMil");
                String offerMil = jsonSearch.optString("offerMil");
                String dealerMil = jsonSearch.optString("dealerMil");

                // frequency falls back to 1 when the key is missing or cannot be read as a number.
                Integer frequency = jsonSearch.optInt("frequency", 1);

                String notificationType = jsonSearch.optString("notificationType");
                boolean vibrate = jsonSearch.optBoolean("vibrate");
                boolean sound = jsonSearch.optBoolean("sound");

                String exactWords = jsonSearch.optString("exactWords");
                String forbiddenWords = jsonSearch.optString("forbiddenWords");

                // a search that cannot be created is skipped, the rest are still imported
                try {
                    SearchFilter.create(textQuery, searchWal, searchVin, searchMil,
                            priceLow, priceHigh, distance,
                            categoryWal, conditionWal, shippingWal, exchangeWal, urgentWal,
                            countryVin, categoryVin, sizeVin, brandVin, colorVin, conditionVin, swapVin,
                            categoryMil, locationMil, offerMil, dealerMil,
                            frequency, notificationType, vibrate, sound, exactWords, forbiddenWords);
                    // Counted only after create returns without throwing.
                    amountSuccessfullyImported++;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Each failure replaces error, so only the last failure's text is returned.
                    error = e.toString();
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            error = e.toString();
        }
        // An empty result also covers an empty array, where the count stays 0 and the success
        // dialog reports zero searches.
        return error;
    }
}
