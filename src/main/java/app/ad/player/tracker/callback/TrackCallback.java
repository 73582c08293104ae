package app.ad.player.tracker.callback;

/**
 * Result of one tracking request; onFailed carries no cause.
 */
public interface TrackCallback {
    /**
     * 通知监播地址请求成功
     *
     * @param requestedUrl 被请求的地址
     */
    void onSuccess(String requestedUrl);

    /**
     * 通知监播地址请求失败
     */
    void onFailed();
}
