// Stand-in for Play services measurement's remote config flags.
package measurement;

public final class ConfigFlags {
    public static final Object REMOTE_FLAG = new Object();
}
