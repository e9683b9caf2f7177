/*
 * Static date helpers with no shared state.
 */
package com.zenvizo.xtreamproiptv.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Today's date, formatted yyyy-MM-dd.
     */
    @NotNull
    public static String getCurrentDate() {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads. Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
