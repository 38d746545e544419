// Stand-in for Play services' GoogleApiClient internals: the handler that state messages go to.
package com.google.android.gms.common.api.internal;

import android.os.Handler;

public class ClientStateManager {
    public Handler handler;
}
