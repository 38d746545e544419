/*
 * Holds one Milanuncios call's search, client and page, and builds its HTTP request from the
 * stored search's address.
 */
package search;

import io.realm.Realm;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One Milanuncios search call, with the search's notification type ("1" when empty).
 */
public class MilanunciosRequest {
    public long searchId;
    public String notificationType;
    public long lastNotifiedAt;
    public OkHttpClient client;
    public int page;

    public Request buildRequest(Realm realm) {
        // searchId must name a stored search, since the result of find is used directly.
        return new Request.Builder().url(SearchResults.find(realm, searchId).buildSearchUrl(realm, 1, page)).build();
    }
}
