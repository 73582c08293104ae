/*
 * Adds no methods of its own; its constructor only hands the DisposableManager to BaseModel.
 */
package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;

public class DefaultUserApi extends BaseModel {


    public DefaultUserApi(DisposableManager disposableManager) {
        super(disposableManager);
    }
}
