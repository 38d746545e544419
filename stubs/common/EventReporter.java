// Stand-in for the Mobile Ads SDK's viewability event reporter.
package common;

public interface EventReporter {
    void report(String requestId, String type, boolean hasView);
}
