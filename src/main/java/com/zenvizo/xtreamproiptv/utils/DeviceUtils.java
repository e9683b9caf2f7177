/*
 * Reads build-time flags from resources through the context that App stores.
 */
package com.zenvizo.xtreamproiptv.utils;

import com.topxsplus.topxsiptv.R;
import com.zenvizo.xtreamproiptv.App;

public final class DeviceUtils {
    public static final DeviceUtils INSTANCE = new DeviceUtils();

    private DeviceUtils() {
    }

    /**
     * Whether the server URL entry and help link are hidden on the login screen; the restricted_login
     * resource.
     */
    public final boolean isRestrictedLogin() {
        // Depends on App.onCreate having stored the context first. The flag is read on every call,
        // never cached.
        return App.getContext().getResources().getBoolean(R.bool.restricted_login);
    }
}
