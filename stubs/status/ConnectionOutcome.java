// Stand-in for Play services' ConnectionResult.
package status;

import android.app.PendingIntent;

public class ConnectionOutcome {
    public final int code;

    /**
     * The resolution is dropped, unlike Play services' ConnectionResult, which keeps it and
     * returns it from getResolution.
     */
    public ConnectionOutcome(int code, PendingIntent resolution) {
        this.code = code;
    }
}
