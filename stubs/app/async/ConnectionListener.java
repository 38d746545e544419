// Stand-in for Play services' per-client connection callbacks of a connecting GoogleApiClient.
package app.async;

import connection.BaseClient;

public class ConnectionListener implements BaseClient.ConnectionCallbacks {
    public final boolean optional;

    public ConnectionListener(boolean optional) {
        this.optional = optional;
    }
}
