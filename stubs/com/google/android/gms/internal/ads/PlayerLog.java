// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class PlayerLog {

    public static void e(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
