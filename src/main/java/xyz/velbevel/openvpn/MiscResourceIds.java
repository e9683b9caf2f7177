/*
 * Holds three integer ids, each fixed once when the class first initializes.
 */
package xyz.velbevel.openvpn;

public final class MiscResourceIds {
    public static final int firstResId;
    public static final int secondResId;
    public static final int thirdResId;

    static {
        firstResId = 2131427568;
        secondResId = 2131427883;
        thirdResId = 2131428365;
    }
}
