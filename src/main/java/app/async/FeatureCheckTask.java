package app.async;

import status.FeatureInfo;

/**
 * Subclasses report the features an API connection requires and whether they are available.
 */
public abstract class FeatureCheckTask extends BaseFeatureTask {

    public FeatureCheckTask(int type) {
        super(type);
    }

    public abstract FeatureInfo[] getRequiredFeatures(com.google.android.gms.common.api.internal.ApiConnection connection);

    public abstract boolean isFeatureAvailable(com.google.android.gms.common.api.internal.ApiConnection<?> connection);
}
