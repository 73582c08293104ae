/*
 * Reads saved history entries a page at a time through ResourceBeanManager and adapts them for a
 * simplified list. getPage wraps loadPage, which turns the 1-based page number into a row offset,
 * emits that page's list once and completes. The list then passes through adjustDisplayTypes,
 * which rewrites each item's display settings in place before subscribers see it.
 */
package com.sohu.businesslibrary.historyModel.iInteractor;

import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.dbx.ResourceBeanManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

// 从本地数据库分页读取浏览历史
public class HistoryInteractor extends BaseInteractor {

    /**
     * Rows per page; HistoryPresenter also compares against it to tell a full page from a short
     * one.
     */
    public static final Integer PAGE_SIZE = 20;

    public HistoryInteractor(RXCallController requestController) {
        super(requestController);
    }

    /**
     * page is 1-based, so page 1 reads from offset 0.
     */
    public Observable<List<ResourceBean>> getPage(int page) {
        return Observable.p1(new ObservableOnSubscribe<List<ResourceBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ResourceBean>> e) throws Exception {
                        loadPage(page, e);
                    }
                }).y3(new Function<List<ResourceBean>, List<ResourceBean>>() {
                    @Override
                    public List<ResourceBean> apply(List<ResourceBean> baseResponse) throws Exception {
                        return HistoryInteractor.adjustDisplayTypes(baseResponse);
                    }
                }).Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    private static void loadPage(int page, ObservableEmitter e) throws Exception {
        // page 3 gives offset (3 - 1) * 20 = 40, asking for up to 20 rows after the first 40; page
        // 0 would give offset -20.
        List<ResourceBean> list =  ResourceBeanManager.queryResourceBeans(true, PAGE_SIZE, (page - 1) * PAGE_SIZE);
        // Exactly one list is emitted, then completion; an exception from the query leaves
        // subscribe without either.
        e.onNext(list);
        e.onComplete();
    }

    // 历史列表统一使用图文/视频的简化样式展示
    private static List adjustDisplayTypes(List<ResourceBean> list) throws Exception {
        // Each bean is changed in place and the same list is returned; an empty list passes
        // through unchanged.
        for (ResourceBean item : list) {
            if (item.getDisplayType() ==  Constants.DisplayType.IMAGE_GROUP.getValue()) {
                item.setDisplayType(Constants.DisplayType.TEXT_IMAGE.getValue());
            } else if (item.getDisplayType() == Constants.DisplayType.VIDEO.getValue() ||
                    item.getDisplayType() == Constants.DisplayType.VERTICAL_VIDEO.getValue() ||
                    item.getDisplayType() == Constants.DisplayType.IMMERSIVE_VIDEO.getValue()) {
                item.setDisplayType(Constants.DisplayType.TEXT_VIDEO.getValue());
            }
            // These two settings apply to every entry, whatever its display type.
            item.setDisplayAction(0);
            item.setHideDislikeType(true);
        }
        return list;
    }
}
