/*
 * Adapts the reading reward rule to video by tracking the longest stretch of real viewing,
 * computed as playback progress minus the point reached by seeking. A reward is earned once that
 * stretch covers 60 percent of the duration. Seek-bar drags adjust seekPosition on the
 * VideoMediaManager singleton, so the offset is shared state rather than kept per rule.
 */
package com.sohu.quicknews.articleModel.iInteractor;

import com.sohu.commonLib.utils.LogUtil;

import fm.jiecao.jcvideoplayer_lib.VideoMediaManager;

public class VideoRule extends ReadArticleRule {
    private static final float S_PLAY_PERCENT = 0.6f;

    private long mReallyViewTime;
    private long tempProgress;

    private static final String TAG="buxq";


    public VideoRule() {
        super();
    }

    /**
     * 是否达到了奖励积分比率
     *
     * @param progress 进度
     * @param duration 视频长度
     * @param sekBar 取到了百分之几的进度
     * @return
     */
    public boolean isRewardCoins(long progress, long duration, long sekBar){
        // Videos shorter than 1000 ms never earn a reward.
        if(duration < 1 * 1000){
            return false;
        } else {
            // sekBar is read as a percentage of duration. For example, 20 on a 100000 ms video
            // gives a seek offset of 20000 ms.
            long oldTime = (long)((float)(sekBar * duration) * 1.0F / 100.0F);

            long currentViewTime = progress - oldTime;

            // The viewed time only ever grows, keeping the largest value seen until clearCache()
            // resets it.
            if(currentViewTime > this.mReallyViewTime){
                this.mReallyViewTime = currentViewTime;
            }

            if(this.mReallyViewTime < 0){
                this.mReallyViewTime = 0;
            }

            // For example, 60000 viewed ms out of 100000 gives 0.6, which meets the threshold.
            float playRate = (float)this.mReallyViewTime * 1.0F / (float)duration;

            return playRate >= S_PLAY_PERCENT;
        }
    }

    public long getManulProress() {
        return VideoMediaManager.instance().seekPosition;
    }

    public void setManulProress(long manulvProress) {
        VideoMediaManager.instance().seekPosition = manulvProress;
    }


    /**
     * 获取点击播放后真实播放的时长
     */
    public int reallyViewTime(){
        return (int)mReallyViewTime;
    }



    /**
     * 拖动进度条手动时保存拖动前的进度
     */
    public void onStartTracking(long progress){
        tempProgress= progress;
        LogUtil.d(TAG,"onStartTracking: tempProgress = "+ tempProgress);
    }

    /**
     * 手动拖动结束，计算人为观看时长
     * @param sekBar
     */
    public void onStopTracking(long sekBar){
        LogUtil.d(TAG,"onStopTracking: manulyProgress before ="+ VideoMediaManager.instance().seekPosition );
      // Adds the drag distance (end position minus start position) to the shared seekPosition; a
      // backward drag subtracts from it.
      VideoMediaManager.instance().seekPosition += sekBar - tempProgress ;
        LogUtil.d(TAG,"onStopTracking: manulyProgress after = "+ VideoMediaManager.instance().seekPosition + ", current = " + sekBar +",tempProgress = " + tempProgress );

    }

    /**
     * Resets only the viewed time; tempProgress and the shared seekPosition keep their values.
     */
    public void clearCache(){
        mReallyViewTime = 0;
    }
}
