package skin.support.widget;

/**
 * Stand-in for skin-support's SkinCompatHelper (the library is not served).
 */
public abstract class SkinCompatHelper {

    public static final int INVALID_ID = 0;

    /**
     * Only the app's own resources (package id 0x7f) can have a skinned counterpart; any other id
     * gives INVALID_ID.
     */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x7f ? resId : INVALID_ID;
    }

    public abstract void applySkin();
}
