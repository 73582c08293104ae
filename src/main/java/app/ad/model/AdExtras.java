/*
 * Per-ad display and policy flags, plus a countdown value and a protect rule whose AdRule subtype
 * the caller's context picks.
 */
package app.ad.model;

public interface AdExtras {

    boolean isFullScreen();

    int getCountDown();

    boolean isUnion();

    boolean isSupportUnion();

    /**
     * 是否屏蔽
     */
    boolean isExcluded();

    boolean isSupportDeeplink();

    <T extends AdRule> T getProtectRule();

    /**
     * 是否硬性展现广告
     */
    boolean isShowAdHardFlag();
}
