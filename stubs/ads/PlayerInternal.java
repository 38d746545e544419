// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer player internals.
package ads;

public class PlayerInternal {

    public static void deliverMessage(PlayerMessage message) throws PlayerException {
    }
}
