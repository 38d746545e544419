// Stand-in for the Mobile Ads SDK's background task executor.
package ads;

import java.util.concurrent.Executor;

public interface TaskExecutor extends ListeningExecutor, Executor {
}
