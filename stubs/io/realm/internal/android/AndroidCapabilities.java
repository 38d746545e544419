// Stand-in for Realm Java's AndroidCapabilities: whether the Realm's thread has a looper that
// callbacks can be delivered on.
package io.realm.internal.android;

import android.os.Looper;

public class AndroidCapabilities {
    /** looper */
    public final Looper a;

    public AndroidCapabilities(Looper looper) {
        this.a = looper;
    }

    /** canDeliverNotification */
    public boolean a() {
        return a != null;
    }

    /** checkCanDeliverNotification */
    public void b(String message) {
        if (!a()) {
            throw new IllegalStateException(message);
        }
    }
}
