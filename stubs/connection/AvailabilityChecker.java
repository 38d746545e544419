// Stand-in for Play services' client availability cache: asks the availability source per client.
package connection;

import android.content.Context;

import api.ServiceApi;

import java.util.function.ToIntFunction;

public class AvailabilityChecker {
    private final ToIntFunction<ServiceApi.Client> availability;

    public AvailabilityChecker(ToIntFunction<ServiceApi.Client> availability) {
        this.availability = availability;
    }

    public int check(Context context, ServiceApi.Client client) {
        return availability.applyAsInt(client);
    }
}
