package app.async;

import status.FeatureInfo;

/**
 * Subclasses report the features a k_2 message requires and whether they are available.
 */
public abstract class FeatureCheckTask extends BaseFeatureTask {

    public FeatureCheckTask(int workResultTypes) {
        super(workResultTypes);
    }

    public abstract FeatureInfo[] getRequiredFeatures(com.google.android.gms.common.api.internal.k_2 protocolBuffersMessage);

    public abstract boolean isFeatureAvailable(com.google.android.gms.common.api.internal.k_2<?> protocolBuffersMessage);
}
