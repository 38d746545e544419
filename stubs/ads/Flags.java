// Stand-in for the Mobile Ads SDK's config flags.
package ads;

public final class Flags {
    /** Seconds. */
    public static final ConfigFlag<Long> ADAPTER_INIT_TIMEOUT = new ConfigFlag<>(30L);
}
