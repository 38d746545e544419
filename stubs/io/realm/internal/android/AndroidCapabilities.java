// Stand-in for Realm Java's AndroidCapabilities: whether the Realm's thread has a looper that
// callbacks can be delivered on.
package io.realm.internal.android;

import android.os.Looper;

public class AndroidCapabilities {
    public final Looper looper;

    public AndroidCapabilities(Looper looper) {
        this.looper = looper;
    }

    public boolean canDeliverNotification() {
        return looper != null;
    }

    public void checkCanDeliverNotification(String message) {
        if (!canDeliverNotification()) {
            throw new IllegalStateException(message);
        }
    }
}
