/*
 * Routes deferred-component method calls to the manager on the shared Injector, taking the
 * component name from the map argument. The constructor arguments are not read.
 */
package app.bridge

import channels.CallChannel
import channels.Injector

/**
 * Mode 15 answers the deferred-component channel through the injector's deferred component manager.
 */
class ChannelCallHandler(owner: Any?, mode: Int) : CallChannel.CallHandler {
    override fun onMethodCall(method: String, arguments: Any?): Any? {
        // The manager is looked up on every call, so one set later is still seen. With none set,
        // this throws before the arguments are read.
        val manager = Injector.instance().deferredComponentManager
            ?: throw IllegalStateException("No deferred component manager")
        val componentName = (arguments as Map<*, *>)["componentName"] as String
        when (method) {
            "installDeferredComponent" -> manager.installDeferredComponent(componentName)
            "uninstallDeferredComponent" -> manager.uninstallDeferredComponent(componentName)
            "getDeferredComponentInstallState" -> return manager.getDeferredComponentInstallState(componentName)
            else -> throw UnsupportedOperationException(method)
        }
        // Install and uninstall therefore reply with a one-element list holding null.
        return null
    }
}
