package app.async;

import api.ServiceApi;

import connection.AvailabilityChecker;
import connection.BaseClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import status.ConnectionOutcome;

/**
 * Checks client availability, then connects the sign-in client and each client, or posts failure
 * notices to the manager's handler.
 */
public final class ConnectTask extends BaseTask {

    public final ConnectingState clientBuilder;
    public final Map<ServiceApi.Client, ConnectionListener> clientCallbacks;

    public ConnectTask(ConnectingState clientBuilder, Map<ServiceApi.Client, ConnectionListener> clientCallbacks) {
        super(clientBuilder);
        this.clientBuilder = clientBuilder;
        this.clientCallbacks = clientCallbacks;
    }

    @Override
    public void runConnection() {
        AvailabilityChecker checker = new AvailabilityChecker(clientBuilder.apiAvailability);
        List<ServiceApi.Client> requiredClients = new ArrayList<>();
        List<ServiceApi.Client> otherClients = new ArrayList<>();
        // With no clients at all, result stays -1 and the connection is reported as failed.
        int result = -1;
        for (ServiceApi.Client client : clientCallbacks.keySet()) {
            if (client.requiresCheck() && !clientCallbacks.get(client).optional) {
                requiredClients.add(client);
            } else {
                otherClients.add(client);
            }
        }
        if (requiredClients.isEmpty()) {
            // Without required clients, one available client is enough.
            for (ServiceApi.Client client : otherClients) {
                int clientAvailability = checker.check(clientBuilder.context, client);
                result = clientAvailability;
                if (clientAvailability == 0) {
                    break;
                }
            }
        } else {
            // Every required client must be available; the first non-zero result stops the loop
            // and becomes the failure code.
            for (ServiceApi.Client client : requiredClients) {
                result = checker.check(clientBuilder.context, client);
                if (result != 0) {
                    break;
                }
            }
        }
        // On failure, message 1 carrying the outcome is posted, and no client is connected.
        if (result != 0) {
            ConnectionOutcome connectionResult1 = new ConnectionOutcome(result, null);
            com.google.android.gms.common.api.internal.i_2 manager = clientBuilder.manager;
            manager.r.sendMessage(manager.r.obtainMessage(1, new ConnectFailedNotice(this, clientBuilder, connectionResult1)));
            return;
        }
        // The sign-in client connects before the individual clients.
        if (clientBuilder.signInRequired && clientBuilder.signInClient != null) {
            clientBuilder.signInClient.connect();
        }
        for (ServiceApi.Client client : clientCallbacks.keySet()) {
            BaseClient.ConnectionCallbacks client2 = clientCallbacks.get(client);
            // Availability is checked again per client. Clients without a check always connect. A
            // failing client gets its own notice while the rest still connect.
            if (!client.requiresCheck() || checker.check(clientBuilder.context, client) == 0) {
                client.connect(client2);
            } else {
                com.google.android.gms.common.api.internal.i_2 manager2 = clientBuilder.manager;
                manager2.r.sendMessage(manager2.r.obtainMessage(1, new ClientUnavailableNotice(clientBuilder, client2)));
            }
        }
    }

}
