/*
 * Runs ConnectTask against a ConnectingState whose manager's handler turns every delivered message
 * into two entries in events, its what followed by its obj. The sign-in client adds "sign-in" and
 * each fake client adds its own name when connected. apiAvailability picks a code per client, and
 * 0 lets a client connect. connect() runs the task and then idles the main looper, so posted
 * notices land in events after any direct connections. The last test checks that WeakOwnerTask
 * stops calling its owner once the weak reference is cleared.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import api.ServiceApi;

import com.google.android.gms.common.api.internal.ClientStateManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ConnectTask and WeakOwnerTask as Play services' client machinery calls them. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTaskTest {
    private final List<Object> events = new ArrayList<>();
    private final ConnectingState state = new ConnectingState();
    /**
     * Insertion order is kept, so the task meets clients in the order the test adds them and the
     * expected event lists can fix that order.
     */
    private final Map<ServiceApi.Client, ConnectionListener> clients = new LinkedHashMap<>();

    @Before
    public void setUp() {
        state.context = RuntimeEnvironment.getApplication();
        state.manager = new ClientStateManager();
        state.manager.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(msg.what);
                events.add(msg.obj);
            }
        };
        // With sign-in required, the sign-in client's entry comes before any client's name in the
        // connect test.
        state.signInRequired = true;
        state.signInClient = () -> events.add("sign-in");
    }

    private ServiceApi.Client client(String name, boolean optional) {
        ServiceApi.Client client = new ServiceApi.Client() {
            @Override
            public boolean requiresCheck() {
                // Returning true makes the task ask apiAvailability about every client, so the
                // availability lambda in each test decides the outcome.
                return true;
            }

            @Override
            public void connect(connection.BaseClient.ConnectionCallbacks callbacks) {
                events.add(name);
            }
        };
        clients.put(client, new ConnectionListener(optional));
        return client;
    }

    private void connect() {
        new ConnectTask(state, clients).run();
        // Messages posted to the main looper's handler are only delivered here, so without idling
        // the notices would never reach events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsEveryAvailableClientSignInFirst() {
        client("maps", false);
        client("drive", true);
        state.apiAvailability = client -> 0;
        connect();
        assertEquals(List.of("sign-in", "maps", "drive"), events);
    }

    @Test
    public void unavailableRequiredClientPostsFailureInsteadOfConnecting() {
        client("maps", false);
        // A required client reporting code 2 gets no connect call and no sign-in. Only one message
        // with what 1 arrives, carrying a ConnectFailedNotice whose outcome code is 2, which makes
        // exactly two entries.
        state.apiAvailability = client -> 2;
        connect();
        assertEquals(2, events.size());
        assertEquals(1, events.get(0));
        assertEquals(2, ((ConnectFailedNotice) events.get(1)).outcome.code);
    }

    @Test
    public void unavailableOptionalClientGetsItsOwnNoticeWhileOthersConnect() {
        ServiceApi.Client maps = client("maps", true);
        client("drive", true);
        // Only maps reports 2. Drive still connects after sign-in, while maps gets a
        // ClientUnavailableNotice that names its own listener and arrives after those direct
        // entries.
        state.apiAvailability = client -> client == maps ? 2 : 0;
        connect();
        assertEquals(List.of("sign-in", "drive", 1), events.subList(0, 3));
        assertSame(clients.get(maps), ((ClientUnavailableNotice) events.get(3)).callbacks);
    }

    @Test
    public void weakOwnerTaskResumesItsOwnerUntilCollected() {
        CallbackOwner owner = new CallbackOwner() {
            @Override
            public void resume() {
                events.add("resumed");
            }
        };
        WeakOwnerTask task = new WeakOwnerTask(owner);
        task.onTrigger();
        assertEquals(List.of("resumed"), events);
        // What the collector does once nothing else holds the owner.
        task.ownerRef.clear();
        task.onTrigger();
        assertEquals(List.of("resumed"), events);
    }
}
