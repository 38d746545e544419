// Stand-in for Play services' GoogleApiClient that a pending callback resumes.
package app.async;

public abstract class CallbackOwner {

    public abstract void resume();

    public static void handleCallback(CallbackOwner owner) {
        owner.resume();
    }
}
