/*
 * Empty view contract extending BaseView, used as the presenter's view type.
 */
package com.sohu.quicknews.privacyPolicyModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface PrivacyPolicyView extends BaseView {
}
