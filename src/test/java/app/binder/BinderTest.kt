/*
 * Checks the shared binder base classes through an in-process pair: a stub that doubles an int and
 * a proxy around that same object. The proxy must pass its caller's function id as the transaction
 * code, mark one-way calls with FLAG_ONEWAY, and carry an exception written by the stub back to
 * the caller. It must be refused with SecurityException when its descriptor differs from the
 * stub's. System codes such as INTERFACE_TRANSACTION must be answered by the base class without
 * reaching dispatchTransact.
 */
package app.binder

import android.os.IBinder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BinderTest {
    private class Calls : BaseStub("test.Calls") {
        val received = mutableListOf<Pair<Int, Int>>()

        override fun dispatchTransact(functionId: Int, parcel: Parcel, reply: Parcel?, flags: Int): Boolean {
            received += functionId to flags
            val value = parcel.readInt()
            // reply!! assumes a two-way call, the only kind the negative inputs come from; a
            // one-way call may pass a null reply, hence the ?. below.
            if (value < 0) {
                reply!!.writeException(IllegalArgumentException("negative"))
            } else {
                reply?.writeNoException()
                reply?.writeInt(value * 2)
            }
            return true
        }
    }

    private class Proxy(remote: IBinder, descriptor: String = "test.Calls") : BaseProxy(remote, descriptor) {
        fun twice(functionId: Int, value: Int): Int {
            val reply = transactForResult(functionId, obtainRequestParcel().apply { writeInt(value) })
            // Reads the doubled value, then recycles the reply, which transactForResult leaves to
            // its caller.
            return reply.readInt().also { reply.recycle() }
        }

        fun check(functionId: Int, value: Int) = transactAndRead(functionId, obtainRequestParcel().apply { writeInt(value) })

        fun send(functionId: Int, value: Int) = transactOneWay(functionId, obtainRequestParcel().apply { writeInt(value) })
    }

    @Test
    fun proxySendsTheCallersFunctionIdAndGetsTheReply() {
        val stub = Calls()
        val proxy = Proxy(stub)
        assertEquals(42, proxy.twice(7, 21))
        proxy.check(8, 1)
        proxy.send(9, 1)
        assertEquals(listOf(7 to 0, 8 to 0, 9 to IBinder.FLAG_ONEWAY), stub.received)
    }

    @Test
    fun remoteExceptionsAndAWrongTokenComeBack() {
        val stub = Calls()
        assertEquals("negative", runCatching { Proxy(stub).twice(1, -1) }.exceptionOrNull()!!.message)
        assertEquals("negative", runCatching { Proxy(stub).check(1, -1) }.exceptionOrNull()!!.message)
        assertTrue(runCatching { Proxy(stub, "other").twice(1, 1) }.exceptionOrNull() is SecurityException)
        // Only two calls were received, because the refused token never reached dispatchTransact.
        assertEquals(2, stub.received.size)
    }

    @Test
    fun codesAboveTheUserRangeGoToBinder() {
        val stub = Calls()
        val reply = Parcel.obtain()
        stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0)
        reply.setDataPosition(0)
        assertEquals("test.Calls", reply.readString())
        assertEquals(emptyList<Pair<Int, Int>>(), stub.received)
    }
}
