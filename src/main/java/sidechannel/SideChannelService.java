/*
 * Client side of a Binder interface that posts a notification on behalf of a package.
 * Stub.asInterface turns an IBinder into a SideChannelService, and Proxy packs each
 * postNotification call into a Parcel sent as a one-way transaction.
 */
package sidechannel;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface SideChannelService extends IInterface {

    public static abstract class Stub extends Binder implements SideChannelService {

        public static SideChannelService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface obj = binder.queryLocalInterface(DESCRIPTOR);
            // A local object in this process is used directly, with no marshalling.
            if (obj != null && obj instanceof SideChannelService) {
                return (SideChannelService) obj;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements SideChannelService {

            private IBinder remote;

            Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void postNotification(String packageName, int id, String tag, Notification notification)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    // Fields are written in a fixed order, token first, and the receiving side
                    // must read them back in that order.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(id);
                    _data.writeString(tag);
                    ParcelHelper.writeParcelable(_data, notification, 0);
                    // With FLAG_ONEWAY and a null reply Parcel, transact returns without waiting,
                    // so no result comes back.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The request Parcel is recycled even if transact throws.
                    _data.recycle();
                }
            }
        }
    }

    public static abstract class ParcelHelper {
        private static void writeParcelable(Parcel _parcel, Parcelable _value, int _flags) {
            if (_value != null) {
                // A leading 1 or 0 tells the reader whether a Parcelable follows, so a null
                // notification is sent as just 0.
                _parcel.writeInt(1);
                _value.writeToParcel(_parcel, _flags);
            } else {
                _parcel.writeInt(0);
            }
        }
    }

    /**
     * Each '$' becomes '.', giving the dotted name used as the token and for the local lookup.
     */
    static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void postNotification(String packageName, int id, String tag, Notification notification) throws RemoteException;

}
