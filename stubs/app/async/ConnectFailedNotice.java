// Stand-in for Play services' "connection failed" state message, posted to the client's handler.
package app.async;

import status.ConnectionOutcome;

public class ConnectFailedNotice {
    public final ConnectionOutcome outcome;

    public ConnectFailedNotice(ConnectTask task, ConnectingState state, ConnectionOutcome outcome) {
        this.outcome = outcome;
    }
}
