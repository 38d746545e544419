// Stand-in for Play services measurement's delayed task: fires once when its scheduled time comes.
package measurement;

public abstract class DelayedTask {
    public long scheduledAt;

    public abstract void fire();
}
