// Stand-in for the Mobile Ads SDK's ExoPlayer adapter.
package ads;

public class PlayerAdapter {
    public PlayerListener listener;
}
