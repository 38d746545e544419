// Stand-in for Play services' GoogleApiManager per-API connection: the owner that FeatureCheckTask
// is asked about.
package com.google.android.gms.common.api.internal;

public class ApiConnection<O> {
}
