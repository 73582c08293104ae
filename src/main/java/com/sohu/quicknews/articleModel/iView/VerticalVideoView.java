/*
 * MVP view contract for a vertical video feed. It receives batches of videos with refresh and
 * next-page flags, or a single video to show.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.ResourceBean;

import java.util.List;

public interface VerticalVideoView extends BaseView {


    void showNextBatchVideo(List<ResourceBean> ld, boolean isRefresh,boolean haveNextPage);

    void setVideoContentById(ResourceBean resourceBean);
}
