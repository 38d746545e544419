// Stand-in for Realm Java's RealmNotifier: delivers callbacks on the looper of the Realm's thread.
package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

public class RealmNotifier {
    private final Handler handler;

    public RealmNotifier(Looper looper) {
        this.handler = looper == null ? null : new Handler(looper);
    }

    public boolean post(Runnable runnable) {
        return handler != null && handler.post(runnable);
    }
}
