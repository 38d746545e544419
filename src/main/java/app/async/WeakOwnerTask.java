/*
 * Callback that holds its owner only weakly and, when triggered, forwards to
 * CallbackOwner.handleCallback unless the owner has been collected.
 */
package app.async;

import callbacks.BaseCallback;

import java.lang.ref.WeakReference;

public final class WeakOwnerTask extends BaseCallback {
    public final WeakReference<CallbackOwner> ownerRef;

    public WeakOwnerTask(CallbackOwner owner) {
        super(1);
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void onTrigger() {
        CallbackOwner owner = this.ownerRef.get();
        if (owner == null) return;
        CallbackOwner.handleCallback(owner);
    }
}
