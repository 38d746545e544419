// Stand-in for the Mobile Ads SDK's crash reporter: logs what it is given.
package ads;

import android.content.Context;
import android.util.Log;

public class CrashReporter {

    public static CrashReporter forContext(Context context, Object versionInfo) {
        return new CrashReporter();
    }

    public void report(Throwable e, String where) {
        Log.e("Ads", where, e);
    }
}
