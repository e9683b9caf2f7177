/*
 * An immutable pair that DnsDialogs builds from matching entries of two resource arrays.
 * LoginFragment shows the name as its label and sends the username with login.
 */
package com.zenvizo.xtreamproiptv.models;

import org.jetbrains.annotations.NotNull;

/**
 * A DNS route: the name shown on the login screen and the value later passed to login as
 * userName.
 */
public final class ServerModel {
    @NotNull
    private final String name;
    @NotNull
    private final String username;

    public ServerModel(@NotNull String name, @NotNull String username) {
        this.name = name;
        this.username = username;
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    @NotNull
    public String getUsername() {
        return this.username;
    }
}
