/*
 * Installs MultiDex right after the base context is attached, before other app code runs.
 */
package bravanex.kit;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class KetanApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
