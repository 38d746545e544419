// Stand-in for Play services Tasks' executors: the one that runs on the calling thread.
package tasks;

import java.util.concurrent.Executor;

public final class OperationExecutors {
    public static final Executor IMMEDIATE = Runnable::run;
}
