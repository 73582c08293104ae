/*
 * A BaseModel subclass with no members of its own, which only passes the DisposableManager to its
 * parent.
 */
package com.sohu.quicknews.limitModel.model;

import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;

public class LimitResultRepository extends BaseModel {
    public LimitResultRepository(DisposableManager client) {
        super(client);
    }
}
