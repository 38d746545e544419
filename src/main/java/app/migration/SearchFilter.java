package app.migration;

import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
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
    @SerializedName("forbiddenWords")
    public String excludedKeywords;
    @SerializedName("exactWords")
    public String keywords;
    @PrimaryKey
    public long id;
    @SerializedName("textQuery")
    public String searchText;
    @SerializedName("priceHigh")
    public Integer maxPrice;
    @SerializedName("priceLow")
    public Integer minPrice;
    @SerializedName("frequency")
    public Integer distance;
    @SerializedName("sound")
    public boolean active;
    @SerializedName("vibrate")
    public boolean favorite;
    public long createdAt;
    @SerializedName("searchWal")
    public boolean wallapopEnabled;
    @SerializedName("searchVin")
    public boolean vintedEnabled;
    public boolean notifyEnabled;
    @SerializedName("searchMil")
    public boolean milanunciosEnabled;
    public long lastFetchedAt;
    public long lastSearchedAt;
    public long lastUpdatedAt;
    public long lastNotifiedAt;
    public boolean resultsPending;
    public boolean pendingSync;
    public String sortOrder;
    @SerializedName("distance")
    public Integer pageNumber;
    @RealmField("notificationType")
    @SerializedName("notificationType")
    public String pageParam;
    @SerializedName("categoryWal")
    public String categoryIds;
    @SerializedName("conditionWal")
    public String condition;
    @SerializedName("exchangeWal")
    public boolean filtersApplied;
    @SerializedName("shippingWal")
    public boolean shipping;
    @SerializedName("urgentWal")
    public boolean freeShipping;

    /**
     * Reads from MainActivity's Realm rather than a passed one. Realm instances are bound to their
     * thread, so this must run on that Realm's thread.
     */
    public static RealmResults<SearchFilter> findFirstSearch() {
        Realm realm = MainActivity.getRealm();
        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, SearchFilter.class);
        realm.checkIfValid();
        query.sort("id", 1);
        return query.findAll();
    }

    public long countUnseen() {
        // Like findFirstSearch, this uses MainActivity's Realm, so it runs on the thread that owns
        // it.
        Realm realm = MainActivity.getRealm();
        RealmQuery query = RealmQueries.query(realm, realm, Product.class);
        query.equalTo("searchId", a());
        query.equalTo("seen", (Boolean) false);
        return query.count();
    }

    // site: 0 = Wallapop, 1 = Milanuncios, 3 = Vinted
    public String buildSearchUrl(Realm realm, int site, int page) {
        // Every branch reads minPrice through n() and maxPrice through O1(), and appends the
        // keyword list to the search text. A site value outside 0, 1 and 3 yields "".
        if (site == 0) {
            String search = Y();
            String condition = W();
            String nearbyCategories = u0();
            Integer minPrice = n();
            Integer maxPrice = O1();
            String keywords = R1();
            T0();
            // Wallapop results are centred on the stored LocationSettings coordinates, read
            // through b() and j().
            LocationSettings settings = LocationSettings.getSettings(realm);
            ArrayList<String[]> params = new ArrayList<>();
            params.add(new String[]{"density_type", "20"});
            params.add(new String[]{"filters_source", "quick_filters"});
            params.add(new String[]{"latitude", String.valueOf(settings.b())});
            params.add(new String[]{"longitude", String.valueOf(settings.j())});
            params.add(new String[]{"order_by", "newest"});
            // Offset paging: page 0 starts at 0, page 1 at 40, page 2 at 80.
            params.add(new String[]{"start", String.valueOf(page * 40)});
            params.add(new String[]{"step", "1"});
            // Each keyword is added as a quoted phrase. Search text jacket with keywords red and
            // blue gives: jacket "red" "blue".
            Iterator it = ChoicesLoader.splitList(keywords).iterator();
            while (it.hasNext()) {
                search = search + " \"" + ((String) it.next()) + "\"";
            }
            // Optional filters are sent only when set. An empty string counts as unset here.
            if (!(search == null || search.isEmpty())) {
                params.add(new String[]{"keywords", search});
            }
            if (!(nearbyCategories == null || nearbyCategories.equals(""))) {
                params.add(new String[]{"category_ids", nearbyCategories});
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
            if (N1()) {
                params.add(new String[]{"shipping", "true"});
            }
            // appendQueryParameter percent-encodes each value, so the quotes and spaces above are
            // not escaped by hand.
            Uri.Builder buildUpon = Uri.parse(String.format("%s/%s/general/search", new Object[]{SiteAddresses.wallapop, "api/v3"})).buildUpon();
            Iterator it2 = params.iterator();
            while (it2.hasNext()) {
                String[] param = (String[]) it2.next();
                buildUpon.appendQueryParameter(param[0], param[1]);
            }
            return buildUpon.build().toString();
        } else if (site == 1) {
            // Milanuncios keywords are joined with single spaces by StringUtils.concat, without
            // quotes.
            String search2 = Y();
            String category = s();
            String province = r0();
            String demand = I();
            String seller = b1();
            Integer minPrice2 = n();
            Integer maxPrice2 = O1();
            String keywords2 = R1();
            ArrayList<String[]> params2 = new ArrayList<>();
            // Price bounds are sent twice, once as preciod/precioh and once as
            // price_from/price_to. Both pairs are skipped when the bound is null.
            if (minPrice2 != null) {
                params2.add(new String[]{"preciod", minPrice2.toString()});
            }
            if (maxPrice2 != null) {
                params2.add(new String[]{"precioh", maxPrice2.toString()});
            }
            Iterator it3 = ChoicesLoader.splitList(keywords2).iterator();
            while (it3.hasNext()) {
                search2 = StringUtils.concat(search2, " ", (String) it3.next());
            }
            // Only null is checked here, so an empty search text is still sent as palabras.
            if (search2 != null) {
                params2.add(new String[]{"palabras", search2});
            }
            if (minPrice2 != null) {
                params2.add(new String[]{"price_from", String.valueOf(minPrice2)});
            }
            if (maxPrice2 != null) {
                params2.add(new String[]{"price_to", String.valueOf(maxPrice2)});
            }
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
            // Milanuncios pages are 1-based: page 0 requests pag=1, with 30 results per page.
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
            String search3 = Y();
            String domain = V();
            String categoryIds = O0();
            String sizeId = f1();
            String brandIds = w0();
            String colorIds = a0();
            String statusIds = e0();
            boolean swap = H();
            Integer minPrice3 = n();
            Integer maxPrice3 = O1();
            String keywords3 = R1();
            ArrayList<String[]> params3 = new ArrayList<>();
            Iterator it5 = ChoicesLoader.splitList(keywords3).iterator();
            while (it5.hasNext()) {
                search3 = StringUtils.concat(search3, " ", (String) it5.next());
            }
            // Spaces in the Vinted search text become '+'. For example, "red shoes" becomes
            // "red+shoes". Null or empty text becomes "".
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
            // Stored '|' lists are sent comma-separated, so "12|34" becomes "12,34". Null or empty
            // values become "".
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
            // Unlike the price bounds, these five filters are always sent, even when empty.
            params3.add(new String[]{"catalog_ids", categoryIds});
            params3.add(new String[]{"size_ids", sizeId});
            params3.add(new String[]{"brand_ids", brandIds});
            params3.add(new String[]{"color_ids", colorIds});
            params3.add(new String[]{"status_ids", statusIds});
            // forSwap is sent as "1" or "0".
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
            // Vinted pages are also 1-based: page 0 requests page=1, with 24 items per page.
            params3.add(new String[]{"page", String.valueOf(page + 1)});
            params3.add(new String[]{"per_page", "24"});
            Uri.Builder buildUpon3 = Uri.parse(String.format(SiteAddresses.vinted + "/api/v2/items", new Object[]{domain})).buildUpon();
            Iterator it6 = params3.iterator();
            while (it6.hasNext()) {
                String[] param3 = (String[]) it6.next();
                buildUpon3.appendQueryParameter(param3[0], param3[1]);
            }
            // Uri encoding turns commas into %2C. This restores them so id lists read "12,34" in
            // the final URL.
            return buildUpon3.build().toString().replace("%2C", ",");
        }
    }

    /**
     * Returns the stored keywords of search id, split by ChoicesLoader.splitList.
     */
    public static ArrayList<String> getKeywordList(Realm realm, long id) {
        RealmQuery query = RealmQueries.query(realm, realm, SearchFilter.class);
        query.equalTo("id", id);
        return ChoicesLoader.splitList(((SearchFilter) query.findFirst()).R1());
    }

    /**
     * Same lookup as getKeywordList, but for excludedKeywords.
     */
    public static ArrayList<String> getExcludedKeywordList(Realm realm, long id) {
        RealmQuery query = RealmQueries.query(realm, realm, SearchFilter.class);
        query.equalTo("id", id);
        return ChoicesLoader.splitList(((SearchFilter) query.findFirst()).d0());
    }

    /**
     * Works on MainActivity's Realm. The new id comes from ChoicesLoader.nextId. resultsPending
     * always starts false. notifyEnabled, sortOrder and pendingSync are left unset.
     */
    public static SearchFilter create(String searchText, boolean wallapopEnabled, boolean vintedEnabled, boolean milanunciosEnabled,
            Integer minPrice, Integer maxPrice, Integer pageNumber, String categoryIds, String condition, boolean shipping,
            boolean filtersApplied, boolean freeShipping, String domain, String catalogIds, String sizeIds, String brandIds,
            String colorIds, String statusIds, boolean forSwap, String category, String province, String demand, String seller,
            Integer distance, String pageParam, boolean favorite, boolean active, String keywords, String excludedKeywords) {
        // One instant is taken once and shared by createdAt and all four last-activity timestamps,
        // so they start equal.
        long currentTimeMillis = System.currentTimeMillis();
        Realm realm = MainActivity.getRealm();
        realm.beginTransaction();
        SearchFilter searchFilter = (SearchFilter) realm.createObject(SearchFilter.class, ChoicesLoader.nextId(realm, SearchFilter.class));
        searchFilter.d1(searchText);
        searchFilter.E(wallapopEnabled);
        searchFilter.y0(vintedEnabled);
        searchFilter.g1(milanunciosEnabled);
        searchFilter.i0(minPrice);
        searchFilter.o(maxPrice);
        searchFilter.v0(pageNumber);
        searchFilter.p0(false);
        searchFilter.G1(categoryIds);
        searchFilter.n1(condition);
        searchFilter.F1(shipping);
        searchFilter.C1(filtersApplied);
        searchFilter.M0(freeShipping);
        searchFilter.M1(domain);
        searchFilter.i1(catalogIds);
        searchFilter.h0(sizeIds);
        searchFilter.O(brandIds);
        searchFilter.V0(colorIds);
        searchFilter.I0(statusIds);
        searchFilter.q1(forSwap);
        searchFilter.A0(category);
        searchFilter.D1(province);
        searchFilter.x0(demand);
        searchFilter.k1(seller);
        searchFilter.D(distance);
        searchFilter.H0(pageParam);
        searchFilter.c1(favorite);
        searchFilter.Y0(active);
        // keywords and excludedKeywords must be non-null, or replace throws NullPointerException.
        // Line breaks are removed, so "a,\nb" is stored as "a,b".
        searchFilter.T(keywords.replace("\n", "").replace("\r", ""));
        searchFilter.t0(excludedKeywords.replace("\n", "").replace("\r", ""));
        searchFilter.l0(currentTimeMillis);
        searchFilter.k0(currentTimeMillis);
        searchFilter.g0(currentTimeMillis);
        searchFilter.F0(currentTimeMillis);
        searchFilter.I1(currentTimeMillis);
        realm.commitTransaction();
        return searchFilter;
    }

    /**
     * OkHttp runs at most 64 calls at once across all hosts and 8 per host. Further calls wait in
     * the dispatcher's queue.
     */
    public static OkHttpClient createHttpClient() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(64);
        dispatcher.setMaxRequestsPerHost(8);
        return new OkHttpClient.Builder().dispatcher(dispatcher).build();
    }

    // Enqueues the first page request for every enabled site
    public void startSearches(Realm realm, OkHttpClient client) {
        // Each enabled site gets one asynchronous call for page 0, and this method returns before
        // any response. Each request carries a different stored timestamp: Wallapop uses
        // lastFetchedAt, Vinted lastSearchedAt, Milanuncios lastNotifiedAt.
        if (W0()) {
            WallapopRequest wallapopRequest = new WallapopRequest();
            wallapopRequest.searchId = a();
            wallapopRequest.pageParam = H1();
            wallapopRequest.lastFetchedAt = m1();
            wallapopRequest.pageNumber = c0();
            wallapopRequest.client = client;
            wallapopRequest.page = 0;
            Request request = wallapopRequest.buildRequest(realm);
            wallapopRequest.client.newCall(request).enqueue(new WallapopCallback(wallapopRequest));
        }
        if (o0()) {
            VintedRequest vintedRequest = new VintedRequest();
            vintedRequest.searchId = a();
            vintedRequest.pageParam = H1();
            vintedRequest.lastSearchedAt = N0();
            vintedRequest.client = client;
            vintedRequest.page = 0;
            // The Vinted request is built here, not through buildSearchUrl. It targets the
            // /vetements page with search_text as its only parameter and sets a User-Agent header.
            Request.Builder builder = new Request.Builder();
            String vintedSearchText = Y();
            String vintedDomain = V();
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
            Request vintedHttpRequest = builder.url(uriBuilder.build().toString())
                    .addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.111 Safari/537.36").build();
            vintedRequest.client.newCall(vintedHttpRequest).enqueue(new VintedCallback(vintedRequest));
        }
        if (P()) {
            MilanunciosRequest milanunciosRequest = new MilanunciosRequest();
            milanunciosRequest.searchId = a();
            milanunciosRequest.pageParam = H1();
            // An empty pageParam defaults to "1" for Milanuncios. A null pageParam makes equals
            // throw NullPointerException here.
            if (milanunciosRequest.pageParam.equals("")) {
                milanunciosRequest.pageParam = "1";
            }
            milanunciosRequest.lastNotifiedAt = j0();
            milanunciosRequest.client = client;
            milanunciosRequest.page = 0;
            Request milanunciosHttpRequest = milanunciosRequest.buildRequest(realm);
            milanunciosRequest.client.newCall(milanunciosHttpRequest).enqueue(new MilanunciosCallback(milanunciosRequest));
        }
    }

    @Override
    public void A0(String category) {
        this.category = category;
    }

    @Override
    public boolean B1() {
        return this.freeShipping;
    }

    @Override
    public void C1(boolean filtersApplied) {
        this.filtersApplied = filtersApplied;
    }

    @Override
    public void D(Integer distance) {
        this.distance = distance;
    }

    @Override
    public void D1(String province) {
        this.province = province;
    }

    @Override
    public void E(boolean wallapopEnabled) {
        this.wallapopEnabled = wallapopEnabled;
    }

    @Override
    public long Q() {
        return this.createdAt;
    }

    @Override
    public long a() {
        return this.id;
    }

    @Override
    public void c1(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void d(long id) {
        this.id = id;
    }

    @Override
    public void d1(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public String f1() {
        return this.sizeIds;
    }

    @Override
    public void g1(boolean milanunciosEnabled) {
        this.milanunciosEnabled = milanunciosEnabled;
    }

    @Override
    public void h0(String sizeIds) {
        this.sizeIds = sizeIds;
    }

    @Override
    public void i0(Integer minPrice) {
        this.minPrice = minPrice;
    }

    @Override
    public void i1(String catalogIds) {
        this.catalogIds = catalogIds;
    }

    @Override
    public long j0() {
        return this.lastNotifiedAt;
    }

    @Override
    public void k0(long lastFetchedAt) {
        this.lastFetchedAt = lastFetchedAt;
    }

    @Override
    public void k1(String seller) {
        this.seller = seller;
    }

    @Override
    public void l0(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void n1(String condition) {
        this.condition = condition;
    }

    @Override
    public void o(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    @Override
    public boolean o0() {
        return this.vintedEnabled;
    }

    @Override
    public void p0(boolean resultsPending) {
        this.resultsPending = resultsPending;
    }

    @Override
    public void q1(boolean swap) {
        this.forSwap = swap;
    }

    @Override
    public String r0() {
        return this.province;
    }

    @Override
    public String s() {
        return this.category;
    }

    @Override
    public String s1() {
        return this.sortOrder;
    }

    @Override
    public boolean u() {
        return this.active;
    }

    @Override
    public void v0(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public String w0() {
        return this.brandIds;
    }

    @Override
    public void x0(String demand) {
        this.demand = demand;
    }

    @Override
    public void y0(boolean vintedEnabled) {
        this.vintedEnabled = vintedEnabled;
    }

    @Override
    public void F0(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    @Override
    public void F1(boolean shipping) {
        this.shipping = shipping;
    }

    @Override
    public void M0(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    @Override
    public void Y0(boolean active) {
        this.active = active;
    }

    @Override
    public void H0(String pageParam) {
        this.pageParam = pageParam;
    }

    @Override
    public void M1(String domain) {
        this.domain = domain;
    }

    @Override
    public void V0(String colorIds) {
        this.colorIds = colorIds;
    }

    @Override
    public void G1(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public void I0(String statusIds) {
        this.statusIds = statusIds;
    }

    @Override
    public void I1(long lastNotifiedAt) {
        this.lastNotifiedAt = lastNotifiedAt;
    }

    @Override
    public void g0(long lastSearchedAt) {
        this.lastSearchedAt = lastSearchedAt;
    }

    @Override
    public void v1(boolean pendingSync) {
        this.pendingSync = pendingSync;
    }

    @Override
    public long m1() {
        return this.lastFetchedAt;
    }

    @Override
    public Integer c0() {
        return this.pageNumber;
    }

    @Override
    public String a0() {
        return this.colorIds;
    }

    @Override
    public boolean J1() {
        return this.resultsPending;
    }

    @Override
    public String O0() {
        return this.catalogIds;
    }

    @Override
    public boolean N1() {
        return this.shipping;
    }

    @Override
    public long m0() {
        return this.lastUpdatedAt;
    }

    @Override
    public Integer O1() {
        return this.maxPrice;
    }

    @Override
    public String W() {
        return this.condition;
    }

    @Override
    public boolean P() {
        return this.milanunciosEnabled;
    }

    @Override
    public boolean W0() {
        return this.wallapopEnabled;
    }

    @Override
    public String Y() {
        return this.searchText;
    }

    @Override
    public long N0() {
        return this.lastSearchedAt;
    }

    @Override
    public Integer a1() {
        return this.distance;
    }

    @Override
    public String b1() {
        return this.seller;
    }

    @Override
    public void T(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String R1() {
        return this.keywords;
    }

    @Override
    public String e0() {
        return this.statusIds;
    }

    @Override
    public String d0() {
        return this.excludedKeywords;
    }

    @Override
    public String H1() {
        return this.pageParam;
    }

    @Override
    public boolean T0() {
        return this.filtersApplied;
    }

    @Override
    public void t0(String excludedKeywords) {
        this.excludedKeywords = excludedKeywords;
    }

    @Override
    public void f0(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean M() {
        return this.pendingSync;
    }

    @Override
    public boolean H() {
        return this.forSwap;
    }

    @Override
    public String V() {
        return this.domain;
    }

    @Override
    public void X(boolean notificationsOn) {
        this.notifyEnabled = notificationsOn;
    }

    @Override
    public String u0() {
        return this.categoryIds;
    }

    @Override
    public String I() {
        return this.demand;
    }

    @Override
    public boolean v() {
        return this.notifyEnabled;
    }

    @Override
    public void O(String brandIds) {
        this.brandIds = brandIds;
    }

    @Override
    public Integer n() {
        return this.minPrice;
    }

    @Override
    public boolean o1() {
        return this.favorite;
    }

    public SearchFilter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // The names the screens call; each is the accessor of create's argument of the same meaning.
    public String getTextQuery() {
        return Y();
    }

    public String getName() {
        return Y();
    }

    public boolean isWallapopEnabled() {
        return W0();
    }

    public boolean isVintedEnabled() {
        return o0();
    }

    public boolean isMilanunciosEnabled() {
        return P();
    }

    public Integer getPriceLow() {
        return n();
    }

    public Integer getPriceHigh() {
        return O1();
    }

    public Integer getDistance() {
        return c0();
    }

    public String getWallapopCategory() {
        return u0();
    }

    public String getWallapopCondition() {
        return W();
    }

    public boolean isShippingEnabled() {
        return N1();
    }

    public String getVintedCountry() {
        return V();
    }

    public String getVintedCategory() {
        return O0();
    }

    public String getVintedSize() {
        return f1();
    }

    public String getVintedBrand() {
        return w0();
    }

    public String getVintedColor() {
        return a0();
    }

    public String getVintedCondition() {
        return e0();
    }

    public boolean isSwapEnabled() {
        return H();
    }

    public String getMilanunciosCategory() {
        return s();
    }

    public String getMilanunciosLocation() {
        return r0();
    }

    public String getMilanunciosOffer() {
        return I();
    }

    public String getMilanunciosDealer() {
        return b1();
    }

    public Integer getFrequency() {
        return a1();
    }

    public String getNotificationType() {
        return H1();
    }

    public boolean isVibrationEnabled() {
        return o1();
    }

    public boolean isSoundEnabled() {
        return u();
    }

    public String getExactWords() {
        return R1();
    }

    public String getForbiddenWords() {
        return d0();
    }

    public long getId() {
        return a();
    }

    public long getRemoteId() {
        return a();
    }

    public boolean isDisabled() {
        return J1();
    }

    public long getUnreadCount() {
        return countUnseen();
    }

    public void setTextQuery(String value) {
        d1(value);
    }

    public void setWallapopEnabled(boolean value) {
        E(value);
    }

    public void setVintedEnabled(boolean value) {
        y0(value);
    }

    public void setMilanunciosEnabled(boolean value) {
        g1(value);
    }

    public void setPriceLow(Integer value) {
        i0(value);
    }

    public void setPriceHigh(Integer value) {
        o(value);
    }

    public void setDistance(Integer value) {
        v0(value);
    }

    public void setWallapopCategory(String value) {
        G1(value);
    }

    public void setWallapopCondition(String value) {
        n1(value);
    }

    public void setShippingEnabled(boolean value) {
        F1(value);
    }

    public void setWallapopBuyNow(boolean value) {
        C1(value);
    }

    public void setWallapopFavourites(boolean value) {
        M0(value);
    }

    public void setVintedCountry(String value) {
        M1(value);
    }

    public void setVintedCategory(String value) {
        i1(value);
    }

    public void setVintedSize(String value) {
        h0(value);
    }

    public void setVintedBrand(String value) {
        O(value);
    }

    public void setVintedColor(String value) {
        V0(value);
    }

    public void setVintedCondition(String value) {
        I0(value);
    }

    public void setSwapEnabled(boolean value) {
        q1(value);
    }

    public void setMilanunciosCategory(String value) {
        A0(value);
    }

    public void setMilanunciosLocation(String value) {
        D1(value);
    }

    public void setMilanunciosOffer(String value) {
        x0(value);
    }

    public void setMilanunciosDealer(String value) {
        k1(value);
    }

    public void setFrequency(Integer value) {
        D(value);
    }

    public void setNotificationType(String value) {
        H0(value);
    }

    public void setVibrationEnabled(boolean value) {
        c1(value);
    }

    public void setSoundEnabled(boolean value) {
        Y0(value);
    }

    public void setExactWords(String value) {
        T(value);
    }

    public void setForbiddenWords(String value) {
        t0(value);
    }

    public void setDisabled(boolean value) {
        p0(value);
    }

    public void setLastModified(long value) {
        F0(value);
    }
}
