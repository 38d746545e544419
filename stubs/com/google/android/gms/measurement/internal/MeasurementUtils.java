// Stand-in for Play services measurement's utils: checks and copies event parameters.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import measurement.EventParcel;

public class MeasurementUtils {

    public EventParcel toEventParcel(String appId, String name, Bundle params, String origin, long time, boolean checkName,
            boolean fromServer) {
        return new EventParcel();
    }

    /** Whether a rejected value is reported as an error. */
    public boolean isReportable(Object value) {
        return value != null;
    }

    /** Reports an error to the callback. */
    public void reportError(Object callback, String appId, int code, String name, String value, int length, boolean enabled) {
    }

    /** Whether a parameter name is reserved ("firebase_", "google_", "ga_") or malformed. */
    public static boolean isInvalidParamName(String name) {
        return !name.matches("[A-Za-z]\\w{0,39}") || name.matches("(firebase|google|ga)_.*");
    }

    /** Whether a String value fits in max characters. */
    public boolean isValidParamValue(String kind, String name, int max, Object value) {
        return !(value instanceof String) || ((String) value).length() <= max;
    }

    public void putParam(Bundle bundle, String key, Object value) {
        if (value instanceof Long) bundle.putLong(key, (Long) value);
        else if (value instanceof Double) bundle.putDouble(key, (Double) value);
        else bundle.putString(key, String.valueOf(value));
    }
}
