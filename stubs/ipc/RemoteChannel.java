/* Stand-in for an outside library's channel to a bound service, wrapping its binder. */
package ipc;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteChannel {
    public final IBinder binder;
    public final String descriptor;

    /** Reads the binder's interface descriptor; a binder it cannot read raises RemoteException. */
    public RemoteChannel(IBinder binder) throws RemoteException {
        this.binder = binder;
        this.descriptor = binder.getInterfaceDescriptor();
    }
}
