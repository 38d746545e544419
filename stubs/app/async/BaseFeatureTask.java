// Stand-in for Play services' GoogleApiManager API-call base (its int is the call's type).
package app.async;

public abstract class BaseFeatureTask {

    public BaseFeatureTask(int type) {
    }
}
