/*
 * Contract for a pull-to-refresh header: ordered state codes 0 to 5, plus the pull, release and
 * completion callbacks that a list drives.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

public interface BaseRefreshHeader {
        //初始化正常情况
        int STATE_NORMAL = 0;
        //下拉中
        int STATE_PULLING = 1;
        //刷新释放
        int STATE_RELEASING = 2;
        //刷新中
        int STATE_REFRESHING = 3;
        //刷新完成
        int STATE_COMPLETE = 4;
        //消息展示
        int STATE_MESSAGE = 5;

        /**
         * Called when loading finishes, to start the header's collapse.
         */
        void refreshComplete();
        /**
         * 根据滚动的距离调整Header的可视高度
         *
         * 当值为NO_HEIGHT_SENTINEL时，直接将高度设置为headerHeight并进入刷新状态
         */
        void onPull(float deltaY);
        /**
         * 手指释放，返回是否开始刷新
         */
        boolean onRelease();
}
