// Stand-in for the Mobile Ads SDK's signal collector.
package ads;

public interface SignalCollector {
    void collect(Signal signal);
}
