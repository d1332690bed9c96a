package modules;

import android.content.Context;
import com.google.android.gms.internal.measurement.uf;

public interface ModuleSelectionPolicy {

    uf checkModuleAvailability(Context context, String moduleName, ModuleVersions versions);
}
