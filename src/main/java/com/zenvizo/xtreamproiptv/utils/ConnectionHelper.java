/*
 * A stateless singleton for opening outside links. LoginFragment calls it from the help link.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.topxsplus.topxsiptv.R;

import org.jetbrains.annotations.NotNull;

public final class ConnectionHelper {
    public static final ConnectionHelper INSTANCE = new ConnectionHelper();

    private ConnectionHelper() {
    }

    /**
     * Opens the help page, the help_url resource, in a browser.
     */
    public final void openHelp(@NotNull Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.help_url)));
        // startActivity throws ActivityNotFoundException when no installed app can view the URL,
        // and this method does not catch it.
        context.startActivity(intent);
    }
}
