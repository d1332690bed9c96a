/*
 * Installs, uninstalls or reports the state of a component by name.
 */
package channels;

public interface DeferredComponentManager {

    void installDeferredComponent(String componentName);

    void uninstallDeferredComponent(String componentName);

    String getDeferredComponentInstallState(String componentName);
}
