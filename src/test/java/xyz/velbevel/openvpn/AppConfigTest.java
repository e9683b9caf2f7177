/*
 * Checks AppConfig's default values and that its setters replace them, including with a null
 * password.
 */
package xyz.velbevel.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AppConfigTest {

    @Test
    public void holdsAProfileOverItsDefaults() {
        AppConfig config = new AppConfig();
        // The defaults joined with bars are an empty profile name, address and port, un
        // com.example.app, and mode 1.
        assertEquals("|||com.example.app|1", config.getProfileName() + "|" + config.getServerAddress() + "|"
                + config.getServerPort() + "|" + config.getUn() + "|" + config.getMode());
        config.setServerAddress("vpn.example");
        config.setMode(2);
        config.setPassword(null);
        assertEquals("vpn.example", config.getServerAddress());
        assertEquals(2, config.getMode());
        assertNull(config.getPassword());
    }
}
