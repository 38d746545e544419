// Stand-in for the Mobile Ads SDK's repackaged Guava ListeningExecutorService.
package ads;

public interface ListeningExecutor {
}
