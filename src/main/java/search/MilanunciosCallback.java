/*
 * Receives the answer to one Milanuncios search call and passes it to SearchResults; a failed call
 * is only logged with the request's search id.
 */
package search;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stores the items of a Milanuncios answer ({"anuncios": [...]}) under the request's search. A
 * failed call or an answer that cannot be read leaves the stored products as they were.
 */
public class MilanunciosCallback implements Callback {
    public final MilanunciosRequest request;

    public MilanunciosCallback(MilanunciosRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("MilanunciosCallback", "search " + request.searchId + " failed", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // 1 is the site code MilanunciosRequest builds its address with, and "anuncios" is the
        // array key read from the answer.
        SearchResults.saveAnswer("MilanunciosCallback", 1, "anuncios", request.searchId, response);
    }
}
