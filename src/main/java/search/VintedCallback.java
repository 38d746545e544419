/*
 * Runs a Vinted search in two rounds with one VintedRequest. The first answer only yields cookies,
 * which go into request.session, and a second call through the same client then fetches the items.
 * The session field decides which round an answer belongs to, so it must be null at the start and
 * set before the second call is built.
 */
package search;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rstu.vintalerts.views.MainActivity;

/**
 * Handles both Vinted answers. The /vetements page sets the session cookies: they are kept in the
 * request, which then asks the items API ({"items": [...]}) with them; the items are stored under
 * the request's search. A failed call or an answer that cannot be read leaves the stored products
 * as they were.
 */
public class VintedCallback implements Callback {
    public final VintedRequest request;

    public VintedCallback(VintedRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("VintedCallback", "search " + request.searchId + " failed", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is closed on every path, including the cookie round, which never reads it.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                Log.e("VintedCallback", "search " + request.searchId + " answered " + response.code());
            } else if (request.session == null) {
                // "name=value; Path=/; HttpOnly" keeps "name=value"
                ArrayList<String> cookies = new ArrayList<>();
                for (String header : response.headers("Set-Cookie")) {
                    // Two headers "a=1; Path=/" and "b=2; HttpOnly" give the session "a=1; b=2".
                    cookies.add(header.split(";")[0]);
                }
                request.session = TextUtils.join("; ", cookies);
                // The search is read on the main thread, which owns MainActivity's Realm
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Realm realm = MainActivity.getRealm();
                        // buildRequest reads the search through find, so a search deleted in the
                        // meantime ends the chain here with no second call.
                        if (SearchResults.find(realm, request.searchId) != null) {
                            // The same request, now holding a session, goes to a new callback, so
                            // its answer takes the items branch.
                            request.client.newCall(request.buildRequest(realm)).enqueue(new VintedCallback(request));
                        }
                    }
                });
            } else {
                // 3 is the site code VintedRequest passes to buildSearchUrl.
                SearchResults.save(3, new JSONObject(body.string()).getJSONArray("items"), request.searchId);
            }
        } catch (JSONException e) {
            Log.e("VintedCallback", "search " + request.searchId + " sent an unreadable answer", e);
        }
    }
}
