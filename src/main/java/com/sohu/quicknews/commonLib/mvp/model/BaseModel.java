/*
 * Base for models, holding the presenter's DisposableManager so the model's subscriptions are
 * tracked alongside the presenter's.
 */
package com.sohu.quicknews.commonLib.mvp.model;

import com.sohu.commonLib.net.DisposableManager;

/**
 * @desp model层基类
 */
public abstract class BaseModel {

    protected DisposableManager client;

    public BaseModel(DisposableManager client) {
        this.client = client;
    }

}
