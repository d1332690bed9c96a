package sms

import android.os.Binder
import android.os.Parcel
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Takes the service's Status: success completes the task, any other fails it with an ApiException.
 */
class SmsCallback(kind: Int, private val completionSource: TaskCompletionSource<Void>) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        TaskUtil.setResultOrApiException(Status.CREATOR.createFromParcel(data), completionSource)
        return true
    }
}
