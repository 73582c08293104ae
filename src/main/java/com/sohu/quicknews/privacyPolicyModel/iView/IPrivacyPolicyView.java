/*
 * Marker view contract for the privacy-policy screen; it declares nothing beyond BaseView.
 */
package com.sohu.quicknews.privacyPolicyModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface IPrivacyPolicyView extends BaseView{
}
