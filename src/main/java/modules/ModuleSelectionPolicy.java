/*
 * Chooses how a named module loads, given its local and remote versions from ModuleVersions.
 */
package modules;

import android.content.Context;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;

public interface ModuleSelectionPolicy {

    SelectionResult checkModuleAvailability(Context context, String moduleName, ModuleVersions versions);
}
