/*
 * Names the views of fragment_login in one place for LoginFragment and FragmentLoginBinding. Each
 * constant is the R.id of one view. loginButton maps to btn_positive and negativeButton maps to
 * btn_negative.
 */
package com.zenvizo.xtreamproiptv;

import com.topxsplus.topxsiptv.R;

/**
 * The views of fragment_login that LoginFragment looks up, by their R.id.
 */
public final class ViewIds {
    public static final int vpnButton = R.id.btn_vpn;
    public static final int negativeButton = R.id.btn_negative;
    public static final int loginButton = R.id.btn_positive;
    public static final int dnsText = R.id.etDNSText;
    public static final int dnsOption = R.id.ll_dns_option;
    public static final int helpText = R.id.tvHelp;
    public static final int nameInputLayout = R.id.til_name;
    public static final int nameInput = R.id.et_name;
    public static final int usernameInput = R.id.et_username;
    public static final int passwordInput = R.id.et_password;
    public static final int passwordToggle = R.id.iv_show_password;
    public static final int urlLabel = R.id.tv_url;
    public static final int urlInputLayout = R.id.til_url;
    public static final int urlInput = R.id.et_url;

    /**
     * The class holds only constants, so the private constructor keeps it from being instantiated.
     */
    private ViewIds() {
    }
}
