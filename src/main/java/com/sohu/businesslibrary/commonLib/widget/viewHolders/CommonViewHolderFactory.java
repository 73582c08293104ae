/*
 * Maps integer view types to concrete BaseViewHolder subclasses for RecyclerView adapters. An
 * adapter's onCreateViewHolder, such as the task card's inner adapter, passes the parent, the view
 * type and a pv id. The factory inflates through the parent's context and sets the pv id on the
 * new holder's report wrapper. The constants are the only shared state, and they must match what
 * the adapter returns from getItemViewType.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 所有viewHolder的集合类
 *
 */
public class CommonViewHolderFactory {
    /**
     * Among these constants the values 2, 8 and 9 are unassigned; a type with no case below falls
     * through to ErrorViewHolder.
     */
    public static final int VIEW_TYPE_USER_ASSETS = 0;
    public static final int VIEW_TYPE_PROMOTION_POSITION = 1;
    public static final int VIEW_TYPE_TASK_CARD = 3;
    public static final int VIEW_TYPE_TASK_FOOTER = 4;
    public static final int VIEW_TYPE_TASK_ITEM = 5;
    public static final int VIEW_TYPE_NEW_USER_TASK_ITEM = 6;
    public static final int VIEW_TYPE_NEW_USER_BOTTOM = 7;

    public static final int VIEW_TYPE_USER_DETAIL = 10;
    public static final int VIEW_TYPE_USER_THREE_IDIOTS = 11;
    public static final int VIEW_TYPE_USER_BANNER = 12;
    public static final int VIEW_TYPE_USER_KINGKONG = 13;

    public static final int VIEW_TYPE_USER_SETTINGS = 14;


    /**
     * Every holder returned, the error fallback included, has the given pv id set before it is
     * returned.
     */
    public static BaseViewHolder createViewHolder(ViewGroup parent, int viewType, String pvId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_PROMOTION_POSITION:
                viewHolder = new PromotionPositionViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_USER_ASSETS:
                viewHolder = new UserAssetsViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_TASK_CARD:
                viewHolder = new CommonTaskCardViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_TASK_FOOTER:
                viewHolder = new NewTaskFooterViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_TASK_ITEM:
                viewHolder = new NewTaskItemViewHolder(inflater, parent);
                break;


            case VIEW_TYPE_NEW_USER_TASK_ITEM:
                viewHolder = new NewTaskNewUserItemViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_NEW_USER_BOTTOM:
                viewHolder = new NewUserTaskBottomViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_USER_DETAIL:
                viewHolder = new UserDetailViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_USER_THREE_IDIOTS:
                viewHolder = new UserThreeIdiotsViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_USER_BANNER:
                viewHolder = new UserBannerViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_USER_KINGKONG:
                viewHolder = new UserKingkongViewHolder(inflater, parent);
                break;

            case VIEW_TYPE_USER_SETTINGS:
                viewHolder = new UserSettingsViewHolder(inflater, parent);
                break;


            //暂时忽略未设置的样式
            default:
                // Unknown types still get a holder, so the adapter never receives null.
                viewHolder = new ErrorViewHolder(inflater, parent);
                break;
        }
        viewHolder.setPvId(pvId);
        return viewHolder;
    }

}
