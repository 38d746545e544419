// Stand-in for Play services measurement's engine-side binder.
package measurement;

public class EngineBinder {
    public MeasurementEngine engine;
}
