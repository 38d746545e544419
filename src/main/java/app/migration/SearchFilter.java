/*
 * Stores one saved marketplace search as a Realm object and turns it into network work. create
 * inserts a new row on MainActivity's Realm in its own transaction, and findAllSearches and
 * countUnseen also read through that Realm. buildSearchUrl maps the stored filters to a query URL
 * for one site and one page. startSearches builds a request object per enabled site, attaches the
 * OkHttpClient passed in, and enqueues the first page with that site's callback. The named getters
 * and setters forward to the realm$ accessors under names used elsewhere in the app.
 */
package app.migration;

import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;
import android.net.Uri;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.app_migration_SearchFilterRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import rstu.vintalerts.views.MainActivity;
import search.MilanunciosCallback;
import search.MilanunciosRequest;
import search.RealmQueries;
import search.SiteAddresses;
import search.VintedCallback;
import search.VintedRequest;
import search.WallapopCallback;
import search.WallapopRequest;
import text.StringUtils;
import util.ChoicesLoader;

/**
 * Realm model for one saved search and its filters for Wallapop, Milanuncios and Vinted.
 * keywords and excludedKeywords are lists parsed by ChoicesLoader.splitList.
 * Vinted id lists are stored '|' separated.
 */
public class SearchFilter extends RealmObject implements app_migration_SearchFilterRealmProxyInterface {
    /**
     * Gson reads and writes these fields under their SerializedName keys, for example countryVin
     * for domain. Realm queries such as equalTo("id", ...) use the Java field names instead.
     */
    @SerializedName("countryVin")
    public String domain;
    @SerializedName("categoryVin")
    public String catalogIds;
    @SerializedName("sizeVin")
    public String sizeIds;
    @SerializedName("brandVin")
    public String brandIds;
    @SerializedName("colorVin")
    public String colorIds;
    /**
     * Like catalogIds, sizeIds, brandIds and colorIds, this field is '|' separated in storage.
     * buildSearchUrl rejoins it with commas for the Vinted URL.
     */
    @SerializedName("conditionVin")
    public String statusIds;
    @SerializedName("swapVin")
    public boolean forSwap;
    @SerializedName("categoryMil")
    public String category;
    @SerializedName("locationMil")
    public String province;
    @SerializedName("offerMil")
    public String demand;
    @SerializedName("dealerMil")
    public String seller;
    /**
     * Both keyword strings are split by ChoicesLoader.splitList when they are used. The getters
     * further down return them unsplit.
     */
    @SerializedName("forbiddenWords")
    public String excludedKeywords;
    @SerializedName("exactWords")
    public String keywords;
    /**
     * create assigns this key from ChoicesLoader.nextId. Product and ProductSeen rows point back
     * to it through their searchId column.
     */
    @PrimaryKey
    public long id;
    @SerializedName("textQuery")
    public String searchText;
    /**
     * This price bound and minPrice are boxed so that null can mean no bound. buildSearchUrl adds
     * a price parameter only when the value is non-null.
     */
    @SerializedName("priceHigh")
    public Integer maxPrice;
    @SerializedName("priceLow")
    public Integer minPrice;
    @SerializedName("frequency")
    public Integer frequency;
    @SerializedName("sound")
    public boolean sound;
    @SerializedName("vibrate")
    public boolean vibrate;
    /**
     * create gives createdAt and the four last*At fields the same System.currentTimeMillis value.
     */
    public long createdAt;
    @SerializedName("searchWal")
    public boolean wallapopEnabled;
    @SerializedName("searchVin")
    public boolean vintedEnabled;
    public boolean notifyEnabled;
    @SerializedName("searchMil")
    public boolean milanunciosEnabled;
    /**
     * startSearches passes lastFetchedAt to the Wallapop request, lastSearchedAt to the Vinted
     * request, and lastNotifiedAt to the Milanuncios request.
     */
    public long lastFetchedAt;
    public long lastSearchedAt;
    public long lastUpdatedAt;
    public long lastNotifiedAt;
    public boolean disabled;
    public boolean pendingSync;
    public String sortOrder;
    /**
     * This value goes only into the Wallapop request object in startSearches. It is not part of
     * any URL that buildSearchUrl builds.
     */
    @SerializedName("distance")
    public Integer distance;
    @SerializedName("notificationType")
    public String notificationType;
    /**
     * This list holds the Wallapop categories, unlike catalogIds, which holds the Vinted ones. It
     * is sent as stored, without the '|' to comma conversion.
     */
    @SerializedName("categoryWal")
    public String categoryIds;
    @SerializedName("conditionWal")
    public String condition;
    @SerializedName("exchangeWal")
    public boolean exchange;
    @SerializedName("shippingWal")
    public boolean shipping;
    @SerializedName("urgentWal")
    public boolean urgent;

    /**
     * This reads every search through MainActivity's Realm, so the returned live results can only
     * be used on the thread that owns that Realm.
     */
    public static RealmResults<SearchFilter> findAllSearches() {
        Realm realm = MainActivity.getRealm();
        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, SearchFilter.class);
        realm.checkIfValid();
        query.sort("id", 1);
        return query.findAll();
    }

    public long countUnseen() {
        // Like findAllSearches, this uses MainActivity's Realm, so it runs on the thread that owns
        // it.
        Realm realm = MainActivity.getRealm();
        RealmQuery query = RealmQueries.query(realm, realm, Product.class);
        // This counts the Product rows that belong to this search and still have seen set to
        // false. For example, with five products of which two are seen, it returns 3.
        query.equalTo("searchId", realmGet$id());
        query.equalTo("seen", false);
        return query.count();
    }

    // site: 0 = Wallapop, 1 = Milanuncios, 3 = Vinted
    public String buildSearchUrl(Realm realm, int site, int page) {
        // Every branch appends the keyword list to the search text. A site value outside 0, 1 and
        // 3 yields "".
        if (site == 0) {
            String search = realmGet$searchText();
            String condition = realmGet$condition();
            String categoryIds = realmGet$categoryIds();
            Integer minPrice = realmGet$minPrice();
            Integer maxPrice = realmGet$maxPrice();
            String keywords = realmGet$keywords();
            // Wallapop results are centred on the stored LocationSettings coordinates.
            LocationSettings settings = LocationSettings.getSettings(realm);
            ArrayList<String[]> params = new ArrayList<>();
            params.add(new String[]{"density_type", "20"});
            params.add(new String[]{"filters_source", "quick_filters"});
            // getSettings returns null when no settings row exists, so this branch needs a stored
            // LocationSettings row.
            params.add(new String[]{"latitude", String.valueOf(settings.realmGet$latitude())});
            params.add(new String[]{"longitude", String.valueOf(settings.realmGet$longitude())});
            params.add(new String[]{"order_by", "newest"});
            // The start parameter is an item offset of page * 40. For example, page 0 gives 0 and
            // page 2 gives 80.
            params.add(new String[]{"start", String.valueOf(page * 40)});
            params.add(new String[]{"step", "1"});
            Iterator it = ChoicesLoader.splitList(keywords).iterator();
            // Each keyword is quoted and added after the text. For example, "bike" with the
            // keywords red and kids becomes bike "red" "kids".
            while (it.hasNext()) {
                search = search + " \"" + ((String) it.next()) + "\"";
            }
            // The keywords parameter is left out when the combined text is empty.
            if (!(search == null || search.isEmpty())) {
                params.add(new String[]{"keywords", search});
            }
            if (!(categoryIds == null || categoryIds.equals(""))) {
                params.add(new String[]{"category_ids", categoryIds});
            }
            if (!(condition == null || condition.equals(""))) {
                params.add(new String[]{"condition", condition});
            }
            if (minPrice != null) {
                params.add(new String[]{"min_sale_price", minPrice.toString()});
            }
            if (maxPrice != null) {
                params.add(new String[]{"max_sale_price", maxPrice.toString()});
            }
            // Shipping is sent only when it is true. The exchange and urgent fields are not used
            // in this URL.
            if (realmGet$shipping()) {
                params.add(new String[]{"shipping", "true"});
            }
            // appendQueryParameter percent-encodes each value, so the quotes and spaces in
            // keywords reach the URL encoded.
            Uri.Builder buildUpon = Uri.parse(String.format("%s/%s/general/search", new Object[]{SiteAddresses.wallapop, "api/v3"})).buildUpon();
            Iterator it2 = params.iterator();
            while (it2.hasNext()) {
                String[] param = (String[]) it2.next();
                buildUpon.appendQueryParameter(param[0], param[1]);
            }
            return buildUpon.build().toString();
        } else if (site == 1) {
            String search2 = realmGet$searchText();
            String category = realmGet$category();
            String province = realmGet$province();
            String demand = realmGet$demand();
            String seller = realmGet$seller();
            Integer minPrice2 = realmGet$minPrice();
            Integer maxPrice2 = realmGet$maxPrice();
            String keywords2 = realmGet$keywords();
            ArrayList<String[]> params2 = new ArrayList<>();
            if (minPrice2 != null) {
                params2.add(new String[]{"preciod", minPrice2.toString()});
            }
            if (maxPrice2 != null) {
                params2.add(new String[]{"precioh", maxPrice2.toString()});
            }
            Iterator it3 = ChoicesLoader.splitList(keywords2).iterator();
            while (it3.hasNext()) {
                // For this site the keywords are added without quotes, with a single space before
                // each one.
                search2 = StringUtils.concat(search2, " ", (String) it3.next());
            }
            // An empty search text with no keywords is still non-null, so it is sent as an empty
            // palabras value.
            if (search2 != null) {
                params2.add(new String[]{"palabras", search2});
            }
            if (minPrice2 != null) {
                params2.add(new String[]{"price_from", String.valueOf(minPrice2)});
            }
            if (maxPrice2 != null) {
                params2.add(new String[]{"price_to", String.valueOf(maxPrice2)});
            }
            // Only null leaves out the cat, prov, demanda and vendedor parameters. Empty strings
            // are still sent, unlike in the Wallapop branch.
            if (category != null) {
                params2.add(new String[]{"cat", category});
            }
            if (province != null) {
                params2.add(new String[]{"prov", province});
            }
            if (demand != null) {
                params2.add(new String[]{"demanda", demand});
            }
            if (seller != null) {
                params2.add(new String[]{"vendedor", seller});
            }
            params2.add(new String[]{"order", "newest_first"});
            // Pages are one-based here: page 0 becomes pag 1, and each page asks for 30 results.
            params2.add(new String[]{"pag", String.valueOf(page + 1)});
            params2.add(new String[]{"rpag", "30"});
            Uri.Builder buildUpon2 = Uri.parse(String.format("%s/%s/snb/listado.php", new Object[]{SiteAddresses.milanuncios, "api/v2"})).buildUpon();
            Iterator it4 = params2.iterator();
            while (it4.hasNext()) {
                String[] param2 = (String[]) it4.next();
                buildUpon2.appendQueryParameter(param2[0], param2[1]);
            }
            return buildUpon2.build().toString();
        } else if (site != 3) {
            return "";
        } else {
            String search3 = realmGet$searchText();
            String domain = realmGet$domain();
            String categoryIds = realmGet$catalogIds();
            String sizeId = realmGet$sizeIds();
            String brandIds = realmGet$brandIds();
            String colorIds = realmGet$colorIds();
            String statusIds = realmGet$statusIds();
            boolean swap = realmGet$forSwap();
            Integer minPrice3 = realmGet$minPrice();
            Integer maxPrice3 = realmGet$maxPrice();
            String keywords3 = realmGet$keywords();
            ArrayList<String[]> params3 = new ArrayList<>();
            Iterator it5 = ChoicesLoader.splitList(keywords3).iterator();
            while (it5.hasNext()) {
                search3 = StringUtils.concat(search3, " ", (String) it5.next());
            }
            // Spaces in the combined text become '+' before encoding, so "red shoes" becomes
            // "red+shoes". A null or empty text becomes "".
            Pattern pattern = Pattern.compile(" ");
            if (search3 == null || search3.isEmpty()) {
                search3 = "";
            } else {
                Matcher matcher = pattern.matcher(search3);
                StringBuffer stringBuffer = new StringBuffer();
                while (matcher.find()) {
                    matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement("+"));
                }
                matcher.appendTail(stringBuffer);
                search3 = stringBuffer.toString();
            }
            // Each '|' list is rejoined with commas, so "12|34" becomes "12,34". A null or empty
            // list becomes "", and its parameter is still sent empty.
            if (categoryIds == null || categoryIds.isEmpty()) {
                categoryIds = "";
            } else {
                categoryIds = TextUtils.join(",", categoryIds.split("\\|"));
            }
            if (sizeId == null || sizeId.isEmpty()) {
                sizeId = "";
            } else {
                sizeId = TextUtils.join(",", sizeId.split("\\|"));
            }
            if (brandIds == null || brandIds.isEmpty()) {
                brandIds = "";
            } else {
                brandIds = TextUtils.join(",", brandIds.split("\\|"));
            }
            if (colorIds == null || colorIds.isEmpty()) {
                colorIds = "";
            } else {
                colorIds = TextUtils.join(",", colorIds.split("\\|"));
            }
            if (statusIds == null || statusIds.isEmpty()) {
                statusIds = "";
            } else {
                statusIds = TextUtils.join(",", statusIds.split("\\|"));
            }
            // These id lists, search_text, material_ids and is_for_swap are always added. Only the
            // two price bounds are optional in the Vinted URL.
            params3.add(new String[]{"catalog_ids", categoryIds});
            params3.add(new String[]{"size_ids", sizeId});
            params3.add(new String[]{"brand_ids", brandIds});
            params3.add(new String[]{"color_ids", colorIds});
            params3.add(new String[]{"status_ids", statusIds});
            // forSwap is sent as "1" for true and "0" for false.
            String swapValue = swap ? "1" : "0";
            if (minPrice3 != null) {
                params3.add(new String[]{"price_from", String.valueOf(minPrice3)});
            }
            if (maxPrice3 != null) {
                params3.add(new String[]{"price_to", String.valueOf(maxPrice3)});
            }
            params3.add(new String[]{"search_text", search3});
            params3.add(new String[]{"material_ids", ""});
            params3.add(new String[]{"is_for_swap", swapValue});
            params3.add(new String[]{"order", "newest_first"});
            // Pages are one-based here too: page 0 requests page 1, with 24 items per page.
            params3.add(new String[]{"page", String.valueOf(page + 1)});
            params3.add(new String[]{"per_page", "24"});
            // The stored domain is passed as the format argument to SiteAddresses.vinted +
            // "/api/v2/items", so it selects the address the request goes to.
            Uri.Builder buildUpon3 = Uri.parse(String.format(SiteAddresses.vinted + "/api/v2/items", new Object[]{domain})).buildUpon();
            Iterator it6 = params3.iterator();
            while (it6.hasNext()) {
                String[] param3 = (String[]) it6.next();
                buildUpon3.appendQueryParameter(param3[0], param3[1]);
            }
            // The builder encodes commas as %2C, and this puts them back. For example,
            // catalog_ids=12%2C34 becomes catalog_ids=12,34.
            return buildUpon3.build().toString().replace("%2C", ",");
        }
    }

    /**
     * The search with this id must exist, because findFirst returns null when nothing matches.
     */
    public static ArrayList<String> getKeywordList(Realm realm, long id) {
        RealmQuery query = RealmQueries.query(realm, realm, SearchFilter.class);
        query.equalTo("id", id);
        return ChoicesLoader.splitList(((SearchFilter) query.findFirst()).realmGet$keywords());
    }

    /**
     * Like getKeywordList, this needs an existing id, but it splits excludedKeywords instead.
     */
    public static ArrayList<String> getExcludedKeywordList(Realm realm, long id) {
        RealmQuery query = RealmQueries.query(realm, realm, SearchFilter.class);
        query.equalTo("id", id);
        return ChoicesLoader.splitList(((SearchFilter) query.findFirst()).realmGet$excludedKeywords());
    }

    /**
     * Works on MainActivity's Realm. The new id comes from ChoicesLoader.nextId. disabled
     * always starts false. notifyEnabled, sortOrder and pendingSync are left unset.
     */
    public static SearchFilter create(String searchText, boolean wallapopEnabled, boolean vintedEnabled, boolean milanunciosEnabled,
            Integer minPrice, Integer maxPrice, Integer distance, String categoryIds, String condition, boolean shipping,
            boolean exchange, boolean urgent, String domain, String catalogIds, String sizeIds, String brandIds,
            String colorIds, String statusIds, boolean forSwap, String category, String province, String demand, String seller,
            Integer frequency, String notificationType, boolean vibrate, boolean sound, String keywords, String excludedKeywords) {
        // One timestamp is taken before the transaction, so all five time fields get the same
        // value.
        long currentTimeMillis = System.currentTimeMillis();
        Realm realm = MainActivity.getRealm();
        // Realm does not allow nested transactions, so a caller that already has a transaction
        // open on MainActivity's Realm makes this throw.
        realm.beginTransaction();
        SearchFilter searchFilter = realm.createObject(SearchFilter.class, ChoicesLoader.nextId(realm, SearchFilter.class));
        searchFilter.realmSet$searchText(searchText);
        searchFilter.realmSet$wallapopEnabled(wallapopEnabled);
        searchFilter.realmSet$vintedEnabled(vintedEnabled);
        searchFilter.realmSet$milanunciosEnabled(milanunciosEnabled);
        searchFilter.realmSet$minPrice(minPrice);
        searchFilter.realmSet$maxPrice(maxPrice);
        searchFilter.realmSet$distance(distance);
        searchFilter.realmSet$disabled(false);
        searchFilter.realmSet$categoryIds(categoryIds);
        searchFilter.realmSet$condition(condition);
        searchFilter.realmSet$shipping(shipping);
        searchFilter.realmSet$exchange(exchange);
        searchFilter.realmSet$urgent(urgent);
        searchFilter.realmSet$domain(domain);
        searchFilter.realmSet$catalogIds(catalogIds);
        searchFilter.realmSet$sizeIds(sizeIds);
        searchFilter.realmSet$brandIds(brandIds);
        searchFilter.realmSet$colorIds(colorIds);
        searchFilter.realmSet$statusIds(statusIds);
        searchFilter.realmSet$forSwap(forSwap);
        searchFilter.realmSet$category(category);
        searchFilter.realmSet$province(province);
        searchFilter.realmSet$demand(demand);
        searchFilter.realmSet$seller(seller);
        searchFilter.realmSet$frequency(frequency);
        searchFilter.realmSet$notificationType(notificationType);
        searchFilter.realmSet$vibrate(vibrate);
        searchFilter.realmSet$sound(sound);
        // Line breaks are removed from both keyword strings before they are stored. Both arguments
        // must be non-null, because replace is called on them.
        searchFilter.realmSet$keywords(keywords.replace("\n", "").replace("\r", ""));
        searchFilter.realmSet$excludedKeywords(excludedKeywords.replace("\n", "").replace("\r", ""));
        searchFilter.realmSet$createdAt(currentTimeMillis);
        searchFilter.realmSet$lastFetchedAt(currentTimeMillis);
        searchFilter.realmSet$lastSearchedAt(currentTimeMillis);
        searchFilter.realmSet$lastUpdatedAt(currentTimeMillis);
        searchFilter.realmSet$lastNotifiedAt(currentTimeMillis);
        // After the commit, the returned object is managed and tied to MainActivity's Realm and
        // its thread.
        realm.commitTransaction();
        return searchFilter;
    }

    public static OkHttpClient createHttpClient() {
        // The dispatcher runs at most 64 calls at once, and at most 8 to one host. Further
        // enqueued calls wait in its queue.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(64);
        dispatcher.setMaxRequestsPerHost(8);
        return new OkHttpClient.Builder().dispatcher(dispatcher).build();
    }

    // Enqueues the first page request for every enabled site
    public void startSearches(Realm realm, OkHttpClient client) {
        // Each enabled site gets its own request object and callback. enqueue returns at once, so
        // this method does not wait for any response.
        if (realmGet$wallapopEnabled()) {
            WallapopRequest wallapopRequest = new WallapopRequest();
            wallapopRequest.searchId = realmGet$id();
            wallapopRequest.notificationType = realmGet$notificationType();
            wallapopRequest.lastFetchedAt = realmGet$lastFetchedAt();
            wallapopRequest.distance = realmGet$distance();
            wallapopRequest.client = client;
            wallapopRequest.page = 0;
            // The Wallapop HTTP request is built by WallapopRequest.buildRequest using the Realm
            // passed in.
            Request request = wallapopRequest.buildRequest(realm);
            wallapopRequest.client.newCall(request).enqueue(new WallapopCallback(wallapopRequest));
        }
        if (realmGet$vintedEnabled()) {
            VintedRequest vintedRequest = new VintedRequest();
            vintedRequest.searchId = realmGet$id();
            vintedRequest.notificationType = realmGet$notificationType();
            vintedRequest.lastSearchedAt = realmGet$lastSearchedAt();
            vintedRequest.client = client;
            vintedRequest.page = 0;
            Request.Builder builder = new Request.Builder();
            // For Vinted, the request is built here instead. It sends only search_text to the
            // domain's /vetements path, with spaces turned into '+', and it does not add keywords
            // or id filters.
            String vintedSearchText = realmGet$searchText();
            String vintedDomain = realmGet$domain();
            Pattern pattern = Pattern.compile(" ");
            ArrayList<String[]> arrayList = new ArrayList<>();
            if (vintedSearchText == null || vintedSearchText.isEmpty()) {
                vintedSearchText = "";
            }
            else {
                Matcher matcher = pattern.matcher(vintedSearchText);
                StringBuffer stringBuffer = new StringBuffer();
                while (matcher.find()) {
                    matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement("+"));
                }
                matcher.appendTail(stringBuffer);
                vintedSearchText = stringBuffer.toString();
            }
            arrayList.add(new String[] {"search_text", vintedSearchText});
            Uri.Builder uriBuilder = Uri.parse(String.format(SiteAddresses.vinted + "/vetements", new Object[] {vintedDomain})).buildUpon();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String[] param = (String[]) it.next();
                uriBuilder.appendQueryParameter(param[0], param[1]);
            }
            // A fixed browser User-Agent header is added to the Vinted request only.
            Request vintedHttpRequest = builder.url(uriBuilder.build().toString())
                    .addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.111 Safari/537.36").build();
            vintedRequest.client.newCall(vintedHttpRequest).enqueue(new VintedCallback(vintedRequest));
        }
        if (realmGet$milanunciosEnabled()) {
            MilanunciosRequest milanunciosRequest = new MilanunciosRequest();
            milanunciosRequest.searchId = realmGet$id();
            milanunciosRequest.notificationType = realmGet$notificationType();
            // An empty notificationType defaults to "1" for Milanuncios. A null one makes equals
            // throw NullPointerException here.
            if (milanunciosRequest.notificationType.equals("")) {
                milanunciosRequest.notificationType = "1";
            }
            milanunciosRequest.lastNotifiedAt = realmGet$lastNotifiedAt();
            milanunciosRequest.client = client;
            milanunciosRequest.page = 0;
            // Like the Wallapop request, the Milanuncios HTTP request is built by its own
            // buildRequest from the Realm passed in.
            Request milanunciosHttpRequest = milanunciosRequest.buildRequest(realm);
            milanunciosRequest.client.newCall(milanunciosHttpRequest).enqueue(new MilanunciosCallback(milanunciosRequest));
        }
    }

    /**
     * These realm$ accessors read and write the Java fields directly. For managed objects, the
     * Realm proxy subclass overrides them to use the database.
     */
    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public boolean realmGet$urgent() {
        return this.urgent;
    }

    @Override
    public void realmSet$exchange(boolean exchange) {
        this.exchange = exchange;
    }

    @Override
    public void realmSet$frequency(Integer frequency) {
        this.frequency = frequency;
    }

    @Override
    public void realmSet$province(String province) {
        this.province = province;
    }

    @Override
    public void realmSet$wallapopEnabled(boolean wallapopEnabled) {
        this.wallapopEnabled = wallapopEnabled;
    }

    @Override
    public long realmGet$createdAt() {
        return this.createdAt;
    }

    /**
     * Every query in this file that looks up a search by id, and countUnseen's searchId match,
     * rely on this value.
     */
    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$vibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$searchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public String realmGet$sizeIds() {
        return this.sizeIds;
    }

    @Override
    public void realmSet$milanunciosEnabled(boolean milanunciosEnabled) {
        this.milanunciosEnabled = milanunciosEnabled;
    }

    @Override
    public void realmSet$sizeIds(String sizeIds) {
        this.sizeIds = sizeIds;
    }

    @Override
    public void realmSet$minPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    @Override
    public void realmSet$catalogIds(String catalogIds) {
        this.catalogIds = catalogIds;
    }

    @Override
    public long realmGet$lastNotifiedAt() {
        return this.lastNotifiedAt;
    }

    @Override
    public void realmSet$lastFetchedAt(long lastFetchedAt) {
        this.lastFetchedAt = lastFetchedAt;
    }

    @Override
    public void realmSet$seller(String seller) {
        this.seller = seller;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$condition(String condition) {
        this.condition = condition;
    }

    @Override
    public void realmSet$maxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    @Override
    public boolean realmGet$vintedEnabled() {
        return this.vintedEnabled;
    }

    /**
     * Only create (which sets it to false) and setDisabled write this flag.
     */
    @Override
    public void realmSet$disabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void realmSet$forSwap(boolean forSwap) {
        this.forSwap = forSwap;
    }

    @Override
    public String realmGet$province() {
        return this.province;
    }

    @Override
    public String realmGet$category() {
        return this.category;
    }

    @Override
    public String realmGet$sortOrder() {
        return this.sortOrder;
    }

    @Override
    public boolean realmGet$sound() {
        return this.sound;
    }

    @Override
    public void realmSet$distance(Integer distance) {
        this.distance = distance;
    }

    @Override
    public String realmGet$brandIds() {
        return this.brandIds;
    }

    @Override
    public void realmSet$demand(String demand) {
        this.demand = demand;
    }

    @Override
    public void realmSet$vintedEnabled(boolean vintedEnabled) {
        this.vintedEnabled = vintedEnabled;
    }

    @Override
    public void realmSet$lastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    @Override
    public void realmSet$shipping(boolean shipping) {
        this.shipping = shipping;
    }

    @Override
    public void realmSet$urgent(boolean urgent) {
        this.urgent = urgent;
    }

    @Override
    public void realmSet$sound(boolean sound) {
        this.sound = sound;
    }

    /**
     * startSearches copies this value into all three request objects. For Milanuncios, an empty
     * value becomes "1".
     */
    @Override
    public void realmSet$notificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    @Override
    public void realmSet$domain(String domain) {
        this.domain = domain;
    }

    @Override
    public void realmSet$colorIds(String colorIds) {
        this.colorIds = colorIds;
    }

    @Override
    public void realmSet$categoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public void realmSet$statusIds(String statusIds) {
        this.statusIds = statusIds;
    }

    @Override
    public void realmSet$lastNotifiedAt(long lastNotifiedAt) {
        this.lastNotifiedAt = lastNotifiedAt;
    }

    @Override
    public void realmSet$lastSearchedAt(long lastSearchedAt) {
        this.lastSearchedAt = lastSearchedAt;
    }

    @Override
    public void realmSet$pendingSync(boolean pendingSync) {
        this.pendingSync = pendingSync;
    }

    @Override
    public long realmGet$lastFetchedAt() {
        return this.lastFetchedAt;
    }

    @Override
    public Integer realmGet$distance() {
        return this.distance;
    }

    @Override
    public String realmGet$colorIds() {
        return this.colorIds;
    }

    @Override
    public boolean realmGet$disabled() {
        return this.disabled;
    }

    @Override
    public String realmGet$catalogIds() {
        return this.catalogIds;
    }

    @Override
    public boolean realmGet$shipping() {
        return this.shipping;
    }

    @Override
    public long realmGet$lastUpdatedAt() {
        return this.lastUpdatedAt;
    }

    @Override
    public Integer realmGet$maxPrice() {
        return this.maxPrice;
    }

    @Override
    public String realmGet$condition() {
        return this.condition;
    }

    @Override
    public boolean realmGet$milanunciosEnabled() {
        return this.milanunciosEnabled;
    }

    @Override
    public boolean realmGet$wallapopEnabled() {
        return this.wallapopEnabled;
    }

    @Override
    public String realmGet$searchText() {
        return this.searchText;
    }

    @Override
    public long realmGet$lastSearchedAt() {
        return this.lastSearchedAt;
    }

    @Override
    public Integer realmGet$frequency() {
        return this.frequency;
    }

    @Override
    public String realmGet$seller() {
        return this.seller;
    }

    /**
     * create strips line breaks before calling this, but setExactWords passes its value through
     * unchanged.
     */
    @Override
    public void realmSet$keywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String realmGet$keywords() {
        return this.keywords;
    }

    @Override
    public String realmGet$statusIds() {
        return this.statusIds;
    }

    @Override
    public String realmGet$excludedKeywords() {
        return this.excludedKeywords;
    }

    @Override
    public String realmGet$notificationType() {
        return this.notificationType;
    }

    @Override
    public boolean realmGet$exchange() {
        return this.exchange;
    }

    @Override
    public void realmSet$excludedKeywords(String excludedKeywords) {
        this.excludedKeywords = excludedKeywords;
    }

    @Override
    public void realmSet$sortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean realmGet$pendingSync() {
        return this.pendingSync;
    }

    @Override
    public boolean realmGet$forSwap() {
        return this.forSwap;
    }

    @Override
    public String realmGet$domain() {
        return this.domain;
    }

    @Override
    public void realmSet$notifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    @Override
    public String realmGet$categoryIds() {
        return this.categoryIds;
    }

    @Override
    public String realmGet$demand() {
        return this.demand;
    }

    @Override
    public boolean realmGet$notifyEnabled() {
        return this.notifyEnabled;
    }

    @Override
    public void realmSet$brandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    @Override
    public Integer realmGet$minPrice() {
        return this.minPrice;
    }

    @Override
    public boolean realmGet$vibrate() {
        return this.vibrate;
    }

    /**
     * Only the proxy subclass that Realm creates gets its object context injected. A plain new
     * SearchFilter() stays unmanaged until it is copied into a Realm.
     */
    public SearchFilter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Several getter names follow the JSON keys rather than the fields. For example, getTextQuery
     * reads searchText (key textQuery) and getPriceLow reads minPrice (key priceLow).
     */
    public String getTextQuery() {
        return realmGet$searchText();
    }

    public boolean isWallapopEnabled() {
        return realmGet$wallapopEnabled();
    }

    public boolean isVintedEnabled() {
        return realmGet$vintedEnabled();
    }

    public boolean isMilanunciosEnabled() {
        return realmGet$milanunciosEnabled();
    }

    public Integer getPriceLow() {
        return realmGet$minPrice();
    }

    public Integer getPriceHigh() {
        return realmGet$maxPrice();
    }

    public Integer getDistance() {
        return realmGet$distance();
    }

    /**
     * This returns the Wallapop categoryIds, not the Vinted catalogIds.
     */
    public String getWallapopCategory() {
        return realmGet$categoryIds();
    }

    public String getWallapopCondition() {
        return realmGet$condition();
    }

    public boolean isShippingEnabled() {
        return realmGet$shipping();
    }

    /**
     * The country value is the domain that buildSearchUrl and startSearches pass into the Vinted
     * address format.
     */
    public String getVintedCountry() {
        return realmGet$domain();
    }

    public String getVintedCategory() {
        return realmGet$catalogIds();
    }

    public String getVintedSize() {
        return realmGet$sizeIds();
    }

    public String getVintedBrand() {
        return realmGet$brandIds();
    }

    public String getVintedColor() {
        return realmGet$colorIds();
    }

    /**
     * The Vinted condition is statusIds, still in its '|' separated stored form.
     */
    public String getVintedCondition() {
        return realmGet$statusIds();
    }

    public boolean isSwapEnabled() {
        return realmGet$forSwap();
    }

    public String getMilanunciosCategory() {
        return realmGet$category();
    }

    /**
     * The Milanuncios location is stored in province and is sent as the prov parameter.
     */
    public String getMilanunciosLocation() {
        return realmGet$province();
    }

    public String getMilanunciosOffer() {
        return realmGet$demand();
    }

    public String getMilanunciosDealer() {
        return realmGet$seller();
    }

    public Integer getFrequency() {
        return realmGet$frequency();
    }

    public String getNotificationType() {
        return realmGet$notificationType();
    }

    public boolean isVibrationEnabled() {
        return realmGet$vibrate();
    }

    public boolean isSoundEnabled() {
        return realmGet$sound();
    }

    /**
     * This returns the raw keyword string. getKeywordList returns the split list.
     */
    public String getExactWords() {
        return realmGet$keywords();
    }

    /**
     * This is the raw excludedKeywords string. getExcludedKeywordList returns it split by
     * ChoicesLoader.splitList.
     */
    public String getForbiddenWords() {
        return realmGet$excludedKeywords();
    }

    public long getId() {
        return realmGet$id();
    }

    public boolean isDisabled() {
        return realmGet$disabled();
    }

    /**
     * Like the other setters below, this only writes the field. On a managed object the caller
     * needs an open write transaction on its Realm.
     */
    public void setTextQuery(String value) {
        realmSet$searchText(value);
    }

    public void setWallapopEnabled(boolean value) {
        realmSet$wallapopEnabled(value);
    }

    public void setVintedEnabled(boolean value) {
        realmSet$vintedEnabled(value);
    }

    public void setMilanunciosEnabled(boolean value) {
        realmSet$milanunciosEnabled(value);
    }

    public void setPriceLow(Integer value) {
        realmSet$minPrice(value);
    }

    public void setPriceHigh(Integer value) {
        realmSet$maxPrice(value);
    }

    public void setDistance(Integer value) {
        realmSet$distance(value);
    }

    public void setWallapopCategory(String value) {
        realmSet$categoryIds(value);
    }

    public void setWallapopCondition(String value) {
        realmSet$condition(value);
    }

    public void setShippingEnabled(boolean value) {
        realmSet$shipping(value);
    }

    /**
     * This writes the exchange field.
     */
    public void setWallapopBuyNow(boolean value) {
        realmSet$exchange(value);
    }

    /**
     * This writes the urgent field.
     */
    public void setWallapopFavourites(boolean value) {
        realmSet$urgent(value);
    }

    public void setVintedCountry(String value) {
        realmSet$domain(value);
    }

    public void setVintedCategory(String value) {
        realmSet$catalogIds(value);
    }

    public void setVintedSize(String value) {
        realmSet$sizeIds(value);
    }

    public void setVintedBrand(String value) {
        realmSet$brandIds(value);
    }

    public void setVintedColor(String value) {
        realmSet$colorIds(value);
    }

    public void setVintedCondition(String value) {
        realmSet$statusIds(value);
    }

    public void setSwapEnabled(boolean value) {
        realmSet$forSwap(value);
    }

    public void setMilanunciosCategory(String value) {
        realmSet$category(value);
    }

    public void setMilanunciosLocation(String value) {
        realmSet$province(value);
    }

    public void setMilanunciosOffer(String value) {
        realmSet$demand(value);
    }

    public void setMilanunciosDealer(String value) {
        realmSet$seller(value);
    }

    public void setFrequency(Integer value) {
        realmSet$frequency(value);
    }

    public void setNotificationType(String value) {
        realmSet$notificationType(value);
    }

    public void setVibrationEnabled(boolean value) {
        realmSet$vibrate(value);
    }

    public void setSoundEnabled(boolean value) {
        realmSet$sound(value);
    }

    /**
     * Unlike create, this stores the value with any line breaks still in it.
     */
    public void setExactWords(String value) {
        realmSet$keywords(value);
    }

    public void setForbiddenWords(String value) {
        realmSet$excludedKeywords(value);
    }

    public void setDisabled(boolean value) {
        realmSet$disabled(value);
    }

    /**
     * This writes lastUpdatedAt. The other last*At fields are left unchanged.
     */
    public void setLastModified(long value) {
        realmSet$lastUpdatedAt(value);
    }
}
