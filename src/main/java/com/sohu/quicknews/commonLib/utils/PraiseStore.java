package com.sohu.quicknews.commonLib.utils;

import com.sohu.quicknews.articleModel.bean.PraiseBean;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.PraiseBeanDao;

import java.util.ArrayList;

public class PraiseStore {
    private static PraiseStore sharedInstance;
    private final PraiseBeanDao praiseDao;


    private PraiseStore() {
        praiseDao = DaoManager.getDaoSession().getPraiseBeanDao();
    }

    /**
     * Created on the first call. The DAO is fetched once in the constructor and reused afterwards.
     */
    public static PraiseStore getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new PraiseStore();
        }
        return sharedInstance;
    }
    /**
     * Returns true only if at least one record of item type 1 (a comment praise) holds this id. A null id returns
     * false without a query.
     */
    public boolean hasPraised(String id){
        if(id == null){
            return false;
        }
        ArrayList<PraiseBean> praiseBeans = (ArrayList) praiseDao.queryBuilder().where(PraiseBeanDao.Properties.ItemType.eq(1),PraiseBeanDao.Properties.ArticleOrCommentId.eq(id)).list();
        return praiseBeans != null && praiseBeans.size() > 0;
    }
}
