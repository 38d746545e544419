// Stand-in for the Mobile Ads SDK's holder of a remote callback.
package ads;

public class RemoteCallbackHolder {
    public RemoteCallback callback;
}
