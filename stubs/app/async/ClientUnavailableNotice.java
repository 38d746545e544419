// Stand-in for Play services' "client unavailable" state message, posted to the client's handler.
package app.async;

import connection.BaseClient;

public class ClientUnavailableNotice {
    public final BaseClient.ConnectionCallbacks callbacks;

    public ClientUnavailableNotice(ConnectingState state, BaseClient.ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
