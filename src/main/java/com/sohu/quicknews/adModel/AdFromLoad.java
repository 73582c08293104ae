/*
 * Ad type that, beyond BaseAd, exposes a load-complete report bean.
 */
package com.sohu.quicknews.adModel;

import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;

public interface AdFromLoad extends BaseAd {
    AdLoadCompleteBean getAdLoadCompleteBean();
}
