/*
 * Declares a view that receives the list of video channels to show.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.articleModel.bean.VideoChannelBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface VideoChannelView extends BaseView {
    void showChannels(List<VideoChannelBean> channels);
}
