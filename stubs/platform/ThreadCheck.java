// Stand-in for Play services' thread check: off the main (worker) thread, work is reposted.
package platform;

import android.os.Looper;

public final class ThreadCheck {

    public static boolean needsRepost() {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
