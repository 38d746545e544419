// Stand-in for Play services' Preconditions under its obfuscated name.
package com.google.android.gms.common.internal;

public final class a_2 {

    public static String f(String s) {
        return Preconditions.checkNotEmpty(s);
    }
}
