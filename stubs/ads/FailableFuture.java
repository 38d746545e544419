// Stand-in for the Mobile Ads SDK's repackaged Guava future that exposes its failure.
package ads;

public interface FailableFuture {
    Throwable failureCause();
}
