// Stand-in for the Mobile Ads SDK's int value guarded by a lock.
package com.google.android.gms.internal.ads;

public class f_2 {
    public final Object p = new Object();
    public int q;
}
