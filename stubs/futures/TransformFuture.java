/* Stand-in for an outside library's future that waits on pending and passes on its outcome. */
package futures;

import async.AsyncValue;
import callback.ResultSink;

public final class TransformFuture extends ChainedFuture {
    public volatile AsyncValue pending;

    public TransformFuture(AsyncValue pending, ResultSink sink) {
        super(sink);
        this.pending = pending;
    }
}
