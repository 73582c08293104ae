/*
 * Shows the signed-in user's avatar, nickname, invite code and three balance figures on the
 * profile page, and wires taps on these areas to their screens. The constructor looks up every
 * view and registers the click handlers once. bindData only refreshes text and the avatar, and the
 * handlers read itemData at click time, so they act on the user bound most recently. Most taps
 * also send an analytics event through reportDataAnalysisEvent, tagged with the my page and the
 * holder's pvId.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.routeModel.routes.MainTabRoute;
import com.sohu.quicknews.userModel.activity.UserIncomeActivity;
import com.sohu.quicknews.userModel.activity.UserInfoActivity;
import com.sohu.quicknews.userModel.manager.UserHeadPictureManager;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * 用户头像等个人资料
 */
public class UserDetailViewHolder extends BaseViewHolder<UserEntity> {

    private ImageView mUserMsgIv;
    private ImageView mUserMsgSpotIv;
    private ImageView mUserAvatarIv;
    private TextView mUserNameTv;
    private TextView mUserCodeTv;
    private ViewGroup mUserCodeContainer;
    private ViewGroup mUserEarnMoneyContainer;

    private ViewGroup mUserVerticalContainer;
    /**
     * Each of the three items is a group that holds its own name and value text views, which
     * initUserVerticalItem fills.
     */
    private ViewGroup mUserVerticalItem1;
    private ViewGroup mUserVerticalItem2;
    private ViewGroup mUserVerticalItem3;
    private ViewGroup mUserWithdrawalContainer;


    public UserDetailViewHolder(LayoutInflater mInflater, ViewGroup mParent) {
        super(mInflater, mParent, R.layout.item_user_detail);
        mUserMsgIv = itemView.findViewById(R.id.mUserMsgIv);
        mUserMsgSpotIv = itemView.findViewById(R.id.mUserMsgSpotIv);
        mUserAvatarIv = itemView.findViewById(R.id.mUserAvatarIv);
        mUserNameTv = itemView.findViewById(R.id.mUserNameTv);
        mUserCodeTv = itemView.findViewById(R.id.mUserCodeTv);
        mUserCodeContainer = itemView.findViewById(R.id.mUserCodeContainer);
        mUserEarnMoneyContainer = itemView.findViewById(R.id.mUserEarnMoneyContainer);
        mUserVerticalContainer = itemView.findViewById(R.id.mUserVerticalContainer);
        mUserVerticalItem1 = itemView.findViewById(R.id.mUserVerticalItem1);
        mUserVerticalItem2 = itemView.findViewById(R.id.mUserVerticalItem2);
        mUserVerticalItem3 = itemView.findViewById(R.id.mUserVerticalItem3);
        mUserWithdrawalContainer = itemView.findViewById(R.id.mUserWithdrawalContainer);

        SingleClickHelper.click(mUserMsgIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The avatar and the name behave the same way: each opens the user info screen and reports
        // event 9117.
        SingleClickHelper.click(mUserAvatarIv, v -> {
            UserInfoActivity.start(v.getContext());
            reportDataAnalysisEvent("9117");
        });
        SingleClickHelper.click(mUserNameTv, v -> {
            UserInfoActivity.start(v.getContext());
            reportDataAnalysisEvent("9117");
        });

        // Copying needs a bound user, so taps before the first bindData do nothing. Otherwise the
        // invite code goes to the clipboard, a toast confirms the copy, and event 9094 is
        // reported.
        SingleClickHelper.click(mUserCodeContainer, v -> {
            if (itemData != null) {
                SystemUtil.setClipboardData(v.getContext(), itemData.getInviteCode());
                UINormalToast.makeText(v.getContext(), R.string.copy_success, 2000).show();
                reportDataAnalysisEvent("9094");
            }
        });

        // Opens the task center tab through the router and reports event 9118.
        SingleClickHelper.click(mUserEarnMoneyContainer, v -> {
            ActionRouter.route(v.getContext(), MainTabRoute.getTaskCenterAction());
            reportDataAnalysisEvent("9118");
        });

        // Tapping the balance strip opens the income screen and reports 9116 with the my page. The
        // assets row sends the same event with the task page.
        SingleClickHelper.click(mUserVerticalContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIncomeActivity.start(v.getContext());
                DataAnalysisUtil.event("9116",
                        DataAnalysisUtil.getBury("my", "0", "0", pvId), "");
            }
        });
    }

    /**
     * Sends the given event key with a bury point for the my page; the two "0" fields are fixed.
     */
    private void reportDataAnalysisEvent(String eventKey) {
        DataAnalysisUtil.event(eventKey, DataAnalysisUtil.getBury("my", "0", "0", getPvId()), "");
    }

    @Override
    public void bindData(UserEntity info) {
        // A null user returns early and leaves the previous values on screen.
        if (info == null) {
            return;
        }
        itemData = info;

        mUserNameTv.setText(itemData.getNick());

        // The avatar is loaded by UserHeadPictureManager, not from the bound entity.
        UserHeadPictureManager.loadHeadView(itemView.getContext(), mUserAvatarIv, true);

        mUserCodeTv.setText(String.format("邀请码 %s", itemData.getInviteCode()));

        // Money and total money are multiplied by 0.01 before formatting, so 12345 shows as about
        // 123.45; gold is formatted as an integer.
        initUserVerticalItem(mUserVerticalItem1, itemView.getContext().getResources().getString(R.string.user_cash_benefits),
                NumberUtils.formatCount(itemData.getMoney() * 0.01));

        initUserVerticalItem(mUserVerticalItem2, itemView.getContext().getResources().getString(R.string.user_icon_balance),
                NumberUtils.formatInteger(itemData.getGold()));

        initUserVerticalItem(mUserVerticalItem3, itemView.getContext().getResources().getString(R.string.user_total_income),
                NumberUtils.formatCount(itemData.getTotalMoney() * 0.01));
    }

    /**
     * Looks up the name and value views inside the given item, so each item passed in must contain
     * mItemNameTv and mItemValueTv.
     */
    private void initUserVerticalItem(ViewGroup item, String name, String value) {
        TextView itemNameTv = item.findViewById(R.id.mItemNameTv);
        TextView itemValueTv = item.findViewById(R.id.mItemValueTv);
        itemNameTv.setText(name);
        itemValueTv.setText(value);
    }
}
