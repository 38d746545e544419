// Stand-in for the app set ID library's local store: the ID lives in SharedPreferences until it expires unused.
package appset;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSetIdStore {
    /** An ID unused this long (13 months of 30 days) is replaced. */
    private static final long VALIDITY_MILLIS = 13 * 30 * 24 * 3600 * 1000L;
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    public long getExpiryTimeMillis() {
        return getPreferences(context).getLong("app_set_id_expiry_time", -1);
    }

    public static void updateExpiry(Context context) throws AppSetException {
        long expiry = System.currentTimeMillis() + VALIDITY_MILLIS;
        if (!getPreferences(context).edit().putLong("app_set_id_expiry_time", expiry).commit()) {
            throw new AppSetException("Failed to store the app set ID expiry time.");
        }
    }
}
