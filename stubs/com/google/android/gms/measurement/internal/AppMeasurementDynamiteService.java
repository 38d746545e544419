// Stand-in for Play services' AppMeasurementDynamiteService: its scion, whose components are folded into one.
package com.google.android.gms.measurement.internal;

import common.ServiceCallback;
import ipc.BinderCallback;

public class AppMeasurementDynamiteService {
    public Scion scion;

    public static class Scion {

        public Scion q() {
            return this;
        }

        public Scion r() {
            return this;
        }

        public Scion g() {
            return this;
        }

        public void n(ServiceCallback callback) {
        }

        public void T(BinderCallback callback, Scion scion) {
        }
    }
}
