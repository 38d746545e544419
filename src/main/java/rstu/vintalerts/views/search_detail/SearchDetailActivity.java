/*
 * Shows and edits an existing saved search, reusing the SearchActivity form. onCreate loads the
 * SearchFilter whose id arrives in the intent extras from the shared Realm and copies every stored
 * field into the form. Flags become toggles, prices, distance and frequency become slider
 * percentages, and pipe-separated choice ids become label text through setLabelsText. The save
 * button writes the form back onto the same managed object inside one Realm write transaction. The
 * toolbar switch updates the disabled flag at once, and the delete item removes the search through
 * an asynchronous Realm transaction while a progress dialog is shown.
 */
package rstu.vintalerts.views.search_detail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.migration.DeleteSearchTransaction;
import app.migration.DismissProgressCallback;
import app.migration.SearchFilter;

import util.ChoiceDialogBuilder;

import util.ChoicesLoader;

import styles.SearchViewStyler;

import app.search.SearchActivity;

import search.RealmQueries;

import androidx.core.content.ContextCompat;

import io.realm.internal.async.BgPriorityRunnable;

import io.realm.RealmQuery;
import io.realm.AsyncTransactionRunnable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.internal.RealmNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

public class SearchDetailActivity extends SearchActivity {
    public Toolbar searchToolbar;
    /**
     * This is the managed Realm object loaded in onCreate. The save listener, the enable switch
     * and the delete dialog all read or write it, and the setters run inside Realm transactions.
     */
    public SearchFilter search;
    /**
     * This banner reflects the disabled state; onCreate shows it for a disabled search and the
     * toolbar switch toggles it afterwards.
     */
    public TextView disabledTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras the id stays 0, and Bundle.getLong also returns 0 when the key is absent,
        // so the query then looks for a search whose id is 0.
        long searchId = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            searchId = extras.getLong("searchId");
        }
        Realm realm = MainActivity.getRealm();

        RealmQuery query = RealmQueries.query(realm, realm, SearchFilter.class);
        query.equalTo("id", searchId);
        // findFirst takes the single SearchFilter matching that id, and all later steps of
        // onCreate read their data from it.
        this.search = (SearchFilter) query.findFirst();

        this.searchToolbar = findViewById(R.id.search_detail_toolbar);
        this.searchToolbar.setVisibility(View.VISIBLE);
        this.setSupportActionBar(this.searchToolbar);
        this.getSupportActionBar().setTitle(null);

        /*Fill necessary information*/
        this.textQueryInput.setText(this.search.getTextQuery());

        this.disabledTextView = findViewById(R.id.disabled_textview);
        // The banner is only made visible here; for an enabled search it keeps the layout's own
        // visibility.
        if (this.search.isDisabled()){
            this.disabledTextView.setVisibility(View.VISIBLE);
        }
        SearchViewStyler.TITLE.apply(MainActivity.instance, this.disabledTextView);

        this.saveButton.setText(R.string.edit_search_save);

        /*Display Up caret*/
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*Variables*/
        this.wallapopEnabled = this.search.isWallapopEnabled();
        this.vintedEnabled = this.search.isVintedEnabled();
        this.milanunciosEnabled = this.search.isMilanunciosEnabled();

        this.shippingEnabled = this.search.isShippingEnabled();

        /*Stores*/
        if (this.wallapopEnabled){
            // Each store toggle is drawn from its flag: the coloured icon and brand colour when
            // the flag is on, the _disabled icon and grey text when it is off.
            this.wallapopImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.web_wallapop));
            this.wallapopText.setTextColor(ContextCompat.getColor(this, R.color.colorWallapop));
        }
        else {
            this.wallapopImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.web_wallapop_disabled));
            this.wallapopText.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        }

        if (this.vintedEnabled){
            this.vintedImage.setImageDrawable(ContextCompat.getDrawable(MainActivity.instance, R.drawable.web_vinted));
            this.vintedText.setTextColor(ContextCompat.getColor(MainActivity.instance, R.color.colorVinted));
        }
        else {
            this.vintedImage.setImageDrawable(ContextCompat.getDrawable(MainActivity.instance, R.drawable.web_vinted_disabled));
            this.vintedText.setTextColor(ContextCompat.getColor(MainActivity.instance, R.color.colorGrey));
        }

        if (this.milanunciosEnabled){
            this.milanunciosImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.web_milanuncios));
            this.milanunciosText.setTextColor(ContextCompat.getColor(this, R.color.colorMilanuncios));
        }
        else {
            this.milanunciosImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.web_milanuncios_disabled));
            this.milanunciosText.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        }

        /*Price*/
        float priceLowMappedValue = 0;
        try {
            // A stored price is mapped to a slider percentage by its position in priceValues,
            // computed as index * 100 / (length - 1). With 11 price values, a price at index 5
            // gives 5 * 100 / 10 = 50. If the stored price is null, toString() throws and the
            // catch keeps the default, 0 here and 100 for the high end below.
            priceLowMappedValue = Arrays.asList(this.priceValues).indexOf(this.search.getPriceLow().toString()) *
                    100.0F / (this.priceValues.length - 1);
        } catch (Exception ignored) { }
        float priceHighMappedValue = 100;
        try {
            priceHighMappedValue = Arrays.asList(this.priceValues).indexOf(this.search.getPriceHigh().toString()) *
                    100.0F / (this.priceValues.length - 1);
        } catch (Exception ignored) { }
        this.priceBar.setProgress(priceLowMappedValue, priceHighMappedValue);
        this.updatePriceLabel(priceLowMappedValue, priceHighMappedValue, this.priceLowValue,
                this.priceHighValue, this.priceInputText, this.activity);

        /*Distance*/
        float distanceMappedValue = 100;
        // A null or zero distance keeps the slider at 100, the same top position a new search
        // starts with. Any other distance is mapped by its index in distanceValues, the same way
        // as the prices.
        if (this.search.getDistance() != null && this.search.getDistance() != 0 )
        {
            try {
                distanceMappedValue = Arrays.asList(this.distanceValues).indexOf(this.search.getDistance().toString()) *
                        100.0F / (this.distanceValues.length - 1);
            } catch (Exception ignored) {}
        }
        this.distanceBar.setProgress(distanceMappedValue, 100);
        this.updateDistanceLabel(distanceMappedValue, this.distanceValue,
                this.distanceInputText, this.activity);

        /*Wallapop Filter*/
        if (this.wallapopEnabled) this.wallapopFiltersContainer.setVisibility(View.VISIBLE);

        // Each choice field follows the same pattern. The raw stored ids go into the *Value view
        // that save reads back, and setLabelsText writes the matching labels into the *Input view.
        String wallapopCategoryQueryToString = this.search.getWallapopCategory();
        this.wallapopCategoryValue.setText(wallapopCategoryQueryToString);
        this.setLabelsText(this.wallapopCategoryInput, this.wallapopCategories, wallapopCategoryQueryToString);

        String wallapopConditionQueryToString = this.search.getWallapopCondition();
        this.wallapopConditionValue.setText(wallapopConditionQueryToString);
        this.setLabelsText(this.wallapopConditionInput, this.wallapopConditions, wallapopConditionQueryToString);

        // The shipping toggle is drawn whatever the store flags are; only the container visibility
        // above depends on wallapopEnabled.
        this.applyFilterState(this.shippingEnabled, this.shippingImage, this.shippingText, this.activity);

        /*Vinted Filter*/
        if (this.vintedEnabled) this.vintedFiltersContainer.setVisibility(View.VISIBLE);

        String vintedCountryQueryToString = this.search.getVintedCountry();
        this.vintedCountryValue.setText(vintedCountryQueryToString);

        /*Country labels and the icon of the selected country*/
        ChoiceDialogBuilder vintedCountriesBuilder = new ChoiceDialogBuilder(this.vintedCountries,
                this.activity);
        List<String> vintedCountriesLabels = new ArrayList<>();
        if (vintedCountryQueryToString == null) vintedCountryQueryToString = "";
        // Country ids are split on '|' and each one is looked up in the builder's choices map, so
        // the labels keep the stored order. A null country was replaced just above, so split still
        // has a string to work on.
        for (String currentId: vintedCountryQueryToString.split("\\|")){
            vintedCountriesLabels.add(vintedCountriesBuilder.choices.get(currentId).label);
        }
        this.vintedCountryInput.setText(TextUtils.join("\n\n", vintedCountriesLabels));
        // The icon lookup uses the whole stored string as the map key rather than one split id. It
        // therefore matches a choice only when the stored string is that choice's key as a whole.
        this.vintedCountryIcon.setImageResource(vintedCountriesBuilder.choices.get(vintedCountryQueryToString).icon);

        String vintedCategoryQueryToString = this.search.getVintedCategory();
        this.vintedCategoryValue.setText(vintedCategoryQueryToString);
        this.setLabelsText(this.vintedCategoryInput, this.vintedCategories, vintedCategoryQueryToString);

        String vintedSizeQueryToString = this.search.getVintedSize();
        this.vintedSizeValue.setText(vintedSizeQueryToString);
        this.setLabelsText(this.vintedSizeInput, this.vintedSizes, vintedSizeQueryToString);

        String vintedBrandQueryToString = this.search.getVintedBrand();
        this.vintedBrandValue.setText(vintedBrandQueryToString);
        this.setLabelsText(this.vintedBrandInput, this.vintedBrands, vintedBrandQueryToString);

        String vintedColorQueryToString = this.search.getVintedColor();
        this.vintedColorValue.setText(vintedColorQueryToString);
        this.setLabelsText(this.vintedColorInput, this.vintedColors, vintedColorQueryToString);

        String vintedConditionQueryToString = this.search.getVintedCondition();
        this.vintedConditionValue.setText(vintedConditionQueryToString);
        this.setLabelsText(this.vintedConditionInput, this.vintedConditions, vintedConditionQueryToString);

        this.swapSwitch.setChecked(this.search.isSwapEnabled());

        /*Milanuncios Filter*/
        if (this.milanunciosEnabled) this.milanunciosFiltersContainer.setVisibility(View.VISIBLE);

        String milanunciosCategoryQueryToString = this.search.getMilanunciosCategory();
        this.milanunciosCategoryValue.setText(milanunciosCategoryQueryToString);
        this.setLabelsText(this.milanunciosCategoryInput, this.milanunciosCategories, milanunciosCategoryQueryToString);

        String milanunciosLocationQueryToString = this.search.getMilanunciosLocation();
        this.milanunciosLocationValue.setText(milanunciosLocationQueryToString);
        this.setLabelsText(this.milanunciosLocationInput, this.milanunciosLocations, milanunciosLocationQueryToString);

        String milanunciosOfferQueryToString = this.search.getMilanunciosOffer();
        this.milanunciosOfferValue.setText(milanunciosOfferQueryToString);
        this.setLabelsText(this.milanunciosOfferInput, this.milanunciosOffers, milanunciosOfferQueryToString);

        String milanunciosDealerQueryToString = this.search.getMilanunciosDealer();
        this.milanunciosDealerValue.setText(milanunciosDealerQueryToString);
        this.setLabelsText(this.milanunciosDealerInput, this.milanunciosDealers, milanunciosDealerQueryToString);

        /*Advanced Settings*/
        /*Frequency*/
        Long frequencyPosition = this.search.getFrequency().longValue();

        // Frequency uses the same index-to-percent mapping as price, and floor(percent / 15) turns
        // the percent back into an index for the label. For a list of seven values the steps are
        // 0, 16.7, 33.3, 50, 66.7, 83.3 and 100; dividing each by 15 and flooring gives back 0
        // through 6.
        float frequencyMappedValue = Arrays.asList(this.frequencyValues).indexOf(String.valueOf(frequencyPosition)) *
                100.0F / (this.frequencyValues.length - 1);
        this.frequencyBar.setProgress(frequencyMappedValue);
        int frequencyIdx = (int) Math.floor(frequencyMappedValue / 15);
        this.frequencyValue.setText(this.frequencyValues[frequencyIdx]);
        /*Exact Words*/
        this.exactWordsInput.setText(this.search.getExactWords());
        /*Forbidden Words*/
        this.forbiddenWordsInput.setText(this.search.getForbiddenWords());
        /*Notification Type*/
        String notificationTypeQueryToString = String.valueOf(this.search.getNotificationType());
        // String.valueOf turns the stored notification type into the string id used for the *Value
        // view and the label lookup.
        this.notificationTypeValue.setText(notificationTypeQueryToString);
        this.setLabelsText(this.notificationTypeInput, this.notificationTypes, notificationTypeQueryToString);
        /*Vibration*/
        this.vibrationEnabled = this.search.isVibrationEnabled();
        // The vibration and sound flags are copied from the search before their toggles are drawn.
        // Each cross overlay appears only when its flag is off.
        this.applyFilterState(this.vibrationEnabled, this.vibrationImage, this.vibrationText,
                this.activity);
        if (!this.vibrationEnabled){
            this.vibrationImageCross.setVisibility(View.VISIBLE);
        }else {
            this.vibrationImageCross.setVisibility(View.GONE);
        }
        /*Sound*/
        this.soundEnabled = this.search.isSoundEnabled();
        this.applyFilterState(this.soundEnabled, this.soundImage, this.soundText,
                this.activity);
        if (!this.soundEnabled){
            this.soundImageCross.setVisibility(View.VISIBLE);
        }else {
            this.soundImageCross.setVisibility(View.GONE);
        }

        /*Save Button Action*/
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*Filters Data for SearchFilter modification*/
                String textQuery = textQueryInput.getText().toString();

                // Values are read back the same way as on the add screen, from the *Value views
                // through ChoicesLoader.toInteger; here frequency is unboxed into an int.
                Integer priceLow = ChoicesLoader.toInteger(priceLowValue.getText().toString());
                Integer priceHigh = ChoicesLoader.toInteger(priceHighValue.getText().toString());
                Integer distance = ChoicesLoader.toInteger(distanceValue.getText().toString());

                int frequency = ChoicesLoader.toInteger(frequencyValue.getText().toString());
                String exactWords = exactWordsInput.getText().toString();
                String forbiddenWords = forbiddenWordsInput.getText().toString();

                String wallapopCategory = wallapopCategoryValue.getText().toString();
                String wallapopCondition = wallapopConditionValue.getText().toString();

                String vintedCountry = vintedCountryValue.getText().toString();
                String vintedCategory = vintedCategoryValue.getText().toString();
                String vintedSize = vintedSizeValue.getText().toString();
                String vintedBrand = vintedBrandValue.getText().toString();
                String vintedColor = vintedColorValue.getText().toString();
                String vintedCondition = vintedConditionValue.getText().toString();

                String milanunciosCategory = milanunciosCategoryValue.getText().toString();
                String milanunciosLocation = milanunciosLocationValue.getText().toString();
                String milanunciosOffer = milanunciosOfferValue.getText().toString();
                String milanunciosDealer = milanunciosDealerValue.getText().toString();

                String notificationTypeToSave = notificationTypeValue.getText().toString();

                // Writes to a managed Realm object have to happen inside a write transaction.
                // Every setter below therefore runs between beginTransaction and commitTransaction
                // and is stored as one commit.
                io.realm.BaseRealm realm = MainActivity.getRealm();

                realm.beginTransaction();

                search.setTextQuery(textQuery);
                search.setWallapopEnabled(wallapopEnabled);
                search.setVintedEnabled(vintedEnabled);
                search.setMilanunciosEnabled(milanunciosEnabled);
                search.setPriceLow(priceLow);
                search.setPriceHigh(priceHigh);
                search.setDistance(distance);
                search.setWallapopCategory(wallapopCategory);
                search.setWallapopCondition(wallapopCondition);
                search.setShippingEnabled(shippingEnabled);
                // The setWallapopBuyNow and setWallapopFavourites flags have no form controls and
                // are reset to false on every save.
                search.setWallapopBuyNow(false);
                search.setWallapopFavourites(false);
                search.setVintedCountry(vintedCountry);
                search.setVintedCategory(vintedCategory);
                search.setVintedSize(vintedSize);
                search.setVintedBrand(vintedBrand);
                search.setVintedColor(vintedColor);
                search.setVintedCondition(vintedCondition);
                search.setSwapEnabled(swapEnabled);
                search.setMilanunciosCategory(milanunciosCategory);
                search.setMilanunciosLocation(milanunciosLocation);
                search.setMilanunciosOffer(milanunciosOffer);
                search.setMilanunciosDealer(milanunciosDealer);
                search.setFrequency(frequency);
                search.setNotificationType(notificationTypeToSave);
                search.setVibrationEnabled(vibrationEnabled);
                search.setSoundEnabled(soundEnabled);
                // Line breaks are removed from both word lists before storing, so text typed over
                // several lines is saved as a single line.
                search.setExactWords(exactWords.replace("\n","").replace("\r",""));
                search.setForbiddenWords(forbiddenWords.replace("\n","").replace("\r",""));
                // lastModified records the time of this save in epoch milliseconds.
                search.setLastModified(System.currentTimeMillis());

                realm.commitTransaction();

                /*Navigate to previous Activity*/
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_detail_search, menu);

        /*All action bar settings*/
        MenuItem disableItem = menu.findItem(R.id.action_disable);
        // The disable item shows a switch layout in place of a plain menu entry, and the switch is
        // then found inside that action view.
        disableItem.setActionView(R.layout.actionbar_switch);
        SwitchCompat enabledSwitch = (SwitchCompat) menu.findItem(R.id.action_disable).
                getActionView().findViewById(R.id.switchForActionBar);
        // The switch shows the enabled state, which is the inverse of isDisabled. It is set before
        // the listener is attached, so this initial setChecked does not write to Realm.
        enabledSwitch.setChecked(!this.search.isDisabled());


        /* Handling switch */
        enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int visibility;

                // Checked means enabled, so the disabled banner hides when the switch is checked
                // and shows when it is unchecked.
                if(isChecked) visibility = View.GONE;
                else visibility = View.VISIBLE;

                disabledTextView.setVisibility(visibility);

                /* Updating Search filter */
                SearchFilter search = SearchDetailActivity.this.search;

                // The flag is written at once in its own transaction, separately from the save
                // button. A toggle therefore persists even if the rest of the form is left
                // unsaved.
                Realm realm = MainActivity.getRealm();
                realm.beginTransaction();
                search.setDisabled(!isChecked);
                realm.commitTransaction();
            }
        });

        return true;
    }

    /**
     * Turns a pipe-separated list of choice ids into their labels and puts them in inputText, one
     * per id in stored order, separated by a blank line. labelsStr is the choice definition passed
     * to ChoiceDialogBuilder, whose choices map gives each id's label. For example, data "3|7"
     * shows the labels of ids 3 and 7 as two paragraphs. Null data is split as an empty string,
     * which still yields one id to look up.
     */
    public final void setLabelsText(TextView inputText, String labelsStr, String data){
        ChoiceDialogBuilder vintedConditionsBuilder = new ChoiceDialogBuilder(labelsStr,
                this.activity);
        String[] vintedConditionIds = (data == null ? "" : data).split("\\|");

        List<String> vintedConditionsLabels = new ArrayList<>();
        for (String currentId: vintedConditionIds){
            String label = vintedConditionsBuilder.choices.get(currentId).label;
            vintedConditionsLabels.add(label);
        }

        inputText.setText(TextUtils.join("\n\n", vintedConditionsLabels));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete item is handled here. After it, and for every other item including Up,
        // the call still goes on to SearchActivity.
        switch (item.getItemId()) {
            case R.id.action_delete:
                new AlertDialog.Builder(this.activity)
                        .setTitle(this.getString(R.string.delete_search_message_title))
                        .setMessage(this.getString(R.string.delete_search_message))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The detail screen starts closing before the delete runs. The id
                                // is copied out because DeleteSearchTransaction works from the id,
                                // not from this managed object.
                                SearchDetailActivity.this.finish();
                                long searchId = search.getId();
                                /*Create loading progress dialog*/
                                ProgressDialog progress = new ProgressDialog(MainActivity.instance);
                                progress.setTitle(MainActivity.instance.getString(
                                        R.string.loading_dialog_delete_title));
                                progress.setMessage(MainActivity.instance.getString(R.string.loading_dialog_delete_text));
                                progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
                                progress.show();
                                Realm realm = MainActivity.getRealm();
                                DeleteSearchTransaction transaction = new DeleteSearchTransaction(searchId);
                                DismissProgressCallback onSuccess = new DismissProgressCallback(progress);

                                /*Run the delete transaction asynchronously*/
                                realm.checkIfValid();
                                // A true isFrozen() stops the delete with an exception before anything is
                                // submitted.
                                if (realm.isFrozen()) {
                                    throw new IllegalStateException("Write transactions on a frozen Realm is not allowed.");
                                }
                                // Whether this thread can receive the completion callback is
                                // recorded for the task, then checked. The check throws with the
                                // given message when the thread cannot deliver callbacks.
                                boolean canDeliverNotification = realm.sharedRealm.capabilities.canDeliverNotification();
                                realm.sharedRealm.capabilities.checkCanDeliverNotification("Callback cannot be delivered on current thread.");
                                RealmConfiguration configuration = realm.configuration;
                                RealmNotifier realmNotifier = realm.sharedRealm.realmNotifier;
                                ThreadPoolExecutor executor = io.realm.BaseRealm.asyncTaskExecutor;
                                // The task carries the Realm configuration, the
                                // DeleteSearchTransaction, the success callback and the notifier
                                // that posts the callback back. It runs on the shared
                                // BaseRealm.asyncTaskExecutor inside a BgPriorityRunnable with
                                // priority 1, so onClick returns before the delete finishes.
                                AsyncTransactionRunnable task = new AsyncTransactionRunnable(realm, configuration, transaction, canDeliverNotification,
                                        onSuccess, realmNotifier, null);
                                executor.submit(new BgPriorityRunnable(task, 1));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setIcon(R.drawable.ic_alert_notif)
                        .show();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
