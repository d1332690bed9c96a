// Stand-in for the Play Store deferred component manager: it keeps the installed components' names.
package channels

class PlayStoreDeferredComponentManager : DeferredComponentManager {
    private val installed = HashSet<String>()

    override fun installDeferredComponent(componentName: String) {
        installed.add(componentName)
    }

    override fun uninstallDeferredComponent(componentName: String) {
        installed.remove(componentName)
    }

    override fun getDeferredComponentInstallState(componentName: String) =
        if (componentName in installed) "installed" else "unknown"
}
