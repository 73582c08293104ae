package com.sohu.passport.sdk;

/**
 * Implemented by callers that want the gid once it is available.
 */
public interface OnGidLoadedListener {

    /**
     * 获取到gid回调函数
     *
     * @param gid gid
     */
    void onGidLoaded(String gid);
}
