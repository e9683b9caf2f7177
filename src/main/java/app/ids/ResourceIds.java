/*
 * Holds one integer id, fixed once when the class first initializes.
 */
package app.ids;

public final class ResourceIds {
    public static final int resId;

    static {
        resId = 2131428308;
    }
}
