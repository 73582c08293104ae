package com.sohu.app.ads.sdk.common.adcontroll;

import android.view.View;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

/**
 * desc  : 自动轮播控制策略接口
 */

public interface IBannerViewCtr<T> extends UnConfusion {

    /**
     * 是否在播放：避免重复启动播放 当切换播放时 重置status状态
     * @return
     */
    boolean isPlaying();

    /**
     * 暂停启动播放
     * @return
     */
    boolean isPause();

    /**
     * 使用用户存储记录的position重启，filterPlayed 是否过滤已经播放的
     * @param filterPlayed ：只是针对浮出层和角标有效 ，banner在有池子的情况下 默认都过滤
     */
    void restart(boolean filterPlayed);

    /**
     * 用内部存储记录失效点到position计算重启，filterPlayed 是否过滤已经播放的
     * @param filterPlayed：只是针对浮出层和角标有效 ，banner在有池子的情况下 默认都过滤
     * @param position: 失效点
     */
    void restart(boolean filterPlayed,int position);

    /**
     * 启动播放
     */
    void startPlay();

    /**
     * 暂停
     */
    void pause();
    /**
     * 停止指定广告身的非视频媒资 轮播
     */
    public void stop();

    /**
    *先销毁上一个再 构建下一个
     */
    void onDestory();

    /**
     * 拿取当前播放
     */
    T getAd();

    /**
     *当点击事件执行 有些持有了频繁切换视图切换的实例，视图控制都要放在业务方外给其动态更新
     * 浮出层，摇一摇，浮出层控制有更新来源和销毁时间的锁存一定要在这里统一处理
     */
    void onclick(View v);
    /**
     * 显示toast
     */
    void showToast();

}
