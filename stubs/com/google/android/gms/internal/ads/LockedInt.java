// Stand-in for the Mobile Ads SDK's int value guarded by a lock.
package com.google.android.gms.internal.ads;

public class LockedInt {
    public final Object lock = new Object();
    public int value;
}
