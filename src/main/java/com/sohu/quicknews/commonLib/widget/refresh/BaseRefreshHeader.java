package com.sohu.quicknews.commonLib.widget.refresh;

/**
 * State values are compared with < and <=, so their numeric order matters.
 */
public interface BaseRefreshHeader {
    //normal status
    int STATE_NORMAL = 0;
    //release to refresh status
    int STATE_RELEASE_TO_REFRESH = 1;
    //refreshing status  here it is  loading status
    int STATE_REFRESHING = 3;
    //done status
    int STATE_DONE = 4;

    /**
     * Sits between RELEASE_TO_REFRESH and REFRESHING so the drag checks exclude it.
     */
    int STATE_BACKSCROLL = 2;

    int STATE_SHOWMESSAGE = 5;



    /**
     * 根据move的距离，动态更新refreshHeader的状态
     *
     * @param delta 下拉的距离
     */
    void onMove(float delta);

    /**
     * refreshAction
     *
     * @return whether a refresh was started
     */
    boolean releaseAction();

    /**
     * refreshComplete manual call
     */
    void refreshComplete();


}
