/*
 * Builds the form where a user sets up a search: a text query, which of three websites to search,
 * filters for each site, price and distance ranges, a frequency and notification options. onCreate
 * first looks up and styles the views from activity_search, then attaches listeners that keep this
 * activity's public fields in step with the widgets. Toggle choices are held in boolean fields.
 * List choices are held in paired views: a Value view keeps the selected value and an Input view
 * shows its text. Slider positions are turned into entries of the distance, price and frequency
 * string arrays. A flag shared by the query field and the scroll view's touch listener stops
 * scrolling while the query has focus.
 */
package app.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.jaygoo.widget.RangeSeekBar;

import util.ChoiceDialogBuilder;
import util.ChoicesLoader;
import styles.SearchViewStyler;

import app.settings.listeners.SettingsClickListener;

import com.jaygoo.widget.OnRangeChangedListener;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

/**
 * All form state lives in public fields so the anonymous listeners created in onCreate, and the
 * SettingsClickListener given this activity, can read and change it; the boolean fields are not
 * read from savedInstanceState, so a recreated activity starts them at false again.
 */
@SuppressLint("Registered")
public class SearchActivity extends AppCompatActivity {

    /**
     * Which websites are selected. All three start false; each image's click handler flips its own
     * flag but refuses to clear the last one that is true, so once any site is on, at least one
     * stays on.
     */
    public boolean wallapopEnabled;
    public boolean vintedEnabled;
    public boolean milanunciosEnabled;

    /**
     * Tap-driven options: shippingEnabled is flipped by the shipping image, swapEnabled copies the
     * swap switch's checked state. Both start false.
     */
    public boolean shippingEnabled;
    public boolean swapEnabled;

    /**
     * Flipped by the vibration and sound images, whose listeners are attached only below Android
     * 8.0 (Build.VERSION_CODES.O); on newer releases these keep their false default.
     */
    public boolean vibrationEnabled;
    public boolean soundEnabled;

    public TextView websitesLabel;

    /**
     * Each site has an image that takes the tap and a text whose colour follows that site's flag.
     */
    public ImageView wallapopImage;
    public TextView wallapopText;
    public ImageView vintedImage;
    public TextView vintedText;
    public ImageView milanunciosImage;
    public TextView milanunciosText;

    /**
     * Holds the first site's filters; its visibility follows that site's flag, VISIBLE when
     * enabled and GONE when not, and the other two sites' containers behave the same way.
     */
    public LinearLayout wallapopFiltersContainer;
    public TextView wallapopFiltersLabel;

    /**
     * Each list filter uses a Label, an Input and a Value view: tapping the Input opens a choice
     * dialog and the Input then shows the chosen text, while the Value keeps the chosen value,
     * which is handed back to the dialog as the preselection on the next tap.
     */
    public TextView wallapopCategoryLabel;
    public TextView wallapopCategoryInput;
    public TextView wallapopCategoryValue;
    /**
     * Choice list text for this picker, read once in onCreate by ChoicesLoader from a raw resource
     * and passed to ChoiceDialogBuilder on every tap.
     */
    public String wallapopCategories;

    public TextView wallapopConditionLabel;
    public TextView wallapopConditionInput;
    public TextView wallapopConditionValue;
    public String wallapopConditions;

    /**
     * Shipping image and text are recoloured by applyFilterState rather than swapped for other
     * drawables as the site logos are.
     */
    public ImageView shippingImage;
    public TextView shippingText;

    public LinearLayout vintedFiltersContainer;
    public TextView vintedFiltersLabel;

    /**
     * The country filter differs from the other list filters: its Input click goes to a
     * SettingsClickListener built with this activity instead of an inline choice dialog, and it
     * also has an icon view.
     */
    public TextView vintedCountryLabel;
    public TextView vintedCountryInput;
    public ImageView vintedCountryIcon;
    public TextView vintedCountryValue;
    public String vintedCountries;

    public TextView vintedCategoryLabel;
    public TextView vintedCategoryInput;
    public TextView vintedCategoryValue;
    public String vintedCategories;

    public TextView vintedSizeLabel;
    public TextView vintedSizeInput;
    public TextView vintedSizeValue;
    public String vintedSizes;

    public TextView vintedBrandLabel;
    public TextView vintedBrandInput;
    public TextView vintedBrandValue;
    public String vintedBrands;

    public TextView vintedColorLabel;
    public TextView vintedColorInput;
    public TextView vintedColorValue;
    public String vintedColors;

    public TextView vintedConditionLabel;
    public TextView vintedConditionInput;
    public TextView vintedConditionValue;
    public String vintedConditions;

    /**
     * Swap is a switch rather than a tap-to-toggle image; its listener copies isChecked into
     * swapEnabled.
     */
    public TextView swapLabel;
    public SwitchCompat swapSwitch;

    public LinearLayout milanunciosFiltersContainer;
    public TextView milanunciosFiltersLabel;

    public TextView milanunciosCategoryLabel;
    public TextView milanunciosCategoryInput;
    public TextView milanunciosCategoryValue;
    public String milanunciosCategories;

    public TextView milanunciosLocationLabel;
    public TextView milanunciosLocationInput;
    public TextView milanunciosLocationValue;
    public String milanunciosLocations;

    public TextView milanunciosOfferLabel;
    public TextView milanunciosOfferInput;
    public TextView milanunciosOfferValue;
    public String milanunciosOffers;

    public TextView milanunciosDealerLabel;
    public TextView milanunciosDealerInput;
    public TextView milanunciosDealerValue;
    public String milanunciosDealers;

    /**
     * Distance is a single-value choice: only the left thumb of distanceBar is read, and
     * updateDistanceLabel writes the chosen entry to distanceValue and a sentence to
     * distanceInputText.
     */
    public TextView distanceLabel;
    public TextView distanceInputText;
    public RangeSeekBar distanceBar;
    /**
     * Twenty-one entries shown in km, reached from bar positions in steps of 100 / 20 = 5; the
     * final empty string stands for no distance limit and gets the any-distance text. The step is
     * derived from this array's length, so adding or removing entries changes which positions
     * select which entry.
     */
    public String[] distanceValues = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "15", "25", "50", "75", "100", "150",
            "200", "300", "400", "500", ""};
    /**
     * Receives the raw array entry, which is empty at the far end of the bar.
     */
    public TextView distanceValue;

    public TextView priceLabel;
    public TextView priceInputText;
    public RangeSeekBar priceBar;
    /**
     * Fifty-one entries, so bar positions map in steps of 100 / 50 = 2. The empty strings at both
     * ends mean no lower bound (index 0) and no upper bound (index 50), and updatePriceLabel
     * relies on that to choose its wording.
     */
    public String[] priceValues = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "22", "25", "27", "30", "35", "40", "45", "50", "55", "60", "65", "70", "80", "90",
            "100", "120", "140", "160", "180", "200", "250", "300", "350", "400", "500", "600", "750", "1000", "2000",
            ""};
    /**
     * Raw start and end entries of priceValues; either may be empty for an unbounded side.
     */
    public TextView priceLowValue;
    public TextView priceHighValue;

    public TextView frequencyLabel;
    public RangeSeekBar frequencyBar;
    /**
     * Seven entries picked by floor(leftValue / 15): positions 0 to just under 15 give index 0, 15
     * to just under 30 give index 1, and so on up to index 6.
     */
    public String[] frequencyValues = {
            "1","5","15","30","60","360","1440"
    };
    /**
     * Shows the selected frequencyValues entry as it stands, with no unit added.
     */
    public TextView frequencyValue;

    /**
     * Notification type uses the same Label/Input/Value pattern, but its Input text is shown
     * without the separator replacement used by most other pickers.
     */
    public TextView notificationTypeLabel;
    public TextView notificationTypeInput;
    public TextView notificationTypeValue;
    public String notificationTypes;
    /**
     * Containers for the vibration and sound toggles, set to GONE on Android 8.0 and later; each
     * toggle's cross image is made visible by its listener while the option is off.
     */
    public LinearLayout vibrationContainer;
    public ImageView vibrationImage;
    public ImageView vibrationImageCross;
    public TextView vibrationText;
    public LinearLayout soundContainer;
    public ImageView soundImage;
    public ImageView soundImageCross;
    public TextView soundText;

    /**
     * Free-text word filters; each info image opens a dialog with a fixed title and message.
     */
    public TextView exactWordsLabel;
    public EditText exactWordsInput;
    public ImageView exactWordsInfo;
    public TextView forbiddenWordsLabel;
    public EditText forbiddenWordsInput;
    public ImageView forbiddenWordsInfo;

    public Button saveButton;
    public Button cancelButton;

    /**
     * Query field; while it has focus the overlay view textquery_over is shown and canScroll is
     * false.
     */
    public EditText textQueryInput;
    /**
     * Shared between the query's focus listener, which writes it, and the scroll view's touch
     * listener, which reads it; true lets touches reach the ScrollView.
     */
    public boolean canScroll;

    /**
     * Set to this in onCreate so the anonymous listeners can pass the activity as a Context
     * without writing SearchActivity.this.
     */
    public Activity activity;

    /**
     * setContentView must run before any findViewById, since every lookup searches that layout,
     * and each listener below closes over views fetched earlier in this method, so the lookup and
     * styling block has to stay above the listener block.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        activity = this;

        // findViewById returns null for an id not in the layout, and the first call on such a
        // field would then throw.
        websitesLabel = findViewById(R.id.websites_label);

        wallapopImage = findViewById(R.id.wallapop_image);
        wallapopText = findViewById(R.id.wallapop_text);
        vintedImage = findViewById(R.id.vinted_image);
        vintedText = findViewById(R.id.vinted_text);
        milanunciosImage = findViewById(R.id.milanuncios_image);
        milanunciosText = findViewById(R.id.milanuncios_text);

        wallapopFiltersContainer = findViewById(R.id.wallapop_filters_container);
        wallapopFiltersLabel = findViewById(R.id.wallapop_filters_label);

        wallapopCategoryLabel = findViewById(R.id.category_label_wal);
        wallapopCategoryInput = findViewById(R.id.category_input_wal);
        wallapopCategoryValue = findViewById(R.id.category_value_wal);

        wallapopConditionLabel = findViewById(R.id.condition_label_wal);
        wallapopConditionInput = findViewById(R.id.condition_input_wal);
        wallapopConditionValue = findViewById(R.id.condition_value_wal);

        shippingImage = findViewById(R.id.shipping_image);
        shippingText = findViewById(R.id.shipping_text);

        vintedFiltersContainer = findViewById(R.id.vinted_filters_container);
        vintedFiltersLabel = findViewById(R.id.vinted_filters_label);

        vintedCountryLabel = findViewById(R.id.country_label_vin);
        vintedCountryInput = findViewById(R.id.country_input_vin);
        vintedCountryIcon = findViewById(R.id.country_icon_vin);
        vintedCountryValue = findViewById(R.id.country_value_vin);
        final TextView vintedCountryValueIcon = findViewById(R.id.country_value_icon_vin);

        vintedCategoryLabel = findViewById(R.id.category_label_vin);
        vintedCategoryInput = findViewById(R.id.category_input_vin);
        vintedCategoryValue = findViewById(R.id.category_value_vin);

        vintedSizeLabel = findViewById(R.id.size_label_vin);
        vintedSizeInput = findViewById(R.id.size_input_vin);
        vintedSizeValue = findViewById(R.id.size_value_vin);

        vintedBrandLabel = findViewById(R.id.brand_label_vin);
        vintedBrandInput = findViewById(R.id.brand_input_vin);
        vintedBrandValue = findViewById(R.id.brand_value_vin);

        vintedColorLabel = findViewById(R.id.color_label_vin);
        vintedColorInput = findViewById(R.id.color_input_vin);
        vintedColorValue = findViewById(R.id.color_value_vin);

        vintedConditionLabel = findViewById(R.id.condition_label_vin);
        vintedConditionInput = findViewById(R.id.condition_input_vin);
        vintedConditionValue = findViewById(R.id.condition_value_vin);

        swapLabel = findViewById(R.id.swap_label_vin);
        swapSwitch = findViewById(R.id.swap_switch);

        milanunciosFiltersContainer = findViewById(R.id.milanucios_filters_container);
        milanunciosFiltersLabel = findViewById(R.id.milanuncios_filters_label);

        milanunciosCategoryLabel = findViewById(R.id.category_label_mil);
        milanunciosCategoryInput = findViewById(R.id.category_input_mil);
        milanunciosCategoryValue = findViewById(R.id.category_value_mil);

        milanunciosLocationLabel = findViewById(R.id.location_label_mil);
        milanunciosLocationInput = findViewById(R.id.location_input_mil);
        milanunciosLocationValue = findViewById(R.id.location_value_mil);

        milanunciosOfferLabel = findViewById(R.id.offer_label_mil);
        milanunciosOfferInput = findViewById(R.id.offer_input_mil);
        milanunciosOfferValue = findViewById(R.id.offer_value_mil);

        milanunciosDealerLabel = findViewById(R.id.dealer_label_mil);
        milanunciosDealerInput = findViewById(R.id.dealer_input_mil);
        milanunciosDealerValue = findViewById(R.id.dealer_value_mil);

        priceLabel = findViewById(R.id.price_label);
        priceInputText = findViewById(R.id.price_input_text);
        priceBar = findViewById(R.id.price_input_bar);
        priceLowValue = findViewById(R.id.price_low_value);
        priceHighValue = findViewById(R.id.price_high_value);

        distanceLabel = findViewById(R.id.distance_label);
        distanceInputText = findViewById(R.id.distance_input_text);
        distanceBar = findViewById(R.id.distance_input_bar);
        distanceValue = findViewById(R.id.distance_value);

        frequencyLabel = findViewById(R.id.frequency_label);
        frequencyBar = findViewById(R.id.frequency_input);
        frequencyValue = findViewById(R.id.frequency_value);

        notificationTypeLabel = findViewById(R.id.notification_type_label);
        notificationTypeInput = findViewById(R.id.notification_type_input);
        notificationTypeValue = findViewById(R.id.notification_type_value);
        vibrationContainer = findViewById(R.id.vibration_container);
        vibrationImage = findViewById(R.id.vibration_image);
        vibrationImageCross = findViewById(R.id.vibration_image_cross);
        vibrationText = findViewById(R.id.vibration_text);
        soundContainer = findViewById(R.id.sound_container);
        soundImage = findViewById(R.id.sound_image);
        soundImageCross = findViewById(R.id.sound_image_cross);
        soundText = findViewById(R.id.sound_text);

        exactWordsLabel = findViewById(R.id.exact_words_label);
        exactWordsInput = findViewById(R.id.exact_words_input);
        exactWordsInfo = findViewById(R.id.exact_words_info);
        forbiddenWordsLabel = findViewById(R.id.forbidden_words_label);
        forbiddenWordsInput = findViewById(R.id.forbidden_words_input);
        forbiddenWordsInfo = findViewById(R.id.forbidden_words_info);

        saveButton = findViewById(R.id.button_save_search);
        cancelButton = findViewById(R.id.button_cancel_search);

        // TITLE goes to labels, buttons and the query field, DETAIL to inputs and option texts;
        // both come from SearchViewStyler and take the activity as context.
        SearchViewStyler.TITLE.apply(activity, websitesLabel);

        SearchViewStyler.DETAIL.apply(activity, wallapopText);
        SearchViewStyler.DETAIL.apply(activity, vintedText);
        SearchViewStyler.DETAIL.apply(activity, milanunciosText);

        SearchViewStyler.TITLE.apply(activity, wallapopFiltersLabel);

        SearchViewStyler.DETAIL.apply(activity, wallapopCategoryInput);
        SearchViewStyler.TITLE.apply(activity, wallapopCategoryLabel);
        SearchViewStyler.DETAIL.apply(activity, wallapopConditionInput);
        SearchViewStyler.TITLE.apply(activity, wallapopConditionLabel);
        SearchViewStyler.DETAIL.apply(activity, shippingText);

        SearchViewStyler.TITLE.apply(activity, vintedFiltersLabel);

        SearchViewStyler.DETAIL.apply(activity, vintedCountryInput);
        SearchViewStyler.TITLE.apply(activity, vintedCountryLabel);
        SearchViewStyler.DETAIL.apply(activity, vintedCategoryInput);
        SearchViewStyler.TITLE.apply(activity, vintedCategoryLabel);
        SearchViewStyler.DETAIL.apply(activity, vintedSizeInput);
        SearchViewStyler.TITLE.apply(activity, vintedSizeLabel);
        SearchViewStyler.DETAIL.apply(activity, vintedBrandInput);
        SearchViewStyler.TITLE.apply(activity, vintedBrandLabel);
        SearchViewStyler.DETAIL.apply(activity, vintedColorInput);
        SearchViewStyler.TITLE.apply(activity, vintedColorLabel);
        SearchViewStyler.DETAIL.apply(activity, vintedConditionInput);
        SearchViewStyler.TITLE.apply(activity, vintedConditionLabel);

        SearchViewStyler.TITLE.apply(activity, swapLabel);

        SearchViewStyler.TITLE.apply(activity, milanunciosFiltersLabel);

        SearchViewStyler.DETAIL.apply(activity, milanunciosCategoryInput);
        SearchViewStyler.TITLE.apply(activity, milanunciosCategoryLabel);
        SearchViewStyler.DETAIL.apply(activity, milanunciosLocationInput);
        SearchViewStyler.TITLE.apply(activity, milanunciosLocationLabel);
        SearchViewStyler.DETAIL.apply(activity, milanunciosOfferInput);
        SearchViewStyler.TITLE.apply(activity, milanunciosOfferLabel);
        SearchViewStyler.DETAIL.apply(activity, milanunciosDealerInput);
        SearchViewStyler.TITLE.apply(activity, milanunciosDealerLabel);

        SearchViewStyler.TITLE.apply(activity, priceLabel);
        SearchViewStyler.DETAIL.apply(activity, priceInputText);
        SearchViewStyler.TITLE.apply(activity, distanceLabel);
        SearchViewStyler.DETAIL.apply(activity, distanceInputText);
        SearchViewStyler.TITLE.apply(activity, frequencyLabel);
        SearchViewStyler.TITLE.apply(activity, notificationTypeLabel);
        SearchViewStyler.DETAIL.apply(activity, notificationTypeInput);
        SearchViewStyler.DETAIL.apply(activity, vibrationText);
        SearchViewStyler.DETAIL.apply(activity, soundText);

        SearchViewStyler.TITLE.apply(activity, exactWordsLabel);
        SearchViewStyler.DETAIL.apply(activity, exactWordsInput);
        SearchViewStyler.TITLE.apply(activity, forbiddenWordsLabel);
        SearchViewStyler.DETAIL.apply(activity, forbiddenWordsInput);

        SearchViewStyler.TITLE.apply(activity, cancelButton);
        SearchViewStyler.TITLE.apply(activity, saveButton);

        textQueryInput = findViewById(R.id.textquery_input);
        // Overlay shown only while the query has focus; its down-arrow child is the way out
        // besides the keyboard's search key.
        final View textQueryOver = findViewById(R.id.textquery_over);
        final ImageView textQueryOverDown = findViewById(R.id.textquery_over_down);
        // Scrolling starts allowed; only the focus listener below changes it afterwards.
        canScroll = true;

        SearchViewStyler.TITLE.apply(activity, textQueryInput);

        // The scroll view is kept local because only the touch listener needs it.
        final ScrollView scrollView = findViewById(R.id.add_search_scroll_view);

        // Returning true from onTouch consumes the event so the ScrollView never handles it;
        // returning false passes it on for normal scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener()
        {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disable scrolling while the text query input has focus
                if (!canScroll){
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Gaining focus shows the overlay and freezes scrolling; losing focus, including through
        // the clearFocus calls in the two listeners below, hides it and re-enables scrolling.
        textQueryInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    textQueryOver.setVisibility(View.VISIBLE);
                    canScroll = false;
                } else {
                    textQueryOver.setVisibility(View.GONE);
                    canScroll = true;
                }
            }
        });

        // Tapping the down arrow closes the keyboard and drops focus, which through the focus
        // listener hides the overlay.
        textQueryOverDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm =
                        (InputMethodManager) SearchActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                // The window token comes from whichever view is focused at that moment;
                // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Clearing focus fires onFocusChange with hasFocus false, which is what sets
                // canScroll back to true.
                textQueryInput.clearFocus();
            }
        });

        // The keyboard's search action is handled like the down arrow: keyboard hidden, focus
        // cleared, event consumed.
        textQueryInput.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm =
                            (InputMethodManager) SearchActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    textQueryInput.clearFocus();
                    return true;
                }
                // Any other editor action is not consumed, so its default handling applies.
                return false;
            }
        });

        // Toggles the first site. With all three flags false, as at start, the click always
        // enables it; the guard only blocks switching off the one site left enabled.
        wallapopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one website must stay enabled
                if (wallapopEnabled && !vintedEnabled && !milanunciosEnabled){
                    return;
                }
                // Flip first, then repaint from the new value: enabled shows the coloured logo,
                // the site colour and the filter container; disabled shows the greyed drawable,
                // colorGrey and hides the container.
                wallapopEnabled = !wallapopEnabled;

                if (wallapopEnabled){
                    // Drawables and colours are resolved through MainActivity.instance, not this
                    // activity, so that static field must be set before any site is tapped.
                    wallapopImage.setImageDrawable(ContextCompat.getDrawable(MainActivity.instance, R.drawable.web_wallapop));
                    wallapopText.setTextColor(ContextCompat.getColor(MainActivity.instance, R.color.colorWallapop));
                    wallapopFiltersContainer.setVisibility(View.VISIBLE);
                } else {
                    wallapopImage.setImageDrawable(ContextCompat.getDrawable(MainActivity.instance, R.drawable.web_wallapop_disabled));
                    wallapopText.setTextColor(ContextCompat.getColor(MainActivity.instance, R.color.colorGrey));
                    wallapopFiltersContainer.setVisibility(View.GONE);
                }
            }
        });

        vintedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the first site: a tap is ignored when it would switch off the last
                // enabled site.
                if (vintedEnabled && !wallapopEnabled && !milanunciosEnabled){
                    return;
                }
                vintedEnabled = !vintedEnabled;

                if (vintedEnabled){
                    vintedImage.setImageDrawable(ContextCompat.getDrawable(MainActivity.instance, R.drawable.web_vinted));
                    vintedText.setTextColor(ContextCompat.getColor(MainActivity.instance, R.color.colorVinted));
                    vintedFiltersContainer.setVisibility(View.VISIBLE);
                } else {
                    vintedImage.setImageDrawable(ContextCompat.getDrawable(MainActivity.instance, R.drawable.web_vinted_disabled));
                    vintedText.setTextColor(ContextCompat.getColor(MainActivity.instance, R.color.colorGrey));
                    vintedFiltersContainer.setVisibility(View.GONE);
                }
            }
        });

        // Third site, with the same guard and repaint pattern using its own drawables and colour.
        milanunciosImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (milanunciosEnabled && !wallapopEnabled && !vintedEnabled){
                    return;
                }
                milanunciosEnabled = !milanunciosEnabled;

                if (milanunciosEnabled){
                    milanunciosImage.setImageDrawable(ContextCompat.getDrawable(MainActivity.instance, R.drawable.web_milanuncios));
                    milanunciosText.setTextColor(ContextCompat.getColor(MainActivity.instance, R.color.colorMilanuncios));
                    milanunciosFiltersContainer.setVisibility(View.VISIBLE);
                } else {
                    milanunciosImage.setImageDrawable(ContextCompat.getDrawable(MainActivity.instance, R.drawable.web_milanuncios_disabled));
                    milanunciosText.setTextColor(ContextCompat.getColor(MainActivity.instance, R.color.colorGrey));
                    milanunciosFiltersContainer.setVisibility(View.GONE);
                }
            }
        });

        // Every change, whether from the user or not, recomputes both raw price labels and the
        // summary from the two thumb positions.
        priceBar.setOnRangeChangedListener(new OnRangeChangedListener(){
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                updatePriceLabel(leftValue, rightValue, priceLowValue, priceHighValue, priceInputText, activity);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Unused.
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Unused.
            }
        });

        // Only leftValue is passed on; rightValue is ignored, so distance comes from a single
        // thumb.
        distanceBar.setOnRangeChangedListener(new OnRangeChangedListener(){
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                updateDistanceLabel(leftValue, distanceValue, distanceInputText, activity);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Unused.
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Unused.
            }
        });

        // Each inline list picker follows this sequence: load its choices once here, then on each
        // tap build a ChoiceDialogBuilder dialog with the current Value as preselection, and on
        // Done copy the dialog's selected value and text into the Value and Input views.
        wallapopCategories = ChoicesLoader.load(R.raw.choices_wallapop_category, activity);
        wallapopCategoryInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value, not the shown text, is what the dialog receives to mark the
                // current selection.
                String selectedValue = wallapopCategoryValue.getText().toString();
                // The fourth argument is false for this picker, the third site's pickers and the
                // notification type, and true for the first site's condition and every inline
                // picker of the second site.
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_category),
                        wallapopCategories,
                        selectedValue,
                        false,
                        activity)
                        .build();
                // In this code only Done writes back to the views. The two text views are found
                // inside the dialog by id, so the layout ChoiceDialogBuilder inflates must contain
                // choice_selected_value and choice_selected_text.
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        wallapopCategoryValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        wallapopCategoryInput.setText(selectedTextText.getText());
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_category));
                builder.show();
            }
        });

        // Condition picker for the first site; it passes true as the fourth argument and reformats
        // the chosen text before display.
        wallapopConditions = ChoicesLoader.load(R.raw.choices_wallapop_condition, activity);
        wallapopConditionInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = wallapopConditionValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_condition),
                        wallapopConditions,
                        selectedValue,
                        true,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        wallapopConditionValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        // The selected text separates entries with |; each is replaced by two
                        // newlines, so "A|B" is shown as A, a blank line, then B.
                        wallapopConditionInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_condition));
                builder.show();
            }
        });

        // Toggles shipping and recolours its image and text; unlike the site toggles there is no
        // guard, so it can be switched on or off freely.
        shippingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shippingEnabled = !shippingEnabled;
                applyFilterState(shippingEnabled, shippingImage, shippingText, activity);
            }
        });

        // Country choices are loaded like the others, but taps go to SettingsClickListener, which
        // receives this activity and so has access to its public fields.
        vintedCountries = ChoicesLoader.load(R.raw.choices_vinted_country, activity);
        vintedCountryInput.setOnClickListener(new SettingsClickListener(this));

        // Second site's category picker; unlike the first site's category it passes true as the
        // fourth argument and applies the | replacement to the shown text.
        vintedCategories = ChoicesLoader.load(R.raw.choices_vinted_category, activity);
        vintedCategoryInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = vintedCategoryValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_category),
                        vintedCategories,
                        selectedValue,
                        true,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        vintedCategoryValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        vintedCategoryInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_category));
                builder.show();
            }
        });

        // Size picker, same sequence as the category picker above with its own choices and title.
        vintedSizes = ChoicesLoader.load(R.raw.choices_vinted_size, activity);
        vintedSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = vintedSizeValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_size),
                        vintedSizes,
                        selectedValue,
                        true,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        vintedSizeValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        vintedSizeInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_size));
                builder.show();
            }
        });

        // Brand picker, same sequence with its own choices and title.
        vintedBrands = ChoicesLoader.load(R.raw.choices_vinted_brand, activity);
        vintedBrandInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = vintedBrandValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_brand),
                        vintedBrands,
                        selectedValue,
                        true,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        vintedBrandValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        vintedBrandInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_brand));
                builder.show();
            }
        });

        // Colour picker, same sequence with its own choices and title.
        vintedColors = ChoicesLoader.load(R.raw.choices_vinted_color, activity);
        vintedColorInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = vintedColorValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_color),
                        vintedColors,
                        selectedValue,
                        true,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        vintedColorValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        vintedColorInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_color));
                builder.show();
            }
        });

        // Condition picker for the second site, same sequence with its own choices.
        vintedConditions = ChoicesLoader.load(R.raw.choices_vinted_condition, activity);
        vintedConditionInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = vintedConditionValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_condition),
                        vintedConditions,
                        selectedValue,
                        true,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        vintedConditionValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        vintedConditionInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_condition));
                builder.show();
            }
        });

        // swapEnabled is assigned from isChecked rather than flipped, so after each change it
        // matches the switch.
        swapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                swapEnabled = isChecked;
            }
        });

        // The third site's pickers all pass false as the fourth argument but still apply the |
        // replacement to the shown text.
        milanunciosCategories = ChoicesLoader.load(R.raw.choices_milanuncios_category, activity);
        milanunciosCategoryInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = milanunciosCategoryValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_category),
                        milanunciosCategories,
                        selectedValue,
                        false,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        milanunciosCategoryValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        milanunciosCategoryInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_category));
                builder.show();
            }
        });

        // Location picker, same sequence as the category picker above.
        milanunciosLocations = ChoicesLoader.load(R.raw.choices_milanuncios_location, activity);
        milanunciosLocationInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = milanunciosLocationValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_location),
                        milanunciosLocations,
                        selectedValue,
                        false,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        milanunciosLocationValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        milanunciosLocationInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_location));
                builder.show();
            }
        });

        // Offer picker, same sequence with its own choices and title.
        milanunciosOffers = ChoicesLoader.load(R.raw.choices_milanuncios_offer, activity);
        milanunciosOfferInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = milanunciosOfferValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_offer),
                        milanunciosOffers,
                        selectedValue,
                        false,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        milanunciosOfferValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        milanunciosOfferInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_offer));
                builder.show();
            }
        });

        // Dealer picker, same sequence with its own choices and title.
        milanunciosDealers = ChoicesLoader.load(R.raw.choices_milanuncios_dealer, activity);
        milanunciosDealerInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = milanunciosDealerValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_choose_dealer),
                        milanunciosDealers,
                        selectedValue,
                        false,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        milanunciosDealerValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        milanunciosDealerInput.setText(selectedTextText.getText().toString().replace("|","\n\n"));
                    }
                });
                builder.setTitle(getString(R.string.add_search_choose_dealer));
                builder.show();
            }
        });

        // Only the left thumb is read; its position selects the frequencyValues entry shown in
        // frequencyValue.
        frequencyBar.setOnRangeChangedListener(new OnRangeChangedListener(){
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Example: a position of 47 gives floor(47 / 15) = floor(3.13) = 3, showing "30";
                // a position of 100 gives floor(6.67) = 6, the last entry.
                int frequencyValueIndex = (int) Math.floor(leftValue / 15);
                frequencyValue.setText(frequencyValues[frequencyValueIndex]);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Unused.
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Unused.
            }
        });
        // The bar's own text uses the DETAIL typeface read straight from the styler's field.
        frequencyBar.setTypeface(SearchViewStyler.DETAIL.typeface);

        // Both info images open a plain AlertDialog; the OK button has a null listener, so tapping
        // it only closes the dialog.
        exactWordsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.exact_words_info_title))
                        .setMessage(getString(R.string.exact_words_info_message))
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(R.drawable.ic_info)
                        .show();
            }
        });

        forbiddenWordsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.forbidden_words_info_title))
                        .setMessage(getString(R.string.forbidden_words_info_message))
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(R.drawable.ic_info)
                        .show();
            }
        });

        // Notification type picker; passes false as the fourth argument.
        notificationTypes = ChoicesLoader.load(R.raw.choices_notification_type, activity);
        notificationTypeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = notificationTypeValue.getText().toString();
                AlertDialog.Builder builder = new ChoiceDialogBuilder(
                        getString(R.string.add_search_notifications),
                        notificationTypes,
                        selectedValue,
                        false,
                        activity)
                        .build();
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
                        notificationTypeValue.setText(selectedValueText.getText());
                        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
                        // The selected text is shown unchanged here, without the | replacement.
                        notificationTypeInput.setText(selectedTextText.getText());
                    }
                });
                builder.setTitle(R.string.add_search_notifications);
                builder.show();
            }
        });

        // From API 26 the vibration and sound containers are GONE and no click listeners are
        // attached, so vibrationEnabled and soundEnabled keep their false default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrationContainer.setVisibility(View.GONE);
            soundContainer.setVisibility(View.GONE);
        } else {
            vibrationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flip, recolour through applyFilterState, then show the cross only while
                    // vibration is off.
                    vibrationEnabled = !vibrationEnabled;
                    applyFilterState(vibrationEnabled, vibrationImage, vibrationText, activity);
                    vibrationImageCross.setVisibility((vibrationEnabled)?View.GONE:View.VISIBLE);
                }
            });

            soundImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same three steps for sound.
                    soundEnabled = !soundEnabled;
                    applyFilterState(soundEnabled, soundImage, soundText, activity);
                    soundImageCross.setVisibility((soundEnabled)?View.GONE:View.VISIBLE);
                }
            });
        }

        // Cancel finishes the activity; this handler keeps nothing entered on the screen.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Converts the distance thumb position to an entry of distanceValues, writing the raw entry to
     * labelValue and a sentence to labelText; the step uses integer division, 100 / (21 - 1) = 5.
     */
    public void updateDistanceLabel(float position, TextView labelValue, TextView labelText, Activity activity) {
        // Maps the 0-100 bar position to an index of distanceValues
        int index = Math.round(position) / (100 / (distanceValues.length-1));
        // Example: position 47.6 rounds to 48, 48 / 5 = 9, giving "10" and the up-to text with 10
        // km; position 100 gives 20, the empty last entry.
        labelValue.setText(distanceValues[index]);
        // The last index is the empty entry, so it gets the any-distance text instead of a km
        // figure.
        if (index == distanceValues.length-1){
            labelText.setText(activity.getString(R.string.add_search_any_distance));
        } else {
            labelText.setText(activity.getString(R.string.add_search_up_to) + " " + distanceValues[index] + " km");
        }
    }

    /**
     * Same mapping as updateDistanceLabel but for two thumbs: both positions become priceValues
     * indexes with step 100 / 50 = 2, the raw entries go to labelFirst and labelLast, and
     * labelText gets one of five phrasings tested in the order below.
     */
    public void updatePriceLabel(float first, float last, TextView labelFirst, TextView labelLast, TextView labelText, Activity activity) {
        // Maps the 0-100 bar positions to indexes of priceValues
        int maxArrayIndex = priceValues.length-1;
        // Example: first = 9.7 rounds to 10, 10 / 2 = 5, entry "5"; last = 100 gives 50, the empty
        // entry meaning no upper bound.
        int startIndexOfArray = Math.round(first) / (100 / maxArrayIndex);
        int endIndexOfArray = Math.round(last) / (100 / maxArrayIndex);
        String startValue = priceValues[startIndexOfArray];
        String endValue = priceValues[endIndexOfArray];
        labelFirst.setText(startValue);
        labelLast.setText(endValue);

        // Checked first, so two thumbs on the same step show a single price. Example: thumbs at 20
        // and 21 both give index 10 and show "10 €". Both on an end of the bar have no price.
        if (startIndexOfArray == endIndexOfArray && !startValue.isEmpty()){
            labelText.setText(startValue + " €");
        } else if (startValue.isEmpty() && endValue.isEmpty()){
            // Both sides unbounded, e.g. thumbs at 0 and 100 (indexes 0 and 50), or both thumbs on
            // the same end, which fails the first test because that entry is empty.
            labelText.setText(activity.getString(R.string.add_search_any_price));
        } else if (startIndexOfArray == 0){
            // Only the lower side is unbounded: thumbs at 0 and 20 give the up-to text followed by
            // 10 €.
            labelText.setText(activity.getString(R.string.add_search_up_to) + " " +
                    endValue + " €");
        } else if (endIndexOfArray == maxArrayIndex){
            // Only the upper side is unbounded: thumbs at 10 and 100 give the from text followed
            // by 5 €.
            labelText.setText(activity.getString(R.string.add_search_from) + " " +
                    startValue + " €");
        } else {
            // Both sides bounded and on different steps: thumbs at 10 and 20 give the from text, 5
            // €, the to text, then 10 €.
            labelText.setText(activity.getString(R.string.add_search_from) + " " +
                    startValue + " € " + activity.getString(R.string.add_search_to) +
                    " " + endValue + " €");
        }
    }

    /**
     * Used by the shipping, vibration and sound toggles: tints the image and colours the text with
     * colorPrimary when enabled and colorGrey when not; SRC_IN keeps the image's alpha shape and
     * replaces its colours with the tint.
     */
    public void applyFilterState(boolean enabled, ImageView filterImage, TextView filterText, Activity activity){
        if (enabled){
            filterImage.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            filterText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        } else {
            filterImage.setColorFilter(ContextCompat.getColor(activity, R.color.colorGrey), PorterDuff.Mode.SRC_IN);
            filterText.setTextColor(ContextCompat.getColor(activity, R.color.colorGrey));
        }
    }

}
