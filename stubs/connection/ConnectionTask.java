/* Stand-in for an outside library's task that runs a connection's waiting requests. */
package connection;

public final class ConnectionTask implements Runnable {
    public final ConnectionState connection;
    /** Requests run so far, starting from the count given. */
    public int sent;

    public ConnectionTask(ConnectionState connection, int sent) {
        this.connection = connection;
        this.sent = sent;
    }

    @Override
    public void run() {
        Runnable request;
        while ((request = connection.requests.poll()) != null) {
            request.run();
            sent++;
        }
    }
}
