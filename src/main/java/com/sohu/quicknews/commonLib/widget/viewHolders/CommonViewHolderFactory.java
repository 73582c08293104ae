/*
 * Maps integer view types to view holder instances for the task and user pages. These constants
 * are shared by the adapters: CommonTaskCardViewHolder's inner list uses types 5, 6 and 7, and
 * type 3 builds CommonTaskCardViewHolder itself. Every holder is created with an inflater taken
 * from the parent's context and is given the caller's pvId. No constant uses the values 8 or 9.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class CommonViewHolderFactory {
    public static final int VIEW_TASK_USER_ASSETS = 0;

    /**
     * 阅读任务下方任务卡片的位置
     */
    public static final int VIEW_THREE_POSITIONS = 1;
    public static final int VIEW_TASK_CARD_EVERYDAY_READ = 2;
    public static final int VIEW_TASK_CARD_COMMON = 3;
    public static final int VIEW_TASK_FOOTER = 4;
    public static final int VIEW_TASK_COMMON_ITEM = 5;
    public static final int VIEW_TASK_NEW_USER_ITEM = 6;
    public static final int VIEW_TASK_NEW_USER_BOTTOM = 7;
    public static final int VIEW_USER_DETAIL = 10;
    public static final int VIEW_USER_THREE_IDIOTS = 11;
    public static final int VIEW_USER_BANNER = 12;
    public static final int VIEW_USER_KING_KONG = 13;
    public static final int VIEW_USER_SETTINGS = 14;

    public static BaseViewHolder create(ViewGroup parent, int viewType, String pvId){
        BaseViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case VIEW_TASK_USER_ASSETS:
                viewHolder = new UserAssetsViewHolder(inflater, parent);
                break;

            case VIEW_THREE_POSITIONS:
                viewHolder = new PromotionPositionViewHolder(inflater, parent);
                break;

            case VIEW_TASK_CARD_EVERYDAY_READ:
                viewHolder = new EverydayReadTaskCardViewHolder(inflater, parent);
                break;

            case VIEW_TASK_CARD_COMMON:
                viewHolder = new CommonTaskCardViewHolder(inflater, parent);
                break;

            case VIEW_TASK_FOOTER:
                viewHolder = new NewTaskFooterViewHolder(inflater, parent);
                break;

            case VIEW_TASK_COMMON_ITEM:
                viewHolder = new NewTaskItemViewHolder(inflater, parent);
                break;

            case VIEW_TASK_NEW_USER_ITEM:
                viewHolder = new NewTaskNewUserItemViewHolder(inflater, parent);
                break;

            case VIEW_TASK_NEW_USER_BOTTOM:
                viewHolder = new NewUserTaskBottomViewHolder(inflater, parent);
                break;

            case VIEW_USER_DETAIL:
                viewHolder = new UserDetailViewHolder(inflater, parent);
                break;

            case VIEW_USER_THREE_IDIOTS:
                viewHolder = new UserThreeIdiotsViewHolder(inflater, parent);
                break;

            case VIEW_USER_BANNER:
                viewHolder = new UserBannerViewHolder(inflater, parent);
                break;

            case VIEW_USER_KING_KONG:
                viewHolder = new UserKingkongViewHolder(inflater, parent);
                break;

            case VIEW_USER_SETTINGS:
                viewHolder = new UserSettingsViewHolder(inflater, parent);
                break;

            // Any value not listed above, for example 8, falls back to ErrorViewHolder, so create
            // never returns null.
            default:
                viewHolder = new ErrorViewHolder(inflater, parent);
                break;
        }
        // pvId is set only after the constructor returns, so the constructors above cannot read
        // it.
        viewHolder.setPvId(pvId);

        return viewHolder;
    }
}
