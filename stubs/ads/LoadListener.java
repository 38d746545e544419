// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer load listener.
package ads;

public interface LoadListener {
}
