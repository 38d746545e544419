// Stand-in for the Mobile Ads SDK's client runtime: crash reporter settings and clock.
package adsclient;

import ads.ReporterSource;

public class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ReporterSource reporterSource = new ReporterSource();
    public final Clock clock = new Clock();

    public static class Clock {

        public long now() {
            return System.currentTimeMillis();
        }
    }
}
