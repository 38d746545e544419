// Stand-in for the Mobile Ads SDK's shared background executors.
package ads;

import android.os.AsyncTask;

public final class BackgroundExecutors {
    public static final ListeningExecutor DEFAULT = (TaskExecutor) AsyncTask.THREAD_POOL_EXECUTOR::execute;
}
