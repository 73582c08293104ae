/*
 * Base type for externally loaded ads that also supply a load-complete report bean.
 */
package com.sohu.businesslibrary.adModel;

import com.sohu.businesslibrary.reportModel.bean.AdLoadCompleteBean;

/**
 * 开屏等外部加载的广告基类
 */
public interface AdFromLoad extends BaseAd{

    AdLoadCompleteBean getAdLoadCompleteBean();
}
