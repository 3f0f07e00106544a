/* Stand-in for an outside library's future whose outcome is passed on to a sink. */
package futures;

import async.AsyncValue;
import callback.ResultSink;

public class ChainedFuture extends AsyncValue {
    public final ResultSink sink;

    public ChainedFuture(ResultSink sink) {
        this.sink = sink;
    }
}
