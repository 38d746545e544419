// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer playback exception.
package ads;

public class PlayerException extends Exception {
}
