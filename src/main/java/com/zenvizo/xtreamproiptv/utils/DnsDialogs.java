/*
 * Shows a list dialog of DNS routes and reports the one picked through ModelSelectListener.
 * LoginFragment uses it to change its server label and its login userName.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.topxsplus.topxsiptv.R;
import com.zenvizo.xtreamproiptv.listeners.ModelSelectListener;
import com.zenvizo.xtreamproiptv.models.ServerModel;

import org.jetbrains.annotations.NotNull;

public final class DnsDialogs {

    private DnsDialogs() {
    }

    /**
     * Lists the DNS routes of the dns_names and dns_values arrays by name. The picked route goes to
     * the listener, and the dialog closes.
     */
    public static void showDnsDialog(@NotNull Context context, @NotNull ModelSelectListener listener) {
        String[] names = context.getResources().getStringArray(R.array.dns_names);
        // The two arrays are paired by index, so dns_values must have at least as many entries as
        // dns_names.
        String[] values = context.getResources().getStringArray(R.array.dns_values);
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> listener.onModelSelected(new ServerModel(names[which], values[which])))
                .show();
    }
}
