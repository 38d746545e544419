// Stand-in for the Mobile Ads SDK's client logger.
package common;

import android.util.Log;

public final class AdLog {

    public static void warnWithCause(String message, Throwable cause) {
        Log.w("Ads", message, cause);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
