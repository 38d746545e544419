// Stand-in for Play services' GoogleApiClient "connecting" state: what ConnectTask reads.
package app.async;

import android.content.Context;

import api.ServiceApi;

import java.util.function.ToIntFunction;

public class ConnectingState {
    /** Availability code of each client (0 = available). */
    public ToIntFunction<ServiceApi.Client> apiAvailability;
    public Context context;
    public com.google.android.gms.common.api.internal.ClientStateManager manager;
    public boolean signInRequired;
    public SignInClient signInClient;

    public interface SignInClient {
        void connect();
    }
}
