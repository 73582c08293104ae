/*
 * Callback through which a push client reports its push id, or a failure reason, tagged with the
 * client's type code.
 */
package com.sohu.quicknews.pushModel.protocol;

public interface RegisterPushListener {

    public void onGetPushId(int pushClientType, String pushId);

    public void onFailed(int pushClientType, String reason);
}
