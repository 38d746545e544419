/*
 * Receives the answer to one Wallapop search call and passes it to SearchResults; a failed call is
 * only logged with the search id.
 */
package search;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stores the items of a Wallapop answer ({"search_objects": [...]}) under the request's search. A failed
 * call or an answer that cannot be read leaves the stored products as they were.
 */
public class WallapopCallback implements Callback {
    public final WallapopRequest request;

    public WallapopCallback(WallapopRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("WallapopCallback", "search " + request.searchId + " failed", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // 0 is the site code WallapopRequest builds its address with, and "search_objects" is the
        // answer's array key.
        SearchResults.saveAnswer("WallapopCallback", 0, "search_objects", request.searchId, response);
    }
}
