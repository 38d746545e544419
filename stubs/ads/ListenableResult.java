// Stand-in for the Mobile Ads SDK's repackaged Guava ListenableFuture.
package ads;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ListenableResult<V> extends CompletableFuture<V> {

    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((v, e) -> listener.run(), executor);
    }
}
