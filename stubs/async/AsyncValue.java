/* Stand-in for an outside library's future that is completed, failed or cancelled from outside. */
package async;

import java.util.concurrent.CompletableFuture;

public class AsyncValue extends CompletableFuture<Object> {
}
