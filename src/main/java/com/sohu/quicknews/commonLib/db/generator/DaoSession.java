/*
 * Holds one set of DAOs, for the sixteen entity types, that share a database and a caching policy.
 * The constructor takes each table's shared DaoConfig from DaoMaster's map and clones it. It gives
 * each clone an identity scope of the requested type, builds the DAO around the clone, and
 * registers the DAO under its entity class. That registration lets AbstractDaoSession's generic
 * calls, which take just an entity, find the right DAO. Because the configs are cloned, every
 * session gets its own entity cache while the master's configs stay unscoped. clear() empties
 * those caches, and the getters return the same DAO instances for the whole life of the session.
 */
package com.sohu.quicknews.commonLib.db.generator;

import com.sohu.quicknews.articleModel.bean.ArticleCollectBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.CitiesBean;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.bean.FocusItemBean;
import com.sohu.quicknews.articleModel.bean.HotTopicItemBean;
import com.sohu.quicknews.articleModel.bean.PraiseBean;
import com.sohu.quicknews.articleModel.bean.RelArticleChannel;
import com.sohu.quicknews.articleModel.bean.RelUserChannel;
import com.sohu.quicknews.articleModel.bean.SearchBean;
import com.sohu.quicknews.articleModel.bean.VideoChannelBean;
import com.sohu.quicknews.guessModel.bean.GuessArticleBean;
import com.sohu.quicknews.guessModel.bean.GuessSortBean;
import com.sohu.quicknews.reportModel.bean.AppListBean;
import com.sohu.quicknews.userModel.bean.MsgBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are clones owned by this session. Each one carries the identity scope that the
     * matching DAO reads and that clear() empties.
     */
    private final DaoConfig articleCollectConfig;
    private final DaoConfig articleItemConfig;
    private final DaoConfig channelConfig;
    private final DaoConfig citiesConfig;
    private final DaoConfig detailEntityConfig;
    private final DaoConfig focusItemConfig;
    private final DaoConfig hotTopicItemConfig;
    private final DaoConfig praiseConfig;
    private final DaoConfig relArticleChannelConfig;
    private final DaoConfig relUserChannelConfig;
    private final DaoConfig searchConfig;
    private final DaoConfig videoChannelConfig;
    private final DaoConfig guessArticleConfig;
    private final DaoConfig guessSortConfig;
    private final DaoConfig appListConfig;
    private final DaoConfig msgConfig;

    /**
     * Created exactly once, in the constructor. Each DAO is bound to its own config clone and to
     * this session.
     */
    private final ArticleCollectBeanDao articleCollectBeanDao;
    private final ArticleItemBeanDao articleItemBeanDao;
    private final ChannelBeanDao channelBeanDao;
    private final CitiesBeanDao citiesBeanDao;
    private final DetailEntityBeanDao detailEntityBeanDao;
    private final FocusItemBeanDao focusItemBeanDao;
    private final HotTopicItemBeanDao hotTopicItemBeanDao;
    private final PraiseBeanDao praiseBeanDao;
    private final RelArticleChannelDao relArticleChannelDao;
    private final RelUserChannelDao relUserChannelDao;
    private final SearchBeanDao searchBeanDao;
    private final VideoChannelBeanDao videoChannelBeanDao;
    private final GuessArticleBeanDao guessArticleBeanDao;
    private final GuessSortBeanDao guessSortBeanDao;
    private final AppListBeanDao appListBeanDao;
    private final MsgBeanDao msgBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for the session-level operations it provides.
        super(db);

        // The clone must come before initIdentityScope, because the map's DaoConfig is shared by
        // every session from the same DaoMaster. Scoping the original would let sessions share one
        // cache. If DaoMaster never registered the class, get returns null and this line throws.
        articleCollectConfig = daoConfigMap.get(ArticleCollectBeanDao.class).clone();
        // With IdentityScopeType.Session this creates a cache keyed by the table's primary key.
        // With None the config keeps no cache, and every load builds a fresh object.
        articleCollectConfig.initIdentityScope(type);

        articleItemConfig = daoConfigMap.get(ArticleItemBeanDao.class).clone();
        articleItemConfig.initIdentityScope(type);

        channelConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelConfig.initIdentityScope(type);

        citiesConfig = daoConfigMap.get(CitiesBeanDao.class).clone();
        citiesConfig.initIdentityScope(type);

        detailEntityConfig = daoConfigMap.get(DetailEntityBeanDao.class).clone();
        detailEntityConfig.initIdentityScope(type);

        focusItemConfig = daoConfigMap.get(FocusItemBeanDao.class).clone();
        focusItemConfig.initIdentityScope(type);

        hotTopicItemConfig = daoConfigMap.get(HotTopicItemBeanDao.class).clone();
        hotTopicItemConfig.initIdentityScope(type);

        praiseConfig = daoConfigMap.get(PraiseBeanDao.class).clone();
        praiseConfig.initIdentityScope(type);

        relArticleChannelConfig = daoConfigMap.get(RelArticleChannelDao.class).clone();
        relArticleChannelConfig.initIdentityScope(type);

        relUserChannelConfig = daoConfigMap.get(RelUserChannelDao.class).clone();
        relUserChannelConfig.initIdentityScope(type);

        searchConfig = daoConfigMap.get(SearchBeanDao.class).clone();
        searchConfig.initIdentityScope(type);

        videoChannelConfig = daoConfigMap.get(VideoChannelBeanDao.class).clone();
        videoChannelConfig.initIdentityScope(type);

        guessArticleConfig = daoConfigMap.get(GuessArticleBeanDao.class).clone();
        guessArticleConfig.initIdentityScope(type);

        guessSortConfig = daoConfigMap.get(GuessSortBeanDao.class).clone();
        guessSortConfig.initIdentityScope(type);

        appListConfig = daoConfigMap.get(AppListBeanDao.class).clone();
        appListConfig.initIdentityScope(type);

        msgConfig = daoConfigMap.get(MsgBeanDao.class).clone();
        msgConfig.initIdentityScope(type);

        // The DAOs are built only after every config has been scoped, because each DAO takes its
        // identity scope from the config when it is constructed. Building one earlier would leave
        // it without the scope.
        articleCollectBeanDao = new ArticleCollectBeanDao(articleCollectConfig, this);
        articleItemBeanDao = new ArticleItemBeanDao(articleItemConfig, this);
        channelBeanDao = new ChannelBeanDao(channelConfig, this);
        citiesBeanDao = new CitiesBeanDao(citiesConfig, this);
        detailEntityBeanDao = new DetailEntityBeanDao(detailEntityConfig, this);
        focusItemBeanDao = new FocusItemBeanDao(focusItemConfig, this);
        hotTopicItemBeanDao = new HotTopicItemBeanDao(hotTopicItemConfig, this);
        praiseBeanDao = new PraiseBeanDao(praiseConfig, this);
        relArticleChannelDao = new RelArticleChannelDao(relArticleChannelConfig, this);
        relUserChannelDao = new RelUserChannelDao(relUserChannelConfig, this);
        searchBeanDao = new SearchBeanDao(searchConfig, this);
        videoChannelBeanDao = new VideoChannelBeanDao(videoChannelConfig, this);
        guessArticleBeanDao = new GuessArticleBeanDao(guessArticleConfig, this);
        guessSortBeanDao = new GuessSortBeanDao(guessSortConfig, this);
        appListBeanDao = new AppListBeanDao(appListConfig, this);
        msgBeanDao = new MsgBeanDao(msgConfig, this);

        // Maps each entity class to its DAO, so generic calls such as insert(entity) or
        // delete(entity) find the DAO through the entity's class. An entity type missing from this
        // list cannot use those calls.
        registerDao(ArticleCollectBean.class, articleCollectBeanDao);
        registerDao(ArticleItemBean.class, articleItemBeanDao);
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(CitiesBean.class, citiesBeanDao);
        registerDao(DetailEntityBean.class, detailEntityBeanDao);
        registerDao(FocusItemBean.class, focusItemBeanDao);
        registerDao(HotTopicItemBean.class, hotTopicItemBeanDao);
        registerDao(PraiseBean.class, praiseBeanDao);
        registerDao(RelArticleChannel.class, relArticleChannelDao);
        registerDao(RelUserChannel.class, relUserChannelDao);
        registerDao(SearchBean.class, searchBeanDao);
        registerDao(VideoChannelBean.class, videoChannelBeanDao);
        registerDao(GuessArticleBean.class, guessArticleBeanDao);
        registerDao(GuessSortBean.class, guessSortBeanDao);
        registerDao(AppListBean.class, appListBeanDao);
        registerDao(MsgBean.class, msgBeanDao);
    }
    
    public void clear() {
        // Empties only the in-memory caches and leaves the database rows untouched. After this,
        // loading a row builds a new object, and objects handed out earlier are no longer tracked
        // by the session.
        articleCollectConfig.clearIdentityScope();
        articleItemConfig.clearIdentityScope();
        channelConfig.clearIdentityScope();
        citiesConfig.clearIdentityScope();
        detailEntityConfig.clearIdentityScope();
        focusItemConfig.clearIdentityScope();
        hotTopicItemConfig.clearIdentityScope();
        praiseConfig.clearIdentityScope();
        relArticleChannelConfig.clearIdentityScope();
        relUserChannelConfig.clearIdentityScope();
        searchConfig.clearIdentityScope();
        videoChannelConfig.clearIdentityScope();
        guessArticleConfig.clearIdentityScope();
        guessSortConfig.clearIdentityScope();
        appListConfig.clearIdentityScope();
        msgConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same instance every time. DAOs from two different sessions keep
     * separate caches, so the same row loaded through each gives two distinct objects.
     */
    public ArticleCollectBeanDao getArticleCollectBeanDao() {
        return articleCollectBeanDao;
    }

    public ArticleItemBeanDao getArticleItemBeanDao() {
        return articleItemBeanDao;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public CitiesBeanDao getCitiesBeanDao() {
        return citiesBeanDao;
    }

    public DetailEntityBeanDao getDetailEntityBeanDao() {
        return detailEntityBeanDao;
    }

    public FocusItemBeanDao getFocusItemBeanDao() {
        return focusItemBeanDao;
    }

    public HotTopicItemBeanDao getHotTopicItemBeanDao() {
        return hotTopicItemBeanDao;
    }

    public PraiseBeanDao getPraiseBeanDao() {
        return praiseBeanDao;
    }

    public RelArticleChannelDao getRelArticleChannelDao() {
        return relArticleChannelDao;
    }

    public RelUserChannelDao getRelUserChannelDao() {
        return relUserChannelDao;
    }

    public SearchBeanDao getSearchBeanDao() {
        return searchBeanDao;
    }

    /**
     * This DAO fills in an entity's keyId after insert, so beans saved through it can be updated
     * or deleted later without reloading them.
     */
    public VideoChannelBeanDao getVideoChannelBeanDao() {
        return videoChannelBeanDao;
    }

    public GuessArticleBeanDao getGuessArticleBeanDao() {
        return guessArticleBeanDao;
    }

    public GuessSortBeanDao getGuessSortBeanDao() {
        return guessSortBeanDao;
    }

    public AppListBeanDao getAppListBeanDao() {
        return appListBeanDao;
    }

    /**
     * Like every getter here, this only returns the field, so it is usable as soon as the
     * constructor has finished.
     */
    public MsgBeanDao getMsgBeanDao() {
        return msgBeanDao;
    }
}
