/*
 * Service client whose service is an SmsServiceProxy over the given binder.
 */
package sms

import android.os.IBinder
import gmsclient.ServiceClient

class SmsClient(binder: IBinder) : ServiceClient(SmsServiceProxy(binder))
