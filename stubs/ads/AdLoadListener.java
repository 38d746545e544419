// Stand-in for the Mobile Ads SDK's ad load listener.
package ads;

public interface AdLoadListener {
    void onLoaded(LoadResult result);
}
