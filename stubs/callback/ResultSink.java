/* Stand-in for an outside library's callback that receives a future's result or error. */
package callback;

public interface ResultSink {
    void set(Object value);

    void setError(Throwable error);
}
