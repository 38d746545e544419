/*
 * Holds one Vinted search's state across its two calls and builds each call from the stored
 * search's address.
 */
package search;

import io.realm.Realm;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One Vinted search. SearchFilter.startSearches first loads the /vetements page; VintedCallback
 * keeps the session cookies that page sets in session, then asks the items API with them.
 */
public class VintedRequest {
    public long searchId;
    public String notificationType;
    public long lastSearchedAt;
    public OkHttpClient client;
    public int page;
    // null until the /vetements page has answered
    public String session;

    public Request buildRequest(Realm realm) {
        // Uses site code 3 and sends the session string, such as "a=1; b=2", as the Cookie header.
        return new Request.Builder().url(SearchResults.find(realm, searchId).buildSearchUrl(realm, 3, page))
                .addHeader("Cookie", session).build();
    }
}
