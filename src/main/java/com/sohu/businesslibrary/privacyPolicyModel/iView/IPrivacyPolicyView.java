/*
 * Marker view contract for the privacy-policy screen that adds nothing to BaseView.
 */
package com.sohu.businesslibrary.privacyPolicyModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface IPrivacyPolicyView extends BaseView {

}
