/*
 * Holds one eagerly created instance that passes debug-mode and application queries on to the
 * IBaseInfo given to init. Until init has stored a non-null value, each query throws a
 * RuntimeException.
 */
package com.sohu.infonews.baselibrary.init;

import android.app.Application;

public class BaseLibrary implements IBaseInfo{

    //单例（饿汉模式）
    private static BaseLibrary sINSTANCE = new BaseLibrary();

    //组件需依赖
    private IBaseInfo iBaseInfo;

    //私有构造
    private BaseLibrary(){}

    //获取单例对象
    public static BaseLibrary getInstance() {return sINSTANCE;}

//初始化,设置IBaseInfo
    public void init(IBaseInfo baseInfo) {this.iBaseInfo = baseInfo;}

    //检查初始化
    private void checkInitialized() {
        if (this.iBaseInfo == null){
            throw new RuntimeException("BaseLibrary need init before use.");
        }
    }

    @Override
    public boolean isDebug() {
        this.checkInitialized();
        return iBaseInfo.isDebug();
    }

    @Override
    public Application getApplication() {
        this.checkInitialized();
        return iBaseInfo.getApplication();
    }
}
