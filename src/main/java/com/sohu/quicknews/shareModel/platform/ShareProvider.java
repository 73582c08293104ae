/*
 * Supplies a share's content bean and its ShareSDK listener, the inputs that ShareManager's
 * buildParams and share take.
 */
package com.sohu.quicknews.shareModel.platform;

import cn.sharesdk.framework.PlatformActionListener;

import com.sohu.quicknews.shareModel.bean.ShareInfoBean;

public interface ShareProvider {

    ShareInfoBean getShareInfo();

    PlatformActionListener getListener();

}
