// Stand-in for Play services Tasks' Task, as a completion listener reads it.
package tasks;

public interface TaskResult {
    Exception getException();
}
