/*
 * Mutable holder of connection settings, with strings starting empty and mode starting at 1; each
 * setter stores its argument without checks, so a getter returns exactly what was last set, null
 * included.
 */
package xyz.velbevel.openvpn;

public class AppConfig {
    String password = "";
    String profileName = "";
    String serverAddress = "";
    /**
     * The port is kept as text, and nothing here parses or range-checks it.
     */
    String serverPort = "";
    String um = "";
    /**
     * This is the only string field with a non-empty default, and it keeps that value until setUn
     * replaces it.
     */
    String un = "com.example.app";
    int mode = 1;

    public String getServerPort() {
        return this.serverPort;
    }

    public String getUn() {
        return this.un;
    }

    public String getUm() {
        return this.um;
    }

    public String getPassword() {
        return this.password;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    public int getMode() {
        return this.mode;
    }

    public void setServerPort(String str) {
        serverPort = str;
    }

    public void setUn(String str) {
        un = str;
    }

    public void setUm(String str) {
        um = str;
    }

    public void setPassword(String str) {
        this.password = str;
    }

    public void setProfileName(String str) {
        this.profileName = str;
    }

    public void setServerAddress(String str) {
        this.serverAddress = str;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
