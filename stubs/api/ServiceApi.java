// Stand-in for Play services' Api, with its Client.
package api;

import connection.BaseClient;

public interface ServiceApi {

    interface Client {
        boolean requiresCheck();

        void connect(BaseClient.ConnectionCallbacks callbacks);
    }
}
