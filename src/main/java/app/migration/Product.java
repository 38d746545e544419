/*
 * Realm-stored record of one listing found by a saved search, with helpers that fill it from a
 * source's JSON and turn it into display text. fillFromJson maps one of four JSON layouts, chosen
 * by sourceType 0 to 3, onto the fields through the realmSet$ accessors and stamps the owning
 * searchId. The label methods read those fields back, using ChoicesLoader for id-to-text lookups,
 * LocationSettings for distances and ProductSeen for an earlier price, and several of them fall
 * back to "-". Image folders in the app's private images directory are named by productId, so
 * deleting products and pruning images both key on that id. The static helpers and the two
 * transaction setters take their realm or context from MainActivity.
 */
package app.migration;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.exceptions.RealmException;
import io.realm.log.RealmLog;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.app_migration_ProductRealmProxyInterface;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.helpers.DateParser;
import search.RealmQueries;
import util.ChoicesLoader;
import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

public class Product extends RealmObject implements app_migration_ProductRealmProxyInterface {

    /**
     * Primary key; it is also the name of this product's image folder and the value matched
     * against ProductSeen's productSeenId.
     */
    @PrimaryKey
    public String productId;
    /**
     * Id of the search that produced this product; deleteBySearchId removes products by this
     * value.
     */
    public long searchId;

    public String title;
    public String description;

    /**
     * Cleared by fillFromJson when resetSeen is true, and set to true by setSeenInTransaction.
     */
    public boolean seen;
    /**
     * Stored in the column named favourite, so queries on the stored schema use that spelling.
     */
    @RealmField("favourite")
    public boolean favorite;
    /**
     * 0 means unset, and the relative-time getters show it as "-"; source 0 never sets it.
     */
    public long createdAt;
    /**
     * Stored in the column named modifiedDate; sources 1 and 2 set it to the current time when
     * filled.
     */
    @RealmField("modifiedDate")
    public long updatedAt;
    /**
     * Shown with a euro sign by getPriceText and compared against ProductSeen's previousPrice.
     */
    public double price;
    public String url;
    public String imageId;
    /**
     * When latitude and longitude are both nonzero, the product has coordinates; a 0 in either
     * makes getLocationLabel skip the distance.
     */
    public double longitude;
    public double latitude;
    /**
     * Source 3 stores "city|country_id" or only the country id; sources 1 and 2 store "place,
     * region".
     */
    public String location;
    public String categoryId;
    public String demand;
    public String seller;
    public String brand;
    /**
     * Comma-joined color ids, set only for source 3, for example "12,7".
     */
    public String colors;
    /**
     * Set only for source 3; getSizeLabel treats the literal text "null" like a missing id.
     */
    public String sizeId;
    public String conditionId;
    public boolean forSwap;
    public boolean shippingAllowed;
    public boolean exchangeAllowed;
    public boolean sold;
    public boolean reserved;
    /**
     * Nullable Integer holding the sourceType that fillFromJson was called with (0 to 3);
     * getSource unboxes it.
     */
    public Integer source;

    /**
     * When Realm creates this as a RealmObjectProxy subclass, the proxy gets its object context
     * here; a plain instance skips that step.
     */
    public Product() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The realmGet$ and realmSet$ pairs implement the proxy interface by reading and writing the
     * plain fields; the rest of the class goes through them, not the fields.
     */
    @Override
    public String realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$productId(String productId) {
        this.productId = productId;
    }

    @Override
    public long realmGet$searchId() {
        return searchId;
    }

    @Override
    public void realmSet$searchId(long searchId) {
        this.searchId = searchId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public void realmSet$seen(boolean seen) {
        this.seen = seen;
    }

    @Override
    public boolean realmGet$seen() {
        return seen;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$imageId() {
        return imageId;
    }

    @Override
    public void realmSet$imageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public String realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$categoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String realmGet$demand() {
        return demand;
    }

    @Override
    public void realmSet$demand(String demand) {
        this.demand = demand;
    }

    @Override
    public String realmGet$seller() {
        return seller;
    }

    @Override
    public void realmSet$seller(String seller) {
        this.seller = seller;
    }

    @Override
    public boolean realmGet$sold() {
        return sold;
    }

    @Override
    public void realmSet$sold(boolean sold) {
        this.sold = sold;
    }

    @Override
    public void realmSet$shippingAllowed(boolean shippingAllowed) {
        this.shippingAllowed = shippingAllowed;
    }

    @Override
    public boolean realmGet$shippingAllowed() {
        return shippingAllowed;
    }

    @Override
    public void realmSet$forSwap(boolean forSwap) {
        this.forSwap = forSwap;
    }

    @Override
    public boolean realmGet$forSwap() {
        return forSwap;
    }

    @Override
    public boolean realmGet$exchangeAllowed() {
        return exchangeAllowed;
    }

    @Override
    public void realmSet$exchangeAllowed(boolean exchangeAllowed) {
        this.exchangeAllowed = exchangeAllowed;
    }

    @Override
    public boolean realmGet$reserved() {
        return reserved;
    }

    @Override
    public void realmSet$reserved(boolean reserved) {
        this.reserved = reserved;
    }

    @Override
    public String realmGet$conditionId() {
        return conditionId;
    }

    @Override
    public void realmSet$conditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    @Override
    public String realmGet$brand() {
        return this.brand;
    }

    @Override
    public void realmSet$brand(String brand) {
        this.brand = brand;
    }

    @Override
    public String realmGet$colors() {
        return this.colors;
    }

    @Override
    public void realmSet$colors(String colors) {
        this.colors = colors;
    }

    @Override
    public String realmGet$sizeId() {
        return sizeId;
    }

    @Override
    public void realmSet$sizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    @Override
    public Integer realmGet$source() {
        return source;
    }

    @Override
    public void realmSet$source(Integer source) {
        this.source = source;
    }

    /**
     * This fills the fields from one source's JSON. A sourceType other than 0 to 3 sets only
     * searchId and, if asked, seen. A missing required key throws JSONException and leaves the
     * fields partly set.
     */
    public void fillFromJson(int sourceType, JSONObject obj, long searchId, boolean resetSeen) throws JSONException {
        // Source 0 requires title, url, sale_price, images, modified_date, latitude and longitude.
        // Description comes from description, then storytelling, then the empty string.
        if (sourceType == 0) {

            //WALLAPOP
            realmSet$source(0);
            realmSet$title(obj.getString("title"));
            realmSet$description("");
            if (obj.has("description")) {
                realmSet$description(obj.getString("description"));
            } else if (obj.has("storytelling")) {
                realmSet$description(obj.getString("storytelling"));
            }

            if (obj.has("category_id")) {
                realmSet$categoryId(obj.getString("category_id"));
            }

            // condition is read only when extra_info exists and holds that key; otherwise
            // conditionId keeps its earlier value.
            if (obj.has("extra_info") && obj.getJSONObject("extra_info").has("condition")) {
                realmSet$conditionId(obj.getJSONObject("extra_info").getString("condition"));
            }

            realmSet$url(obj.getString("url"));
            realmSet$price(obj.getDouble("sale_price"));
            // Only the first image's id is kept; an empty images array makes getJSONObject(0)
            // throw JSONException.
            realmSet$imageId(obj.getJSONArray("images").getJSONObject(0).getString("id"));
            realmSet$updatedAt(obj.getLong("modified_date"));
            realmSet$latitude(obj.getDouble("latitude"));
            realmSet$longitude(obj.getDouble("longitude"));

            if (obj.has("sale_conditions")) {
                JSONObject saleConditions = obj.getJSONObject("sale_conditions");
                // Only the text "true" turns a flag on; nothing in this block sets either flag
                // back to false.
                if (saleConditions.has("exchange_allowed") && saleConditions.getString("exchange_allowed").equals("true")) {
                    realmSet$exchangeAllowed(true);
                }
                if (saleConditions.has("shipping_allowed") && saleConditions.getString("shipping_allowed").equals("true")) {
                    realmSet$shippingAllowed(true);
                }
            }
        }
        // This is a plain if, so after the source 0 block the chain still tests 3, 2 and 1, and
        // none of them match 0.
        if (sourceType == 3) {

            //VINTED
            realmSet$source(3);
            realmSet$title(obj.getString("title"));
            realmSet$description("");
            if (obj.has("description")) {
                realmSet$description(obj.getString("description"));
            }

            realmSet$categoryId(obj.getString("catalog_id"));
            realmSet$sizeId(obj.getString("size_id"));
            realmSet$brand(obj.getString("brand"));

            // Collects color0_id through color9_id in order. For example, only color1_id "12" and
            // color3_id "7" give "12,7", and no color keys give an empty string.
            List<String> colors = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                String colorField = "color" + i + "_id";
                if (obj.has(colorField)) {
                    colors.add(obj.getString(colorField));
                }
            }
            realmSet$colors(TextUtils.join(",", colors));

            realmSet$conditionId(obj.getString("status_id"));

            // A nonempty city gives "city|country_id", and country_id is then required. Otherwise
            // a nonempty country_id is stored alone, and if neither exists location keeps its
            // earlier value.
            if (obj.has("city") && !obj.getString("city").isEmpty()) {
                realmSet$location(obj.getString("city") + "|" + obj.getString("country_id"));
            } else if (obj.has("country_id") && !obj.getString("country_id").isEmpty()) {
                realmSet$location(obj.getString("country_id"));
            }

            realmSet$forSwap(obj.getBoolean("is_for_swap"));

            realmSet$url(obj.getString("url"));
            realmSet$price(obj.getDouble("price_numeric"));
            realmSet$imageId(obj.getJSONArray("photos").getJSONObject(0).getString("id"));
            realmSet$updatedAt(ChoicesLoader.parseTimestamp(obj.getString("updated_at_ts")));
            realmSet$createdAt(ChoicesLoader.parseTimestamp(obj.getString("created_at_ts")));


        } else if (sourceType == 2) {

            Log.i("Creating:", "VIBBO product");
            //VIBBO
            realmSet$source(2);
            // Source 2 requires subject, body and detail_url; a missing price becomes 0.
            realmSet$title(obj.getString("subject"));
            realmSet$description(obj.getString("body"));
            realmSet$url(obj.getString("detail_url"));
            if (obj.has("price")) {
                realmSet$price(obj.getDouble("price"));
            } else {
                realmSet$price(0d);
            }
            // imageId is built from productId, so productId must be set before this call, or the
            // id becomes "null_0".
            realmSet$imageId(realmGet$productId() + "_0");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // The trailing Z marks the time as UTC.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A malformed publish_date is only logged and leaves createdAt unchanged. A missing
            // publish_date still throws JSONException, because only ParseException is caught.
            try {
                realmSet$createdAt(dateFormat.parse(obj.getString("publish_date")).getTime());
            } catch (ParseException e) {
                Log.e("Error creating product", "vibbo publish_date");
                e.printStackTrace();
            }
            realmSet$updatedAt(System.currentTimeMillis());
            // Coordinates are stored only when location_precise is true; otherwise both are 0,
            // which getLocationLabel treats as having no coordinates.
            if (obj.getJSONObject("location_parameters").getBoolean("location_precise")) {
                realmSet$latitude(obj.getJSONObject("location_parameters").getJSONObject("location").getDouble("latitude"));
                realmSet$longitude(obj.getJSONObject("location_parameters").getJSONObject("location").getDouble("longitude"));
            } else {
                realmSet$latitude(0d);
                realmSet$longitude(0d);
            }

            JSONObject mp = obj.getJSONObject("marketplace_parameters");
            try {
                realmSet$location(mp.getString("kw_es-sch-city") + ", " + mp.getString("kw_es-sch-region_level2"));
            } catch (Exception ex) {
                // missing location fields are ignored
            }

            Log.i("END Creating:", "VIBBO product");

            //END VIBBO
        } else if (sourceType == 1) {
            //MILANUNCIOS
            realmSet$source(1);
            realmSet$title(obj.getString("titulo"));


            realmSet$description(obj.getString("texto"));
            // The price starts at 0 and stays 0 when neither advertising.price nor precio is
            // present.
            realmSet$price(0);
            if (obj.has("advertising") && obj.getJSONObject("advertising").has("price")) {
                String priceStr = obj.getJSONObject("advertising").getString("price");
                realmSet$price(Double.parseDouble(priceStr));
            } else if (obj.has("precio")) {
                // precio is text that uses dots as thousands separators and ends in " €", so
                // "1.250 €" becomes "1250" and parses as 1250.0. Text that is still not numeric
                // throws NumberFormatException, not JSONException.
                String priceStr = obj.getString("precio").replace(".", "");
                priceStr = priceStr.replace(" €", "");
                realmSet$price(Double.parseDouble(priceStr));
            }
            realmSet$imageId(realmGet$productId() + "_0");
            realmSet$createdAt(DateParser.parse(obj.getString("fecha"), false));
            realmSet$updatedAt(System.currentTimeMillis());
            // Source 1 carries no coordinates, so getLocationLabel uses the stored place text for
            // it.
            realmSet$latitude(0d);
            realmSet$longitude(0d);
            // Both localidad and provincia must be present; otherwise location keeps its earlier
            // value.
            if (obj.has("localidad") && obj.has("provincia")) {
                realmSet$location(obj.getString("localidad") + ", " + obj.getString("provincia"));
            }
            realmSet$url(obj.getString("url"));
            realmSet$categoryId(obj.getString("idcategoria"));
            if (obj.has("demanda")) {
                realmSet$demand(obj.getString("demanda"));
            }
            if (obj.has("vendedor")) {
                realmSet$seller(obj.getString("vendedor"));
            }

            //END MILANUNCIOS
        }
        // searchId is set for every sourceType, and seen is cleared only when resetSeen is
        // true.
        realmSet$searchId(searchId);

        if (resetSeen)
            realmSet$seen(false);

    }

    /**
     * Removes every product of one search together with its image folder. deleteAllFromRealm needs
     * an open write transaction, which the caller must supply.
     */
    public static void deleteBySearchId(Realm realm, long searchId) {
        RealmQuery<Product> query = RealmQueries.query(realm, realm, Product.class);
        query.equalTo("searchId", searchId);
        RealmResults<Product> result = query.findAll();
        // Image folders are deleted first, reading each productId from result before deleteAllFromRealm() is called
        // on it.
        for (int i = 0; i < result.size(); i++) {
            deleteImageFile(result.get(i).realmGet$productId());
        }
        result.deleteAllFromRealm();
    }

    /**
     * Returns distance text when coordinates are known, place text for sources 3 and 1, and "-"
     * otherwise.
     */
    public String getLocationLabel(Activity activity) {
        if (realmGet$latitude() != 0d && realmGet$longitude() != 0d) {
            int distanceMeters = distanceMeters(MainActivity.getRealm(), realmGet$latitude(), realmGet$longitude());
            String label = "";
            // Under 100 km the distance keeps one truncated decimal: 12345 m becomes 123 and then
            // 12.3 km. From 100 km on, it shows whole kilometres, so 150999 m becomes 150 km.
            if (distanceMeters < 100000) {
                label = String.valueOf((distanceMeters / 100) / 10.0);
            } else {
                label = String.valueOf(distanceMeters / 1000);
            }

            label = label + " km";
            return label;

        } else if (realmGet$source() == 3 || realmGet$source() == 1) {
            String locationText;
            try {
                if (realmGet$source() == 3) {
                    // The pipe is escaped because split takes a regex. The part after it is the
                    // country id, looked up as a label; the city, when present, is kept as is.
                    String[] parts = realmGet$location().split("\\|");
                    if (parts.length > 1) {
                        locationText = parts[0] + ", " + ChoicesLoader.getLabel("vinted_country_" + parts[1], activity);
                    } else {
                        locationText = ChoicesLoader.getLabel("vinted_country_" + parts[0], activity);
                    }

                } else if (realmGet$source() == 1) {
                    locationText = realmGet$location();
                } else {
                    locationText = "-";
                }
            } catch (Exception ex) {
                // Any failure, such as a null location or a failed label lookup, yields "-".
                locationText = "-";
                ex.printStackTrace();
            }
            return locationText;
        } else {
            return "-";
        }
    }

    /**
     * Looks up the condition text with a per-source key prefix plus conditionId. Source 2, any
     * other source, a null source or a failed lookup all give "-".
     */
    public String getConditionLabel(Activity activity) {
        String conditionText;
        try {
            if (realmGet$source() == 0) {
                conditionText = ChoicesLoader.getLabel("condition_wallapop_" + realmGet$conditionId(), activity);
            } else if (realmGet$source() == 3) {
                conditionText = ChoicesLoader.getLabel("vinted_condition_" + realmGet$conditionId(), activity);
            } else if (realmGet$source() == 1) {
                conditionText = ChoicesLoader.getLabel("milanuncios_condition_" + realmGet$conditionId(), activity);
            } else {
                conditionText = "-";
            }
        } catch (Exception ex) {
            conditionText = "-";
            ex.printStackTrace();
        }

        return conditionText;
    }

    /**
     * Depends only on sizeId, not on source; null or the text "null" gives "-".
     */
    public String getSizeLabel(Activity activity) {
        String sizeText;
        try {
            if (realmGet$sizeId() != null && !realmGet$sizeId().equals("null")) {
                sizeText = ChoicesLoader.getLabel("vinted_size_" + realmGet$sizeId(), activity);
            } else {
                sizeText = "-";
            }
        } catch (Exception ex) {
            sizeText = "-";
            ex.printStackTrace();
        }
        return sizeText;
    }

    public String getCreatedRelativeTime() {
        // 0 means the time was never set. A resolution of one second makes seconds the finest unit
        // shown.
        if (realmGet$createdAt() == 0l) {
            return "-";
        }
        return DateUtils.getRelativeTimeSpanString(realmGet$createdAt(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString();
    }

    /**
     * Applies the same rule as getCreatedRelativeTime to updatedAt.
     */
    public String getUpdatedRelativeTime() {
        if (realmGet$updatedAt() == 0l) {
            return "-";
        }
        return DateUtils.getRelativeTimeSpanString(realmGet$updatedAt(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString();
    }

    /**
     * Returns null, not "-", when no ProductSeen row matches this productId, when its
     * previousPrice is 0, or when that price equals the current one. Otherwise it returns the
     * localized prefix, the old price and a euro sign.
     */
    public String getOldPriceLabel(Activity activity) {
        String priceLabel = null;
        Realm realm = MainActivity.getRealm();
        RealmQuery<ProductSeen> query = RealmQueries.query(realm, realm, ProductSeen.class);
        query.equalTo("productSeenId", realmGet$productId());
        ProductSeen pSeen = query.findFirst();

        if (pSeen != null && pSeen.realmGet$previousPrice() != 0d) {
            if (pSeen.realmGet$previousPrice() != realmGet$price()) {
                priceLabel = activity.getString(R.string.price_old_before);
                // A whole price drops its decimals, so 30.0 gives "30". Any other price uses two
                // decimals with the locale's separator, so 29.5 gives "29.50". With a dot
                // separator, a trailing ".00" is stripped, so 30.001 gives "30".
                if (pSeen.realmGet$previousPrice() == (long) pSeen.realmGet$previousPrice()) {
                    priceLabel = priceLabel + " " + (long) pSeen.realmGet$previousPrice() + " €";
                } else {
                    priceLabel = priceLabel + " " + new DecimalFormat("0.00").format(pSeen.realmGet$previousPrice()).replaceAll("\\.00$", "") + " €";
                }
            }
        }

        return priceLabel;
    }

    /**
     * Formats the current price the way getOldPriceLabel formats the old one, so 15.0 gives "15
     * €".
     */
    public String getPriceText() {
        String priceLabel;
        if (realmGet$price() == (long) realmGet$price()) {
            priceLabel = (long) realmGet$price() + " €";
        } else {
            priceLabel = new DecimalFormat("0.00").format(realmGet$price()).replaceAll("\\.00$", "") + " €";
        }

        return priceLabel;
    }

    /**
     * Deletes the folder named productId inside the app-private images directory. getDir creates
     * that directory if it is missing, and the context comes from MainActivity.instance.
     */
    public static void deleteImageFile(String productId) {
        ContextWrapper cw = new ContextWrapper(MainActivity.instance);
        File directory = cw.getDir("images", Context.MODE_PRIVATE);
        ChoicesLoader.deleteRecursive(new File(directory, productId));
    }

    public static void deleteUnusedImages() {
        //DELETE IMAGES THAT AREN'T USED BY ANY PRODUCT

        Realm realm = MainActivity.getRealm();
        realm.checkIfValid();

        RealmResults<Product> products = new RealmQuery<>(realm, Product.class).findAll();

        // The folder names to keep are the productId of every product, as text.
        Set<String> existingImages = new HashSet<String>();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i) != null)
                existingImages.add(String.valueOf(products.get(i).realmGet$productId()));
        }

        File dir = new ContextWrapper(MainActivity.instance).getDir("images", Context.MODE_PRIVATE);
        // Only subfolders are considered, so loose files stay. A folder is removed only when no
        // product id equals its name.
        for (File file : dir.listFiles()) {
            if (file.isDirectory() && !existingImages.contains(file.getName())) {
                ChoicesLoader.deleteRecursive(new File(dir, file.getName()));
            }
        }
    }

    /**
     * seen is set inside its own write. On any failure, the cleanup branch runs and the same
     * Throwable is rethrown.
     */
    public void setSeenInTransaction() {
        io.realm.BaseRealm realm = MainActivity.getRealm();
        realm.checkIfValid();
        // writes on the UI thread are rejected unless the configuration allows them
        Looper looper = realm.sharedRealm.capabilities.looper;
        // A realm with no looper passes this check. The exception is thrown before
        // beginTransaction, so no transaction is left open.
        if (looper != null && looper == Looper.getMainLooper() && !realm.configuration.allowWritesOnUiThread) {
            throw new RealmException("Running transactions on the UI thread has been disabled. It can be enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        realm.beginTransaction();
        try {
            realmSet$seen(true);
            realm.commitTransaction();
        } catch (Throwable t) {
            // Cancels only if the transaction is still open, for example when the setter or the
            // commit threw; otherwise it only logs a warning.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            } else {
                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
            }
            throw t;
        }
    }

    /**
     * This works like setSeenInTransaction, but writes favorite instead.
     */
    public void setFavoriteInTransaction(boolean value) {
        io.realm.BaseRealm realm = MainActivity.getRealm();
        realm.checkIfValid();
        // writes on the UI thread are rejected unless the configuration allows them
        Looper looper = realm.sharedRealm.capabilities.looper;
        if (looper != null && looper == Looper.getMainLooper() && !realm.configuration.allowWritesOnUiThread) {
            throw new RealmException("Running transactions on the UI thread has been disabled. It can be enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        realm.beginTransaction();
        try {
            realmSet$favorite(value);
            realm.commitTransaction();
        } catch (Throwable t) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            } else {
                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
            }
            throw t;
        }
    }

    /**
     * Straight-line distance from the saved LocationSettings point to the given point.
     * Location.distanceTo returns metres as a float, and the int cast truncates it, so 1234.9 m
     * gives 1234.
     */
    public static int distanceMeters(Realm realm, double latitude, double longitude) {
        Location location1 = new Location("");
        LocationSettings pos = LocationSettings.getSettings(realm);
        location1.setLatitude(pos.realmGet$latitude());
        location1.setLongitude(pos.realmGet$longitude());
        Location location2 = new Location("");
        location2.setLatitude(latitude);
        location2.setLongitude(longitude);
        return (int) location1.distanceTo(location2);
    }

    public String getProductId() {
        return realmGet$productId();
    }

    public long getSearchId() {
        return realmGet$searchId();
    }

    /**
     * Unboxes source, so source must be set first; a null Integer throws NullPointerException when
     * unboxed.
     */
    public int getSource() {
        return realmGet$source();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public boolean isSeen() {
        return realmGet$seen();
    }

    /**
     * Convenience overload that passes MainActivity.instance as the activity.
     */
    public String getSizeLabel() {
        return getSizeLabel(MainActivity.instance);
    }
}
