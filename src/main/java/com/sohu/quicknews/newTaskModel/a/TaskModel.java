/*
 * Empty model for the task screen that only hands its disposable manager to BaseModel.
 */
package com.sohu.quicknews.newTaskModel.a;

import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;

public class TaskModel extends BaseModel {
    public TaskModel(DisposableManager disposableManager) {
        super(disposableManager);
    }
}
