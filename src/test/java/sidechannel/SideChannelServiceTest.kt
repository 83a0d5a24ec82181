/*
 * Tests the SideChannelService binder interface. postNotification goes through the Stub's proxy to
 * a Remote binder that unpacks each transaction, and the recorded calls are compared with what was
 * sent. asInterface is checked on null and on a local object.
 */
package sidechannel

import android.app.Notification
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SideChannelServiceTest {
    /** A remote end that reads each call as the receiving side does. */
    private class Remote : Binder() {
        /**
         * One entry per call: transaction code, flags, package, id, tag, and the notification's
         * "k" extra or null.
         */
        val calls = mutableListOf<List<Any?>>()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Throws SecurityException unless the proxy wrote SideChannelService.DESCRIPTOR first.
            data.enforceInterface(SideChannelService.DESCRIPTOR)
            val call = mutableListOf<Any?>(code, flags, data.readString(), data.readInt(), data.readString())
            // A 1 marks that a Notification follows; any other marker means the notification was
            // null.
            call += if (data.readInt() == 1) Notification.CREATOR.createFromParcel(data).extras.getString("k") else null
            calls += call
            return true
        }
    }

    @Test
    fun postNotificationWritesEverythingInOneOneWayCall() {
        val remote = Remote()
        // A plain Binder has no local interface attached, so asInterface wraps it in a proxy that
        // sends calls through transact.
        val service = SideChannelService.Stub.asInterface(remote)
        service.postNotification("pkg", 3, "tag", Notification().apply { extras.putString("k", "v") })
        service.postNotification("pkg", 4, null, null)
        val first = listOf(IBinder.FIRST_CALL_TRANSACTION, IBinder.FLAG_ONEWAY, "pkg", 3, "tag", "v")
        // Both calls use FIRST_CALL_TRANSACTION with FLAG_ONEWAY, and the second call's null tag
        // and notification arrive as nulls.
        assertEquals(listOf(first, listOf(IBinder.FIRST_CALL_TRANSACTION, IBinder.FLAG_ONEWAY, "pkg", 4, null, null)), remote.calls)
        assertSame(remote, service.asBinder())
    }

    @Test
    fun asInterfaceGivesNullOrTheLocalObject() {
        assertNull(SideChannelService.Stub.asInterface(null))
        val local = object : SideChannelService.Stub() {
            override fun postNotification(packageName: String, id: Int, tag: String?, notification: Notification?) {}

            override fun asBinder(): IBinder = this
        }
        // Attaching the object under the descriptor lets asInterface find it locally and return
        // the object itself, with no proxy.
        local.attachInterface(local, SideChannelService.DESCRIPTOR)
        assertSame(local, SideChannelService.Stub.asInterface(local))
    }
}
