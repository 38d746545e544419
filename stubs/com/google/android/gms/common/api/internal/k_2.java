// Stand-in for Play services' GoogleApiManager per-API connection: runs a call once the features it requires are there.
package com.google.android.gms.common.api.internal;

import app.async.FeatureCheckTask;

public class k_2<O> {

    public boolean canRun(FeatureCheckTask task) {
        return task.getRequiredFeatures(this).length == 0 || task.isFeatureAvailable(this);
    }
}
