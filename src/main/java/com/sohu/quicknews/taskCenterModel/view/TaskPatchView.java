/*
 * Declares the callbacks a patch-card screen receives: a full list or an appended page, per-card
 * load, claim and failure results keyed by page number and ad id, sign-in info, messages with an
 * action code, errors, a refresh and a card count update.
 */
package com.sohu.quicknews.taskCenterModel.view;

import com.sohu.quicknews.taskCenterModel.bean.PatchCard;
import com.sohu.quicknews.taskCenterModel.bean.PatchCardData;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;

import java.util.List;

public interface TaskPatchView extends BaseView {
    void showPatchCards(List<PatchCard> list);

    void appendPatchCards(List<PatchCard> list);

    /**
     * The pageNum and adId pair identifies which card a load answers, and onPatchFailed reports
     * failures with the same pair.
     */
    void onPatchCardLoaded(int pageNum, String adId, PatchCardData data);

    void showPatchSignInfo(GetSignInfoBean bean);

    void showPatchSignInfoDays(GetSignInfoBean bean, int idx);

    void onPatchClaimed(int useramount, String adId);

    void onPatchFailed(int pageNum, String adId);

    void refreshPatchCards();

    void showPatchMessage(String s, int action);
    void showPatchError(String s);

    /**
     *  Updates the number of patch cards
     * @param size The number of patch cards.
     * */
    void onPatchCountUpdate(int size);
}
