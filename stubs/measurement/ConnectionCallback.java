// Stand-in for Play services measurement's service connection callback.
package measurement;

public class ConnectionCallback {
    public ServiceHandler handler;
}
