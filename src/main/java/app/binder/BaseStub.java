/*
 * Server side of a Binder interface. It registers itself under a descriptor, checks the interface
 * token on incoming user calls, and routes them to the subclass's dispatchTransact.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseStub extends Binder implements IInterface {

    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int functionId, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, which Binder handles first;
        // they reach dispatchTransact only if Binder declines them. A user-range code must carry
        // the matching token, or enforceInterface throws.
        if (functionId > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(functionId, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Returning false from dispatchTransact tells Binder that the code is not recognised.
        return dispatchTransact(functionId, parcel, reply, flags);
    }

    protected abstract boolean dispatchTransact(int functionId, Parcel parcel, Parcel reply, int flags);

}
