/*
 * Builds list view holders from integer view-type codes, creating each from the parent's context,
 * then stamps every holder with a caller-supplied source string. Codes 0–7 cover asset, promotion
 * and task cards, 10–14 cover user-center sections, and any other code yields an error holder.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Description：viewholder工厂
 */
public class ViewHolderFactory {
    // 其他占位
    public static final int USER_ASSETS = 0;//用户资产信息
    public static final int PROMOTION_POSITION = 1;//提现&兑换汇率&刷一天快讯item
    public static final int EVERYDAY_READ_TASK = 2;//每日阅读任务
    public static final int COMMON_TASK = 3;//一般用户任务的头card
    public static final int NEW_TASK_FOOTER = 4;//新手任务的分割line
    public static final int NEW_TASK_ITEM = 5;//新手任务item
    public static final int NEW_TASK_NEW_USER = 6;//新用户新手任务的分割area
    public static final int NEW_USER_TASK_BOTTOM = 7;//新手任务的bottom
    // user viewholders
    public static final int USER_DETAIL = 10;//用户详细信息
    /**
     * User-center codes restart at 10, leaving 8 and 9 unassigned; these fall to the default
     * branch below.
     */
    public static final int USER_THREE_IDIOTS = 11;//用户三个模块
    public static final int USER_BANNER = 12;//负一屏广告
    public static final int USER_KINGKONG = 13;//个人中心九宫格
    public static final int USER_SETTINGS = 14;//个人中心设置

    /**
     * Each call creates a fresh holder; callers pass one of the constants above as viewType. The
     * inflater and parent are handed to every holder constructor.
     */
    public static BaseViewHolder createViewHolder(ViewGroup parent, int viewType, String source) {

        // A single inflater is created from the parent's context and shared by whichever branch
        // runs.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder;
        switch (viewType) {
            case USER_ASSETS://用户资产信息
                viewHolder = new UserAssetsViewHolder(inflater, parent);
                break;
            case PROMOTION_POSITION://提现&兑换汇率&刷一天快讯item
                viewHolder = new PromotionPositionViewHolder(inflater, parent);
                break;
            case EVERYDAY_READ_TASK://阅读任务
                viewHolder = new EverydayReadTaskCardViewHolder(inflater, parent);
                break;
            case COMMON_TASK://通用任务头
                viewHolder = new CommonTaskCardViewHolder(inflater, parent);
                break;
            case NEW_TASK_FOOTER:
                viewHolder = new NewTaskFooterViewHolder(inflater, parent);
                break;
            case NEW_TASK_ITEM:
                viewHolder = new NewTaskItemViewHolder(inflater, parent);
                break;
            case NEW_TASK_NEW_USER:
                viewHolder = new NewTaskNewUserItemViewHolder(inflater, parent);
                break;
            case NEW_USER_TASK_BOTTOM:
                viewHolder= new NewUserTaskBottomViewHolder(inflater,parent);
                break;
            case USER_DETAIL:
                viewHolder = new UserDetailViewHolder(inflater, parent);
                break;
            case USER_THREE_IDIOTS:
                viewHolder = new UserThreeIdiotsViewHolder(inflater, parent);
                break;
            case USER_BANNER:
                viewHolder = new UserBannerViewHolder(inflater, parent);
                break;
            case USER_KINGKONG:
                viewHolder = new UserKingkongViewHolder(inflater, parent);
                break;
            case USER_SETTINGS:
                viewHolder = new UserSettingsViewHolder(inflater, parent);
                break;
            // Unknown codes do not throw: viewType 9, for example, matches no case and produces an
            // ErrorViewHolder.
            default:
                viewHolder = new ErrorViewHolder(inflater, parent);
                break;
        }
        // The source is set after the switch, so every branch, including the error fallback,
        // receives it.
        viewHolder.setPvId(source);

        return viewHolder;
    }
}
