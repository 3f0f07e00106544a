/* Stand-in for an outside library's state of one connection to a bound service. */
package connection;

import ipc.RemoteChannel;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class ConnectionState {
    /** The side that asked for the connection, with the executor its work runs on. */
    public static final class Client {
        public final Executor executor;

        public Client(Executor executor) {
            this.executor = executor;
        }
    }

    public final Client client;
    /** Requests waiting for the channel; each runs once the connection is up. */
    public final Queue<Runnable> requests = new ConcurrentLinkedQueue<>();
    public RemoteChannel channel;
    /** 0 not connected, 1 connecting, 2 connected. */
    public int state;
    public String failure;

    public ConnectionState(Client client) {
        this.client = client;
    }

    /** Records why the connection failed and drops the waiting requests. */
    public synchronized void abort(String message) {
        this.failure = message;
        this.requests.clear();
    }
}
