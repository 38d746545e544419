// Stand-in for Play services' BaseGmsClient, with its connection progress callbacks.
package connection;

public interface BaseClient {

    interface ConnectionCallbacks {
    }
}
