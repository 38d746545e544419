// Stand-in for the Mobile Ads SDK's platform information.
package ads;

public final class PlatformInfo {
    public static int apiLevel;
}
