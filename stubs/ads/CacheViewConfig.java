// Stand-in for the Mobile Ads SDK's cache view configuration.
package ads;

public final class CacheViewConfig {
    public static int MODE;
}
