/*
 * View contract with a loading toggle and a notice that the channel has finished loading.
 */
package com.sohu.businesslibrary.articleModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface UrlChannelView extends BaseView {
    public void setChannelLoading(boolean isLoading);
    public void onChannelLoaded();
}
