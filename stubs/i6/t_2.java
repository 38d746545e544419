// Stand-in for Firebase Crashlytics' non-fatal report task: the report is accepted and logged,
// since no crash reporting service is reached here.
package i6;

import android.util.Log;

import java.util.Date;

public class t_2 implements Runnable {
    private final Date date;
    private final Throwable throwable;
    private final Thread thread;

    public t_2(r_2 controller, Date date, Throwable throwable, Thread thread) {
        this.date = date;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        Log.e("Crashlytics", "Non-fatal on " + thread.getName() + " at " + date, throwable);
    }
}
