// Stand-in for Firebase Analytics' registrar: analytics is not rebuilt; the connector keeps the Context.
package com.google.firebase.analytics.connector.internal

import android.content.Context
import components.Dependencies

class AnalyticsConnectorRegistrar {
    class Connector(@JvmField val context: Context)

    companion object {
        @JvmStatic fun zza(container: Dependencies): Any = Connector(container.get(Context::class.java) as Context)
    }
}
