// Stand-in for Firebase Crashlytics' CrashlyticsController: holds its background worker.
package i6;

public class r_2 {
    /** backgroundWorker */
    public final f_2 d = new f_2();
}
