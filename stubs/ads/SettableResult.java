// Stand-in for the Mobile Ads SDK's repackaged Guava SettableFuture.
package ads;

public class SettableResult<V> extends ListenableResult<V> {
}
