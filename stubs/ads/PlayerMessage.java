// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer PlayerMessage.
package ads;

public class PlayerMessage {
}
