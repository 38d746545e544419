package search;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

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
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful()) {
                SearchResults.save(0, new JSONObject(body.string()).getJSONArray("search_objects"), request.searchId);
            } else {
                Log.e("WallapopCallback", "search " + request.searchId + " answered " + response.code());
            }
        } catch (JSONException e) {
            Log.e("WallapopCallback", "search " + request.searchId + " sent an unreadable answer", e);
        }
    }
}
