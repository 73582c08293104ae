/*
 * Adds nothing to BaseModel; it only passes the DisposableManager it is given to the superclass.
 */
package com.sohu.quicknews.newUserModel.model;

import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;

public class NewUserModel extends BaseModel {

    public NewUserModel(DisposableManager client) {
        super(client);
    }
}
