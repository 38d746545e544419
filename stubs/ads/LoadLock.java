// Stand-in for the Mobile Ads SDK's load lock.
package ads;

public class LoadLock {
}
