/*
 * Decides whether a set of API clients may connect, then connects them. Each client is checked for
 * availability when it requires a check and its listener is not optional. If any such client
 * exists, every one of them must pass; otherwise a single passing client among the rest is enough.
 * A failure posts a ConnectFailedNotice to the manager's handler as message 1 and connects
 * nothing. On success the sign-in client is connected first when required, then each client is
 * connected in turn, and a client that fails its own check gets a ClientUnavailableNotice instead.
 */
package app.async;

import api.ServiceApi;

import connection.AvailabilityChecker;
import connection.BaseClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import status.ConnectionOutcome;

public final class ConnectTask extends BaseTask {

    public final ConnectingState state;
    public final Map<ServiceApi.Client, ConnectionListener> clientCallbacks;

    public ConnectTask(ConnectingState state, Map<ServiceApi.Client, ConnectionListener> clientCallbacks) {
        super(state);
        this.state = state;
        this.clientCallbacks = clientCallbacks;
    }

    @Override
    public void runConnection() {
        AvailabilityChecker checker = new AvailabilityChecker(state.apiAvailability);
        List<ServiceApi.Client> requiredClients = new ArrayList<>();
        List<ServiceApi.Client> otherClients = new ArrayList<>();
        // The -1 survives when the map is empty: both lists stay empty, no check runs, and the
        // failure path posts an outcome with code -1.
        int result = -1;
        for (ServiceApi.Client client : clientCallbacks.keySet()) {
            // A client counts as required only if it requires a check and its listener is not
            // marked optional; every other client, including optional ones, goes to otherClients.
            if (client.requiresCheck() && !clientCallbacks.get(client).optional) {
                requiredClients.add(client);
            } else {
                otherClients.add(client);
            }
        }
        if (requiredClients.isEmpty()) {
            // Without required clients, one available client is enough.
            for (ServiceApi.Client client : otherClients) {
                result = checker.check(state.context, client);
                if (result == 0) {
                    break;
                }
            }
        } else {
            // The loop stops at the first failing required client, so result holds that client's
            // nonzero code. It is 0 only when every required client passed.
            for (ServiceApi.Client client : requiredClients) {
                result = checker.check(state.context, client);
                if (result != 0) {
                    break;
                }
            }
        }
        // Zero is the only passing code; any other value, including the initial -1, aborts before
        // any connect call.
        if (result != 0) {
            ConnectionOutcome outcome = new ConnectionOutcome(result, null);
            com.google.android.gms.common.api.internal.ClientStateManager manager = state.manager;
            manager.handler.sendMessage(manager.handler.obtainMessage(1, new ConnectFailedNotice(this, state, outcome)));
            return;
        }
        if (state.signInRequired && state.signInClient != null) {
            state.signInClient.connect();
        }
        for (ServiceApi.Client client : clientCallbacks.keySet()) {
            BaseClient.ConnectionCallbacks callbacks = clientCallbacks.get(client);
            // Each client is checked again here, so a client that passed the first loop can still
            // be reported unavailable. Clients that need no check connect directly.
            if (!client.requiresCheck() || checker.check(state.context, client) == 0) {
                client.connect(callbacks);
            } else {
                com.google.android.gms.common.api.internal.ClientStateManager manager = state.manager;
                manager.handler.sendMessage(manager.handler.obtainMessage(1, new ClientUnavailableNotice(state, callbacks)));
            }
        }
    }

}
