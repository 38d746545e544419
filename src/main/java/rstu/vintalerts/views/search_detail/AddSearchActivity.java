/*
 * Creates a new saved search using the shared SearchActivity form. onCreate sets a custom title
 * and seeds the form with defaults: only the vintedEnabled store is on, the price range is full,
 * distance is at maximum, and vibration and sound are on. It then wires the save button, which
 * reads the chosen values back from the form's value views, passes them to SearchFilter.create and
 * closes the screen. The Up button either dismisses the keyboard or navigates to the parent
 * activity, depending on the inherited canScroll flag.
 */
package rstu.vintalerts.views.search_detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import androidx.core.app.NavUtils;

import app.migration.SearchFilter;

import util.ChoicesLoader;

import styles.SearchViewStyler;

import app.search.SearchActivity;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

public class AddSearchActivity extends SearchActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (Up) item is handled here; every other item falls through to
        // SearchActivity.
        switch (item.getItemId()) {
            case android.R.id.home:
                // While canScroll is false, Up only closes the keyboard: the soft input is hidden,
                // the query field loses focus and the screen stays open. Any exception, such as
                // getCurrentFocus() returning null when nothing has focus, is swallowed, so the
                // tap then simply does nothing.
                if (!this.canScroll){
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(this.getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        this.textQueryInput.clearFocus();
                    } catch (Exception ignored) { }
                } else {
                    // The parent comes from the manifest's PARENT_ACTIVITY metadata. Without it
                    // there is no target, so the missing entry is reported with an exception
                    // instead of the tap being ignored.
                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                    if (upIntent == null) {
                        throw new IllegalArgumentException("Activity "
                                + this.getClass().getSimpleName()
                                + " does not have a parent activity name specified." +
                                " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> " +
                                " element " +
                                "in your manifest?)");
                    }
                    this.navigateUpTo(upIntent);
                }
                // Returning true marks the Up press as consumed in both branches, so the
                // superclass does not handle it again.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /* Control keyboard */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Focus is cleared only when the change leaves the hardware keyboard hidden; other
        // configuration changes leave focus as it is.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            // getCurrentFocus() returns null when no view holds focus, and then there is nothing
            // to clear.
            if (this.getCurrentFocus() != null)
                this.getCurrentFocus().clearFocus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*Set title*/
        TextView titleTextView = new TextView(this.getApplicationContext());
        titleTextView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        titleTextView.setText(this.getResources().getString(R.string.add_search_title));
        titleTextView.setTextSize(20);
        titleTextView.setTextColor(Color.parseColor("#FFFFFF"));
        // SearchViewStyler.TITLE runs after the white 20sp settings, with MainActivity.instance as
        // context, so any property it sets overrides the ones set just above.
        SearchViewStyler.TITLE.apply(MainActivity.instance, titleTextView);

        // setDisplayOptions replaces the whole option mask, leaving only the custom view shown and
        // the default title hidden. The Up caret is enabled after this call because enabling it
        // first would be cleared here.
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getSupportActionBar().setCustomView(titleTextView);

        /*Display Up caret*/
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These are the defaults for a new search: of the three store flags only vintedEnabled
        // starts on, shipping starts off, and vibration and sound alerts start on. The rest of
        // onCreate reads these flags to draw the toggles.
        this.wallapopEnabled = false;
        this.vintedEnabled = true;
        this.milanunciosEnabled = false;

        this.shippingEnabled = false;
        this.vibrationEnabled = true;
        this.soundEnabled = true;

        /*Price*/
        this.priceBar.setProgress(0, 100);
        // The price bar works in percent of its track, so 0 and 100 select the whole range.
        // updatePriceLabel turns those positions into the text of the low and high value views
        // that the save button later reads.
        this.updatePriceLabel(0, 100, this.priceLowValue,
                this.priceHighValue, this.priceInputText,
                this.activity);
        /*Distance*/
        this.distanceBar.setProgress(100, 100);
        // Distance starts at the top of the bar (100), the same position the edit screen uses when
        // a search has no stored distance.
        this.updateDistanceLabel(100, this.distanceValue,
                this.distanceInputText, this.activity);

        /*Vinted Filter*/
        this.vintedFiltersContainer.setVisibility(View.VISIBLE);

        /*Shipping Filter*/
        this.applyFilterState(this.shippingEnabled, this.shippingImage, this.shippingText,
                this.activity);

        /*Vibration*/
        this.applyFilterState(this.vibrationEnabled, this.vibrationImage, this.vibrationText,
                this.activity);
        // The cross overlay shows only when alerts are off. With the defaults set above, both the
        // vibration and the sound checks take the GONE branch.
        if (!this.vibrationEnabled){
            this.vibrationImageCross.setVisibility(View.VISIBLE);
        }else {
            this.vibrationImageCross.setVisibility(View.GONE);
        }
        /*Sound*/
        this.applyFilterState(this.soundEnabled, this.soundImage, this.soundText,
                this.activity);
        if (!this.soundEnabled){
            this.soundImageCross.setVisibility(View.VISIBLE);
        }else {
            this.soundImageCross.setVisibility(View.GONE);
        }

        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are turned off first so that a second tap before finish() completes
                // cannot create a second search.
                saveButton.setClickable(false);

                /*Filters Data for SearchFilter creation*/
                String textQuery = textQueryInput.getText().toString();

                // Saved values come from the *Value views rather than the visible label text.
                // ChoicesLoader.toInteger converts the numeric ones into Integer.
                Integer priceLow = ChoicesLoader.toInteger(priceLowValue.getText().toString());
                Integer priceHigh = ChoicesLoader.toInteger(priceHighValue.getText().toString());
                Integer distance = ChoicesLoader.toInteger(distanceValue.getText().toString());

                Integer frequency = ChoicesLoader.toInteger(frequencyValue.getText().toString());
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

                // Arguments are positional and must follow SearchFilter.create's parameter order.
                // The two false literals come right after shippingEnabled, at the same place where
                // the edit screen resets setWallapopBuyNow and setWallapopFavourites to false.
                SearchFilter.create(
                        textQuery,
                        wallapopEnabled,
                        vintedEnabled,
                        milanunciosEnabled,
                        priceLow,
                        priceHigh,
                        distance,
                        wallapopCategory,
                        wallapopCondition,
                        shippingEnabled,
                        false,
                        false,
                        vintedCountry,
                        vintedCategory,
                        vintedSize,
                        vintedBrand,
                        vintedColor,
                        vintedCondition,
                        swapEnabled,
                        milanunciosCategory,
                        milanunciosLocation,
                        milanunciosOffer,
                        milanunciosDealer,
                        frequency,
                        notificationTypeToSave,
                        vibrationEnabled,
                        soundEnabled,
                        exactWords,
                        forbiddenWords
                );

                // Closing returns to the previous screen. The save button is left unclickable
                // because this instance is finishing.
                finish();
            }
        });

    }
}
