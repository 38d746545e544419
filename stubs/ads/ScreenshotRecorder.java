// Stand-in for the Mobile Ads SDK's screenshot recorder: a report builder shared under a lock.
package ads;

public class ScreenshotRecorder {
    public final Object lock = new Object();
    public ProtoBuilder reportBuilder;
}
