// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class e_2 {

    public static void b(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
