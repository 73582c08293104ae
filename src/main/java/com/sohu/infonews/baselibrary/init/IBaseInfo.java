/*
 * Declares the two values, debug mode and the Application, that BaseLibrary forwards.
 */
package com.sohu.infonews.baselibrary.init;

import android.app.Application;

//基础库初始化时,需要依赖的接口
public interface IBaseInfo {
    //是否开启debug模式
    public abstract boolean isDebug();

    public abstract Application getApplication();
}
