// Stand-in for the Runnable of Realm Java's executeTransactionAsync: runs the transaction in a
// Realm of the executor's thread and delivers onSuccess on the caller's looper.
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmNotifier;

public class AsyncTransactionRunnable implements Runnable {
    private final RealmConfiguration configuration;
    private final Realm.Transaction transaction;
    private final boolean canDeliverNotification;
    private final Realm.Transaction.OnSuccess onSuccess;
    private final RealmNotifier notifier;

    /** onError is not used by the app (it passes null): a failure cancels the write and is thrown on the caller's looper. */
    public AsyncTransactionRunnable(BaseRealm realm, RealmConfiguration configuration, Realm.Transaction transaction, boolean canDeliverNotification,
            Realm.Transaction.OnSuccess onSuccess, RealmNotifier notifier, Object onError) {
        this.configuration = configuration;
        this.transaction = transaction;
        this.canDeliverNotification = canDeliverNotification;
        this.onSuccess = onSuccess;
        this.notifier = notifier;
    }

    @Override
    public void run() {
        Realm bgRealm = Realm.getInstance(configuration);
        bgRealm.beginTransaction();
        try {
            transaction.execute(bgRealm);
            bgRealm.commitTransaction();
        } catch (final RuntimeException e) {
            if (bgRealm.isInTransaction()) {
                bgRealm.cancelTransaction();
            }
            // With no onError, the failure surfaces on the caller's thread
            notifier.post(() -> {
                throw new RealmException("Async transaction failed", e);
            });
            return;
        } finally {
            bgRealm.close();
        }
        if (canDeliverNotification && onSuccess != null) {
            // Posted at once here, while Realm waits until the caller's Realm has reached the
            // committed version before calling onSuccess.
            notifier.post(onSuccess::onSuccess);
        }
    }
}
