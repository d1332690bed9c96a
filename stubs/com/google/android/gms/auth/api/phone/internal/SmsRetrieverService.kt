// Stand-in for Play services' SMS retriever service: a start request (code 2) is answered with success.
package com.google.android.gms.auth.api.phone.internal

import android.os.Binder
import android.os.Parcel
import com.google.android.gms.common.api.Status

class SmsRetrieverService : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 2) return super.onTransact(code, data, reply, flags)
        data.enforceInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
        data.readString()
        val status = Parcel.obtain()
        // Success comes back at once and no SMS_RETRIEVED broadcast ever follows, unlike Play
        // services, which sends one when a matching SMS arrives or the wait times out.
        Status.RESULT_SUCCESS.writeToParcel(status, 0)
        data.readStrongBinder().transact(1, status, null, 0)
        status.recycle()
        reply?.writeNoException()
        return true
    }
}
