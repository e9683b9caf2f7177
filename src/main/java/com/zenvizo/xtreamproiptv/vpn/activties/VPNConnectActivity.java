/*
 * An AppCompatActivity with no code of its own, which the login screen's VPN button starts.
 */
package com.zenvizo.xtreamproiptv.vpn.activties;

import androidx.appcompat.app.AppCompatActivity;

public final class VPNConnectActivity extends AppCompatActivity {
}
