package skin.support.widget;

/**
 * Stand-in for skin-support's SkinCompatSupportable (the library is not served): told to re-read
 * its colours and drawables when the skin changes.
 */
public interface SkinCompatSupportable {
    void applySkin();
}
