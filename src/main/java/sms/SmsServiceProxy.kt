/*
 * Sends a parcel synchronously and rethrows any exception written in the reply. Both parcels are
 * recycled even on failure, so data must not be reused afterwards.
 */
package sms

import android.os.IBinder
import android.os.Parcel

class SmsServiceProxy(private val remote: IBinder) {
    fun transact(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
