/*
 * An immutable pair of a player's display name and its package name. Both strings are fixed at
 * construction and only read afterwards.
 */
package com.zenvizo.xtreamproiptv.models;

import org.jetbrains.annotations.NotNull;

/**
 * An external player: its name and its package name, stored as a pair by PreferenceStore.
 */
public final class ExternalPlayerModelClass {
    @NotNull
    private final String name;
    @NotNull
    private final String packageName;

    /**
     * Stores both strings exactly as given, without checking them.
     */
    public ExternalPlayerModelClass(@NotNull String name, @NotNull String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    @NotNull
    public String getPackageName() {
        return this.packageName;
    }
}
