/*
 * Model for the privacy-policy presenter; it only passes the DisposableManager to BaseModel and
 * adds no requests of its own.
 */
package com.sohu.quicknews.privacyPolicyModel.model;

import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;

public class PrivacyPolicyRequest extends BaseModel {

    public PrivacyPolicyRequest(DisposableManager disposableManager) {
        super(disposableManager);
    }
}
