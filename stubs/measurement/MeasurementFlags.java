// Stand-in for Play services measurement's feature flags.
package measurement;

public final class MeasurementFlags {
    public static final Object ERROR_REPORTING = new Object();
}
