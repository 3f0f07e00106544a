/* Stand-in for an outside library's reference-counted resource; subclasses free what they hold. */
package resource;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RefCountedResource {
    public final AtomicInteger refCount;
    public final AtomicBoolean active = new AtomicBoolean(true);

    protected RefCountedResource(int refCount) {
        this.refCount = new AtomicInteger(refCount);
    }

    /** Frees what the resource holds; called when the last reference is dropped. */
    public abstract void release();
}
