// Stand-in for the Mobile Ads SDK's int result sink.
package ads;

public interface ResultSink {
    void accept(int value);
}
