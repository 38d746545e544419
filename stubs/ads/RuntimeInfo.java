// Stand-in for the Mobile Ads SDK's runtime information.
package ads;

public final class RuntimeInfo {
    public static int version;
}
