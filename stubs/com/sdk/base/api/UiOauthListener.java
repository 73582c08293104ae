// Stand-in for the China Unicom login SDK (com.sdk): the answer of the SDK's login screen.
package com.sdk.base.api;

import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiHandler;

public interface UiOauthListener {
    void onSuccess(OauthResultMode result, UiHandler uiHandler);

    void onFailed(OauthResultMode result, UiHandler uiHandler);
}
