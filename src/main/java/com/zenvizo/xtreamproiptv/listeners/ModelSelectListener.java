/*
 * The callback through which the DNS dialog hands the chosen ServerModel back to its caller.
 */
package com.zenvizo.xtreamproiptv.listeners;

import com.zenvizo.xtreamproiptv.models.ServerModel;

import org.jetbrains.annotations.NotNull;

public interface ModelSelectListener {
    void onModelSelected(@NotNull ServerModel serverModel);
}
