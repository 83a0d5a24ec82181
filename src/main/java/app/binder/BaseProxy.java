/*
 * Client side of a Binder interface. Subclasses build a request parcel headed by the interface
 * descriptor, then send it with one of three helpers: one returns the reply, one reads only the
 * remote exception status, and one requests no reply. Each helper recycles the request parcel, so
 * a parcel must not be touched after it is sent.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The caller owns the returned reply and must recycle it. On failure the reply is recycled
     * here before rethrowing. readException rethrows any exception the remote side wrote into the
     * reply.
     */
    protected final Parcel transactForResult(final int functionId, final Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(functionId, parcel, reply, 0);
            reply.readException();
        } catch(final RuntimeException | RemoteException exception) {
            reply.recycle();
            throw exception;
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    /**
     * For calls with no result: both parcels are recycled whether the transaction succeeds or
     * throws.
     */
    protected final void transactAndRead(final int functionId, final Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(functionId, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    /**
     * With FLAG_ONEWAY and a null reply, no remote exception can be read back. A RemoteException
     * from transact is rethrown unchecked, so this method needs no throws clause.
     */
    protected final void transactOneWay(final int functionId, final Parcel parcel) {
        try {
            remote.transact(functionId, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (final RemoteException exception) {
            throw sneakyThrow(exception);
        } finally {
            parcel.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged.
        // The RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }

}
