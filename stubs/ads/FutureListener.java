// Stand-in for the Mobile Ads SDK's repackaged Guava FutureCallback.
package ads;

public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
