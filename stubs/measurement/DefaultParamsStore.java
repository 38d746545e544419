// Stand-in for Play services measurement's store of default event parameters.
package measurement;

public class DefaultParamsStore {
    public Object callback;
    public MeasurementHost host;
}
