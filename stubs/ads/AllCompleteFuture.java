// Stand-in for the Mobile Ads SDK's repackaged Guava whenAllComplete future: runs its task once every future is done.
package ads;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class AllCompleteFuture {

    public AllCompleteFuture(ImmutableSeq futures, boolean allMustSucceed, Executor executor, Runnable task) {
        // allMustSucceed is ignored: the task runs after all futures finish, even when one failed.
        // Guava's whenAllSucceed, which that flag selects, does not run the task after a failure.
        CompletableFuture.allOf(futures.items.toArray(new CompletableFuture[0])).whenCompleteAsync((v, e) -> task.run(), executor);
    }
}
