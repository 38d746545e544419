// Stand-in for Play services measurement's scoped API surface over the measurement host.
package measurement;

public class MeasurementScope {
    public MeasurementHost host;

    public void checkThread() {
    }

    public void checkState() {
    }
}
