/*
 * Ad lifecycle actions an exposure can describe: show (open), click, close and a download click.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose;

public enum Plugin_ExposeAction {
	
    /**
     * 广告展示(打开)
     */
    EXPOSE_SHOW,
    
    /**
     * 广告点击
     */
    EXPOSE_CLICK,
    
    /**
     * 广告关闭
     */
    EXPOSE_CLOSE,
    
    /**
     * 点击下载
     */
    EXPOSE_DOWNLOAD

}
