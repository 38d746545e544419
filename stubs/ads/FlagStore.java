// Stand-in for the Mobile Ads SDK's flag store: flags read as their defaults.
package ads;

public class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Reader reader = new Reader();

    public static class Reader {

        public <T> T read(ConfigFlag<T> flag) {
            return flag.value;
        }
    }
}
