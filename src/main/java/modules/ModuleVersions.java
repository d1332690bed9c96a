package modules;

import android.content.Context;

/**
 * 0 where the module has no such version.
 */
public interface ModuleVersions {

    int localVersion(Context context, String moduleName);

    int remoteVersion(Context context, String moduleName, boolean forceStaging);
}
