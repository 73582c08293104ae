/*
 * Model for the article reader with no behavior of its own beyond passing the DisposableManager to
 * BaseModel.
 */
package com.sohu.quicknews.articleModel.reader;

import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;

public class ArticleModel extends BaseModel{

    public ArticleModel(DisposableManager mDisposableManager) {
        super(mDisposableManager);
    }

}
