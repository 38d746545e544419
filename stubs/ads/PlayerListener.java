// Stand-in for the Mobile Ads SDK's ExoPlayer adapter listener.
package ads;

public interface PlayerListener {
}
