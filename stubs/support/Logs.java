// Stand-in for the Mobile Ads SDK's client logger.
package support;

import android.util.Log;

public final class Logs {

    public static void error(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
