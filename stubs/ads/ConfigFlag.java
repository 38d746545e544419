// Stand-in for the Mobile Ads SDK's config flag with its default value.
package ads;

public class ConfigFlag<T> {
    final T value;

    ConfigFlag(T value) {
        this.value = value;
    }
}
