/*
 * Serves several buttons with one click listener whose action is picked by the index fixed at
 * construction. The settings constructor takes an index from the caller for feedback email, the
 * inactivity screen, two help dialogs, exporting saved searches to a text file and picking a file
 * to import; the search constructor fixes index 6, which falls to the country chooser. Each branch
 * casts target to the activity it expects, so index and target type must match. Export reads every
 * SearchFilter from MainActivity's realm, keeps a fixed set of fields and writes them to external
 * storage, reporting failures to Crashlytics.
 */
package app.settings.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.migration.SearchFilter;

import search.CountryChoiceListener;
import app.search.SearchActivity;

import util.ChoiceDialogBuilder;

import util.StorageHelper;

import com.google.gson.Gson;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.NonFatalReportTask;
import com.google.firebase.crashlytics.internal.common.RunnableCallable;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.internal.OsResults;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;
import rstu.vintalerts.views.settings.InactivityConfigActivity;
import rstu.vintalerts.views.settings.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Holds a SettingsActivity for indexes 0 to 5 and a SearchActivity otherwise; a mismatched
     * pair fails with ClassCastException in onClick.
     */
    public final Object target;
    public final int index;

    public SettingsClickListener(SettingsActivity settingsActivity, int index) {
        this.index = index;
        this.target = settingsActivity;
    }

    public SettingsClickListener(SearchActivity searchActivity) {
        // No case matches 6, so this listener always runs the default branch.
        this.index = 6;
        this.target = searchActivity;
    }

    @Override
    public final void onClick(View view)  {
        switch (this.index)  {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity)this.target;
                Objects.requireNonNull(settingsActivity);

                // Device details open the mail body; manufacturer M, model X on SDK 33 give "[M X,
                // SDK 33]" followed by a blank line.
                String message = "[" + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT + "]\n\n";

                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                selectorIntent.setData(Uri.parse("mailto:"));

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Walla Alerts");
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);
                // The mailto selector limits the chooser to email apps, while the ACTION_SEND
                // intent carries recipient, subject and body.
                emailIntent.setSelector(selectorIntent);
                settingsActivity.activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
                return;
            case 1:
                SettingsActivity settingsActivity2 = (SettingsActivity)this.target;
                Objects.requireNonNull(settingsActivity2);
                Intent intent = new Intent(MainActivity.instance, InactivityConfigActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and clears the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                settingsActivity2.inactivityConfigLauncher.launch(intent, null);
                return;
            case 2:
                SettingsActivity settingsActivity3 = (SettingsActivity)this.target;
                Objects.requireNonNull(settingsActivity3);
                ImageView imageView = new ImageView(settingsActivity3);
                imageView.setImageResource(R.drawable.screenshot_notifications);
                new AlertDialog.Builder(settingsActivity3.activity)
                        .setTitle(settingsActivity3.getString(R.string.config_notifications_title))
                        .setMessage(settingsActivity3.getString(R.string.config_notifications_message))
                        .setView(imageView)
                        .show();
                return;
            case 3:
                SettingsActivity settingsActivity4 = (SettingsActivity)this.target;
                Objects.requireNonNull(settingsActivity4);
                TextView textView = new TextView(settingsActivity4.activity);
                // Converts 25 dp to pixels, rounding to nearest: density 2.0 gives 50.5, cast to
                // 50.
                int padding = (int) (25.0F * settingsActivity4.getResources().getDisplayMetrics().density + 0.5F);
                textView.setPadding(padding, padding, padding, padding);
                SpannableString backgroundText = new SpannableString(settingsActivity4.getString(R.string.settings_background_msg));
                // Web addresses in the text become link spans, and LinkMovementMethod makes them
                // respond to taps.
                Linkify.addLinks(backgroundText, Linkify.WEB_URLS);
                textView.setText(backgroundText);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                new AlertDialog.Builder(settingsActivity4.activity)
                        .setTitle(settingsActivity4.getString(R.string.settings_background))
                        .setCancelable(true)
                        .setView(textView)
                        .show();
                return;
            case 4:
                SettingsActivity settingsActivity5 = (SettingsActivity)this.target;
                // Without storage access the click does nothing.
                if (StorageHelper.canAccessStorage(settingsActivity5.activity)) {
                    Activity activity = settingsActivity5.activity;
                    // The name carries year, month, day, hour and minute, so two exports in the
                    // same minute share one name and the second replaces the first.
                    String filename = "backup_searches_" +
                            new SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault())
                                    .format(new Date()) + ".txt";
                    File folder = new File(
                            Environment.getExternalStorageDirectory().getAbsolutePath(),
                            "Vint Alerts");
                    // Creates the folder and any missing parents; an existing folder is left as it
                    // is.
                    folder.mkdirs();
                    File file = new File(folder, filename);
                    Gson exporter = new Gson();
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        PrintWriter pw = new PrintWriter(fos);
                        Realm realm = MainActivity.getRealm();
                        realm.checkIfValid();
                        RealmResults<SearchFilter> all = new RealmQuery<>(realm, SearchFilter.class).findAll();
                        OsResults.Iterator iterator = all.new RealmCollectionIterator();

                        pw.println("{'searches': [");
                        while (iterator.hasNext()) {
                            // An unmanaged copy gives Gson plain field values to serialize instead
                            // of the managed object.
                            SearchFilter search = realm.copyFromRealm((SearchFilter) iterator.next());
                            JSONObject json = new JSONObject(exporter.toJson(search));
                            JSONObject minified = new JSONObject();
                            // Only these fields are exported; a key absent from the Gson output,
                            // such as a null field Gson omits by default, is skipped.
                            final String[] allowedKeys = {
                                // general
                                "textQuery", "searchWal", "searchVin", "searchMil",
                                // filters
                                "priceLow", "priceHigh", "distance",
                                // wallapop
                                "categoryWal", "conditionWal", "shippingWal", "exchangeWal", "urgentWal",
                                // vinted
                                "countryVin", "categoryVin", "sizeVin", "brandVin", "colorVin",
                                "conditionVin", "swapVin",
                                // milanuncios
                                "categoryMil", "locationMil", "offerMil", "dealerMil",
                                // notification
                                "frequency", "notificationType", "vibrate", "sound",
                                // words
                                "exactWords", "forbiddenWords",
                            };

                            for (String key : allowedKeys) {
                                if (json.has(key)) {
                                    minified.put(key, json.opt(key));
                                }
                            }

                            // Puts each field on its own line; string values such as textQuery are
                            // written as they are.
                            pw.println(minified.toString(1));
                            // Separates entries with a comma line and leaves none after the last.
                            if (iterator.hasNext()) {
                                pw.println(",");
                            }
                        }
                        pw.println("]}");
                        pw.flush();
                        pw.close();
                        fos.close();
                        new AlertDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.settings_export_searches_title))
                                .setMessage(activity.getString(
                                        R.string.settings_export_searches_text) + filename)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    } catch (IOException | JSONException e) {
                        // On failure no dialog appears; the stack trace is printed and a non-fatal
                        // report is queued on Crashlytics' background worker.
                        e.printStackTrace();
                        // report the failure to Crashlytics
                        FirebaseApp app = FirebaseApp.getInstance();
                        app.checkNotDeleted();
                        FirebaseCrashlytics crashlytics = app.componentRuntime.get(FirebaseCrashlytics.class);
                        // Throws when the FirebaseApp has no Crashlytics component registered.
                        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
                        CrashlyticsController controller = crashlytics.core.controller;
                        Thread thread = Thread.currentThread();
                        Objects.requireNonNull(controller);
                        Date date = new Date();
                        CrashlyticsBackgroundWorker worker = controller.backgroundWorker;
                        // The report records the exception with the current time and thread.
                        NonFatalReportTask task = new NonFatalReportTask(controller, date, e, thread);
                        worker.submit(new RunnableCallable(worker, task));
                    }
                }
                return;
            case 5:
                SettingsActivity settingsActivity6 = (SettingsActivity)this.target;
                if (StorageHelper.canAccessStorage(settingsActivity6.activity)) {
                    ComponentActivity activity2 = settingsActivity6.activity;
                    // Asks for an openable plain-text file, the same type the export writes.
                    Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    getIntent.setType("text/plain");
                    getIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The chosen file comes back to the activity's onActivityResult under request
                    // code 1313, which must match there.
                    activity2.startActivityForResult(getIntent, 1313);
                }
                return;
            default:
                SearchActivity searchActivity = (SearchActivity)this.target;
                // The country now shown is passed as the preselected choice.
                String country = searchActivity.vintedCountryValue.getText().toString();
                ChoiceDialogBuilder dialog = new ChoiceDialogBuilder(
                        searchActivity.getString(R.string.add_search_choose_country),
                        searchActivity.vintedCountries,
                        country,
                        false,
                        searchActivity.activity);
                AlertDialog.Builder builder = dialog.build();
                // CountryChoiceListener receives the Done press for the chosen country.
                builder.setPositiveButton(R.string.done,
                        new CountryChoiceListener(searchActivity));
                builder.setTitle(searchActivity.getString(R.string.add_search_choose_country));
                builder.show();
        }
    }
}
