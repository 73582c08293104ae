/*
 * View contract for a vertical video screen. The presenter uses it to show reward dialogs, the
 * next batch of videos and like labels, to set a video's content, and to report video load time.
 */
package com.sohu.businesslibrary.articleModel.iView;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.articleModel.bean.TagVoBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.base.mvp.BaseView;

import java.util.List;

public interface VerticalVideoView extends BaseView {
    void showRewardDialog(WithdrawTaskRewardBean withdrawTaskRewardBean, int actionType);

    /**
     * The list is nullable, so an implementation has to handle a batch that carries no videos.
     */
    void showNextBatchVideo(@Nullable List<ResourceBean> nextBatchVideoList,
                            boolean canRefresh, boolean canLoadMore);

    void showLikeLabelView(List<TagVoBean> likeTagList, int point);

    void setVideoContentById(ResourceBean resourceBean);

    /**
     * 视频埋点, 加载视频耗时
     */
    void sendLoadVideoTimeEvent(int videoUrl, String scm, String errorCode);

    void toGetRewardInfo(int actionType);

    void handleFollowTabStatus();
}
