// Stand-in for Play services' pending callback base (its int is a merge tag).
package callbacks;

public abstract class BaseCallback {

    public BaseCallback(int tag) {
    }

    public abstract void onTrigger();
}
