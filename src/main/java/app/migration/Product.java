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

/**
 * This is a stored listing. The source field holds 0, 1, 2 or 3 and selects how the JSON is read
 * and how the labels are built.
 */
public class Product extends RealmObject implements app_migration_ProductRealmProxyInterface {

    @PrimaryKey
    public String productId;
    public long searchId;

    public String title;
    public String description;

    @RealmField("seen")
    public boolean selected;
    @RealmField("favourite")
    public boolean favorite;
    public long createdAt;
    @RealmField("modifiedDate")
    public long updatedAt;
    public double price;
    public String url;
    public String imageId;
    public double longitude;
    public double latitude;
    public String location;
    public String categoryId;
    public String demand;
    public String seller;
    public String brand;
    public String colors;
    public String sizeId;
    public String conditionId;
    public boolean forSwap;
    public boolean shippingAllowed;
    public boolean exchangeAllowed;
    public boolean sold;
    public boolean reserved;
    public Integer source;

    public Product() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String a() {
        return productId;
    }

    @Override
    public void t1(String id) {
        this.productId = id;
    }

    @Override
    public long i() {
        return searchId;
    }

    @Override
    public void e(long seacrhId) {
        this.searchId = seacrhId;
    }

    @Override
    public String B0() {
        return title;
    }

    @Override
    public void R0(String title) {
        this.title = title;
    }

    @Override
    public String r() {
        return description;
    }

    @Override
    public void D0(String description) {
        this.description = description;
    }

    @Override
    public double h() {
        return price;
    }

    @Override
    public void c(double price) {
        this.price = price;
    }

    @Override
    public void x1(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean l1() {
        return selected;
    }

    @Override
    public void q(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public boolean r1() {
        return favorite;
    }

    @Override
    public long K() {
        return createdAt;
    }

    @Override
    public void P1(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public long U0() {
        return updatedAt;
    }

    @Override
    public void y1(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String m() {
        return url;
    }

    @Override
    public void N(String url) {
        this.url = url;
    }

    @Override
    public String E1() {
        return imageId;
    }

    @Override
    public void p(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public double j() {
        return longitude;
    }

    @Override
    public void g(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double b() {
        return latitude;
    }

    @Override
    public void k(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String f() {
        return location;
    }

    @Override
    public void l(String location) {
        this.location = location;
    }

    @Override
    public String R() {
        return categoryId;
    }

    @Override
    public void Q1(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String K1() {
        return demand;
    }

    @Override
    public void q0(String demand) {
        this.demand = demand;
    }

    @Override
    public String b0() {
        return seller;
    }

    @Override
    public void S(String seller) {
        this.seller = seller;
    }

    @Override
    public boolean n0() {
        return sold;
    }

    @Override
    public void h1(boolean sold) {
        this.sold = sold;
    }

    @Override
    public void G(boolean shippingAllowed) {
        this.shippingAllowed = shippingAllowed;
    }

    @Override
    public boolean x() {
        return shippingAllowed;
    }

    @Override
    public void B(boolean forSwap) {
        this.forSwap = forSwap;
    }

    @Override
    public boolean w() {
        return forSwap;
    }

    @Override
    public boolean Z0() {
        return exchangeAllowed;
    }

    @Override
    public void w1(boolean exchangeAllowed) {
        this.exchangeAllowed = exchangeAllowed;
    }

    @Override
    public boolean s0() {
        return reserved;
    }

    @Override
    public void z1(boolean reserved) {
        this.reserved = reserved;
    }

    @Override
    public String P0() {
        return conditionId;
    }

    @Override
    public void p1(String conditionId) {
        this.conditionId = conditionId;
    }

    @Override
    public String z0() {
        return this.brand;
    }

    @Override
    public void A1(String brand) {
        this.brand = brand;
    }

    @Override
    public String L() {
        return this.colors;
    }

    @Override
    public void E0(String colors) {
        this.colors = colors;
    }

    @Override
    public String Z() {
        return sizeId;
    }

    @Override
    public void J(String sizeId) {
        this.sizeId = sizeId;
    }

    @Override
    public Integer U() {
        return source;
    }

    @Override
    public void K0(Integer source) {
        this.source = source;
    }

    /**
     * This fills the fields from one source's JSON. A sourceType other than 0 to 3 sets only
     * searchId and, if asked, selected. A missing required key throws JSONException and leaves the
     * fields partly set.
     */
    public void g2(int sourceType, JSONObject obj, long searchId, boolean resetSelected) throws JSONException {
        if (sourceType == 0) {

            //WALLAPOP
            K0(0);
            R0(obj.getString("title"));
            // The description defaults to empty, and description wins over storytelling when both
            // are present.
            D0("");
            if (obj.has("description")) {
                D0(obj.getString("description"));
            } else if (obj.has("storytelling")) {
                D0(obj.getString("storytelling"));
            }

            if (obj.has("category_id")) {
                Q1(obj.getString("category_id"));
            }

            if (obj.has("extra_info") && obj.getJSONObject("extra_info").has("condition")) {
                p1(obj.getJSONObject("extra_info").getString("condition"));
            }

            N(obj.getString("url"));
            c(obj.getDouble("sale_price"));
            // Only the first image id is kept, and an empty array throws.
            p(obj.getJSONArray("images").getJSONObject(0).getString("id"));
            y1(obj.getLong("modified_date"));
            k(obj.getDouble("latitude"));
            g(obj.getDouble("longitude"));

            if (obj.has("sale_conditions")) {
                JSONObject saleConditions = obj.getJSONObject("sale_conditions");
                // These flags are only ever set to true here, so a reused object keeps earlier
                // true values.
                if (saleConditions.has("exchange_allowed") && saleConditions.getString("exchange_allowed").equals("true")) {
                    w1(true);
                }
                if (saleConditions.has("shipping_allowed") && saleConditions.getString("shipping_allowed").equals("true")) {
                    G(true);
                }
            }
        }
        if (sourceType == 3) {

            //VINTED
            K0(3);
            R0(obj.getString("title"));
            D0("");
            if (obj.has("description")) {
                D0(obj.getString("description"));
            }

            Q1(obj.getString("catalog_id"));
            J(obj.getString("size_id"));
            A1(obj.getString("brand"));

            List<String> colors = new ArrayList<>();
            // This reads color0_id to color9_id and skips gaps, so color0_id=1 and color2_id=7
            // give "1,7".
            for (int i = 0; i < 10; i++) {
                String colorField = "color" + i + "_id";
                if (obj.has(colorField)) {
                    colors.add(obj.getString(colorField));
                }
            }
            E0(TextUtils.join(",", colors));

            p1(obj.getString("status_id"));

            if (obj.has("city") && !obj.getString("city").isEmpty()) {
                // The location is stored as "city|country" so that getLocationLabel can split it.
                // Without a city, only the country id is stored.
                l(obj.getString("city") + "|" + obj.getString("country_id"));
            } else if (obj.has("country_id") && !obj.getString("country_id").isEmpty()) {
                l(obj.getString("country_id"));
            }

            B(obj.getBoolean("is_for_swap"));

            N(obj.getString("url"));
            c(obj.getDouble("price_numeric"));
            p(obj.getJSONArray("photos").getJSONObject(0).getString("id"));
            y1(ChoicesLoader.parseTimestamp(obj.getString("updated_at_ts")));
            P1(ChoicesLoader.parseTimestamp(obj.getString("created_at_ts")));


        } else if (sourceType == 2) {

            Log.i("Creating:", "VIBBO product");
            //VIBBO
            K0(2);
            R0(obj.getString("subject"));
            D0(obj.getString("body"));
            N(obj.getString("detail_url"));
            if (obj.has("price")) {
                c(obj.getDouble("price"));
            } else {
                c(0d);
            }
            // The payload has no image id, so one is derived from productId ("abc" becomes
            // "abc_0"). productId must be set before this call.
            p(a() + "_0");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // The trailing Z marks the time as UTC.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // A bad date is logged and createdAt is left unchanged.
                P1(dateFormat.parse(obj.getString("publish_date")).getTime());
            } catch (ParseException e) {
                Log.e("Error creating product", "vibbo publish_date");
                e.printStackTrace();
            }
            y1(System.currentTimeMillis());
            // Coordinates are kept only when they are precise. Otherwise they are 0,0, which
            // getLocationLabel treats as having no position.
            if (obj.getJSONObject("location_parameters").getBoolean("location_precise")) {
                k(obj.getJSONObject("location_parameters").getJSONObject("location").getDouble("latitude"));
                g(obj.getJSONObject("location_parameters").getJSONObject("location").getDouble("longitude"));
            } else {
                k(0d);
                g(0d);
            }

            JSONObject mp = obj.getJSONObject("marketplace_parameters");
            try {
                l(mp.getString("kw_es-sch-city") + ", " + mp.getString("kw_es-sch-region_level2"));
            } catch (Exception ex) {
                // missing location fields are ignored
            }

            Log.i("END Creating:", "VIBBO product");

            //END VIBBO
        } else if (sourceType == 1) {
            //MILANUNCIOS
            K0(1);
            R0(obj.getString("titulo"));


            D0(obj.getString("texto"));
            // The price starts at 0, and advertising.price wins over precio.
            c(0);
            if (obj.has("advertising") && obj.getJSONObject("advertising").has("price")) {
                String priceStr = obj.getJSONObject("advertising").getString("price");
                c((double) Double.parseDouble(priceStr));
            } else if (obj.has("precio")) {
                // In precio, dots separate thousands and " €" trails, so "1.250 €" becomes 1250.
                // Any other text makes parseDouble throw NumberFormatException.
                String priceStr = obj.getString("precio").replace(".", "");
                priceStr = priceStr.replace(" €", "");
                c((double) Double.parseDouble(priceStr));
            }
            p(a() + "_0");
            P1(DateParser.parse(obj.getString("fecha"), false));
            y1(System.currentTimeMillis());
            k(0d);
            g(0d);
            if (obj.has("localidad") && obj.has("provincia")) {
                l(obj.getString("localidad") + ", " + obj.getString("provincia"));
            }
            N(obj.getString("url"));
            Q1(obj.getString("idcategoria"));
            if (obj.has("demanda")) {
                q0(obj.getString("demanda"));
            }
            if (obj.has("vendedor")) {
                S(obj.getString("vendedor"));
            }

            //END MILANUNCIOS
        }
        // searchId is set for every sourceType, and selected is cleared only when resetSelected is
        // true.
        e(searchId);

        if (resetSelected)
            x1(false);

    }

    public static void deleteBySearchId(Realm realm, long searchId) {
        RealmQuery<Product> query = RealmQueries.create(realm, realm, Product.class);
        query.equalTo("searchId", searchId);
        RealmResults<Product> result = query.findAll();
        // Image folders are deleted first, reading each productId from result before deleteAllFromRealm() is called
        // on it.
        for (int i = 0; i < result.size(); i++) {
            deleteImageFile(result.get(i).a());
        }
        result.deleteAllFromRealm();
    }

    public String getLocationLabel(Activity activity) {
        // A zero latitude or longitude counts as no position, so no distance is shown for points
        // on the equator or the prime meridian.
        if (b() != 0d && j() != 0d) {
            int distanceMeters = distanceMeters(MainActivity.getRealm(), b(), j());
            String label = "";
            // Below 100 km, one decimal is kept and the rest is truncated: 12345 m gives 123,
            // which gives "12.3", and 5000 m gives "5.0". From 100 km on, whole km are shown, so
            // 154321 m gives "154".
            if (distanceMeters < 100000) {
                label = String.valueOf(((double) (float) (distanceMeters / 100)) / 10.0);
            } else {
                label = String.valueOf(distanceMeters / 1000);
            }

            label = label + " km";
            return label;

        } else if (U() == 3 || U() == 1) {
            String locationText;
            try {
                if (U() == 3) {
                    // Source 3 stores "city|country", so "city|7" shows the city and the label for
                    // country 7. A lone value is a country id.
                    String[] parts = f().split("\\|");
                    if (parts.length > 1) {
                        locationText = parts[0] + ", " + ChoicesLoader.getLabel("vinted_country_" + parts[1], activity);
                    } else {
                        locationText = ChoicesLoader.getLabel("vinted_country_" + parts[0], activity);
                    }

                } else if (U() == 1) {
                    locationText = f();
                } else {
                    locationText = "-";
                }
            } catch (Exception ex) {
                locationText = "-";
                ex.printStackTrace();
            }
            return locationText;
        } else {
            return "-";
        }
    }

    public String getConditionLabel(Activity activity) {
        String conditionText;
        try {
            if (U() == 0) {
                // Each source has its own key prefix for condition labels, and any error falls
                // back to "-".
                conditionText = ChoicesLoader.getLabel("condition_wallapop_" + P0(), activity);
            } else if (U() == 3) {
                conditionText = ChoicesLoader.getLabel("vinted_condition_" + P0(), activity);
            } else if (U() == 1) {
                conditionText = ChoicesLoader.getLabel("milanuncios_condition_" + P0(), activity);
            } else {
                conditionText = "-";
            }
        } catch (Exception ex) {
            conditionText = "-";
            ex.printStackTrace();
        }

        return conditionText;
    }

    public String getSizeLabel(Activity activity) {
        String sizeText;
        try {
            // A size id may hold the text "null" from JSON, and this is treated the same as a
            // missing id.
            if (Z() != null && !Z().equals("null")) {
                sizeText = ChoicesLoader.getLabel("vinted_size_" + Z(), activity);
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
        // 0 means the time was never set. A resolution of 1000 ms makes seconds the finest unit
        // shown.
        if (K() == 0l) {
            return "-";
        }
        return DateUtils.getRelativeTimeSpanString(K(), System.currentTimeMillis(), 1000).toString();
    }

    public String getUpdatedRelativeTime() {
        if (U0() == 0l) {
            return "-";
        }
        return DateUtils.getRelativeTimeSpanString(U0(), System.currentTimeMillis(), 1000).toString();
    }

    public String getOldPriceLabel(Activity activity) {
        String priceLabel = null;
        Realm realm = MainActivity.getRealm();
        RealmQuery<ProductSeen> query = RealmQueries.create(realm, realm, ProductSeen.class);
        query.equalTo("productSeenId", a());
        ProductSeen pSeen = query.findFirst();

        // This returns null, not "-", when there is no stored earlier price, when it is 0, or when
        // it equals the current price.
        if (pSeen != null && pSeen.A() != 0d) {
            if (pSeen.A() != h()) {
                priceLabel = activity.getString(R.string.price_old_before);
                // Whole prices drop their decimals, so 25.0 gives "25 €". Other prices use two
                // places, so 25.5 gives "25.50 €" in a locale with a dot separator.
                if (pSeen.A() == (long) pSeen.A()) {
                    priceLabel = priceLabel + " " + (long) pSeen.A() + " €";
                } else {
                    priceLabel = priceLabel + " " + new DecimalFormat("0.00").format(pSeen.A()).replaceAll("\\.00$", "") + " €";
                }
            }
        }

        return priceLabel;
    }

    public String getPriceText() {
        String priceLabel;
        // This is the same formatting as the old price: 10.0 gives "10 €" and 9.9 gives "9.90 €".
        if (h() == (long) h()) {
            priceLabel = (long) h() + " €";
        } else {
            priceLabel = new DecimalFormat("0.00").format(h()).replaceAll("\\.00$", "") + " €";
        }

        return priceLabel;
    }

    /**
     * Each product's images live in a folder named by its productId inside the app's private
     * images directory.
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

        Set<String> existingImages = new HashSet<String>();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i) != null)
                existingImages.add(String.valueOf(products.get(i).a()));
        }

        File dir = new ContextWrapper(MainActivity.instance).getDir("images", Context.MODE_PRIVATE);
        for (File file : dir.listFiles()) {
            // Any folder whose name matches no stored productId is deleted, and plain files are
            // left in place.
            if (file.isDirectory() && !existingImages.contains(file.getName())) {
                ChoicesLoader.deleteRecursive(new File(dir, file.getName()));
            }
        }
    }

    /**
     * selected is set inside its own write. On any failure, the cleanup branch runs and the same
     * Throwable is rethrown.
     */
    public void selectInTransaction() {
        io.realm.BaseRealm realm = MainActivity.getRealm();
        realm.checkIfValid();
        // writes on the UI thread are rejected unless the configuration allows them
        Looper looper = realm.sharedRealm.capabilities.looper;
        if (looper != null && looper == Looper.getMainLooper() && !realm.configuration.allowWritesOnUiThread) {
            throw new RealmException("Running transactions on the UI thread has been disabled. It can be enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        realm.beginTransaction();
        try {
            x1(true);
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
     * This works like selectInTransaction, but writes favorite instead.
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
            q(value);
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
     * This gives the straight-line distance in meters from the point stored in LocationSettings,
     * truncated to an int.
     */
    public static int distanceMeters(Realm realm, double latitude, double longitude) {
        Location location1 = new Location("");
        LocationSettings pos = LocationSettings.getSettings(realm);
        location1.setLatitude(pos.b());
        location1.setLongitude(pos.j());
        Location location2 = new Location("");
        location2.setLatitude(latitude);
        location2.setLongitude(longitude);
        return (int) location1.distanceTo(location2);
    }

    public String getProductId() {
        return a();
    }

    public long getSearchId() {
        return i();
    }

    public int getSource() {
        return U();
    }

    public String getTitle() {
        return B0();
    }

    public boolean isFavorite() {
        return r1();
    }

    public boolean isSeen() {
        return l1();
    }

    public String getDetails() {
        return getCreatedRelativeTime();
    }

    public String getExtraInfo() {
        return P0();
    }

    public String getExtraInfoLabel(Activity activity) {
        return getConditionLabel(activity);
    }

    public String getFormattedDetails(Activity activity) {
        return getConditionLabel(activity);
    }

    public String getSecondaryDetails() {
        return getSizeLabel(MainActivity.instance);
    }

    public String getLabel() {
        return getPriceText();
    }

    public String getFormattedLabel(Activity activity) {
        return getOldPriceLabel(activity);
    }

    public String getExtraText() {
        return getUpdatedRelativeTime();
    }

    public String getMetaLabel(Activity activity) {
        return getLocationLabel(activity);
    }
}
