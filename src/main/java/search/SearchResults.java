/*
 * Turns one search's answer from a site into stored products. saveAnswer reads the HTTP body, save
 * posts the parsed list to the main thread, and store filters it and writes it. Every product is
 * first built detached and checked for forbidden words. A single transaction then refills the
 * products whose ProductSeen record reports a change and creates the unseen ones, and it is
 * cancelled entirely on any failure.
 */
package search;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.migration.Product;
import app.migration.ProductSeen;
import app.migration.SearchFilter;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rstu.vintalerts.views.MainActivity;

/**
 * Stores what one site answered for one search; the three search callbacks hand their items here.
 */
class SearchResults {

    // null when the search was deleted while its call ran
    static SearchFilter find(Realm realm, long searchId) {
        RealmQuery query = RealmQueries.query(realm, realm, SearchFilter.class);
        query.equalTo("id", searchId);
        return (SearchFilter) query.findFirst();
    }

    /**
     * items is the answer's list in the JSON shape Product.fillFromJson reads for site. Every item is read
     * before anything is written, so an answer that cannot be read changes nothing. Items holding
     * a forbidden word are dropped. A product seen before is written again only when its price
     * changed: it then shows as unseen, and ProductSeen keeps the old price for getOldPriceLabel.
     * The callbacks call this on OkHttp's threads: the work is handed to the main thread, which
     * owns MainActivity's Realm.
     */
    static void save(final int site, final JSONArray items, final long searchId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    store(site, items, searchId);
                } catch (JSONException e) {
                    Log.e("SearchResults", "search " + searchId + " sent an unreadable answer", e);
                }
            }
        });
    }

    /**
     * The Wallapop and Milanuncios callbacks' answer: the items under key are saved for site. A
     * failed call or an answer that cannot be read is logged under tag and changes nothing.
     */
    static void saveAnswer(String tag, int site, String key, long searchId, Response response) throws IOException {
        // The body is closed on every path, including error codes and unreadable JSON.
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful()) {
                // The body is read once; bad JSON or a missing key throws JSONException, which the
                // catch below logs.
                save(site, new JSONObject(body.string()).getJSONArray(key), searchId);
            } else {
                Log.e(tag, "search " + searchId + " answered " + response.code());
            }
        } catch (JSONException e) {
            Log.e(tag, "search " + searchId + " sent an unreadable answer", e);
        }
    }

    private static void store(int site, JSONArray items, long searchId) throws JSONException {
        Realm realm = MainActivity.getRealm();
        // Nothing is stored and no list is refreshed for a search that no longer exists.
        if (find(realm, searchId) == null) {
            return;
        }
        ArrayList<String> forbiddenWords = SearchFilter.getExcludedKeywordList(realm, searchId);
        // kept and found run in parallel: index i holds an item and the detached product read from
        // it.
        ArrayList<JSONObject> kept = new ArrayList<>();
        ArrayList<Product> found = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Built outside Realm only so its title and description can be checked against the
            // words; nothing is written yet.
            Product product = new Product();
            product.realmSet$productId(item.getString("id"));
            product.fillFromJson(site, item, searchId, true);
            // Title and description are checked together; an item whose text holds any forbidden
            // word goes into neither list.
            if (!holdsAny(product.realmGet$title() + " " + product.realmGet$description(), forbiddenWords)) {
                kept.add(item);
                found.add(product);
            }
        }
        // One transaction covers every item, so an answer is written entirely or not at all.
        realm.beginTransaction();
        try {
            for (int i = 0; i < kept.size(); i++) {
                String id = found.get(i).realmGet$productId();
                // Seen under any search before: not added again
                boolean known = ProductSeen.hasProductSeen(realm, id);
                // When this returns true, the product already stored is refilled in place from the
                // new item.
                if (ProductSeen.saveProductSeen(realm, id, searchId, found.get(i).realmGet$price())) {
                    RealmQuery query = RealmQueries.query(realm, realm, Product.class);
                    query.equalTo("productId", id);
                    Product stored = (Product) query.findFirst();
                    if (stored != null) {
                        // The stored product keeps its own searchId, so an item found again by
                        // another search stays under the first one.
                        stored.fillFromJson(site, kept.get(i), stored.realmGet$searchId(), true);
                    }
                } else if (!known) {
                    // A new product is created with the item's id as primary key and filed under
                    // this search.
                    realm.createObject(Product.class, id).fillFromJson(site, kept.get(i), searchId, true);
                }
            }
            realm.commitTransaction();
        } catch (Throwable t) {
            realm.cancelTransaction();
            throw t;
        }
        MainActivity.refreshProducts();
        MainActivity.refreshSearches();
    }

    // Case-insensitive; words as ChoicesLoader.splitList gives them, trimmed and never blank
    private static boolean holdsAny(String text, ArrayList<String> words) {
        // Both sides are lowercased with Locale.ROOT, so the word "Broken" excludes an item titled
        // "broken screen"; an empty word list keeps every item.
        String lowerText = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (lowerText.contains(word.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
