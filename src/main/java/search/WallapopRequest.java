/*
 * Builds one Wallapop call from the stored search's address, adding a distance filter when one is
 * set.
 */
package search;

import io.realm.Realm;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One Wallapop search call. SearchFilter.startSearches fills the fields from the saved search.
 */
public class WallapopRequest {
    public long searchId;
    public String notificationType;
    public long lastFetchedAt;
    public Integer distance;
    public OkHttpClient client;
    public int page;

    public Request buildRequest(Realm realm) {
        // HttpUrl.get throws IllegalArgumentException when the built address is not a valid http
        // or https URL.
        HttpUrl url = HttpUrl.get(SearchResults.find(realm, searchId).buildSearchUrl(realm, 0, page));
        // The distance bar's kilometres, as the site's distance in metres; any distance sends none
        if (distance != null) {
            // For example, distance 5 adds "distance=5000", appended after any query the address
            // already carries.
            url = url.newBuilder().addQueryParameter("distance", String.valueOf(distance * 1000)).build();
        }
        return new Request.Builder().url(url).build();
    }
}
