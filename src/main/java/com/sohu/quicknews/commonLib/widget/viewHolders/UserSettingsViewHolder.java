/*
 * Shows the profile page's row of friend, feedback, settings and collection entries, plus a badge
 * with the count of new friends. The constructor wires each entry's tap once, and bindData only
 * updates the badge from the bound Integer.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.manager.PolicySwitchManager;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.routeModel.routes.MyCollectRoute;
import com.sohu.quicknews.userModel.activity.UserFeedBackAndIssueActivity;
import com.sohu.quicknews.userModel.activity.UserSettingActivity;

public class UserSettingsViewHolder extends BaseViewHolder<Integer> {
    private static final String TAG = "UserSettingsViewHolder";
    private TextView newFriendCount;
    /**
     * Counts above this value are shown as "99+".
     */
    private static final int THRESHOLD = 99;
    public UserSettingsViewHolder(LayoutInflater mInflater, ViewGroup mParent) {
        super(mInflater, mParent, R.layout.item_setting_view);
        View friendView = itemView.findViewById(R.id.ll_friend);
        View feedbackView = itemView.findViewById(R.id.ll_feedback);
        View settingView = itemView.findViewById(R.id.ll_setting);
        View collectView = itemView.findViewById(R.id.ll_collect);
        newFriendCount = itemView.findViewById(R.id.new_friend_count);
        // A friend tap first asks PolicySwitchManager for policy 1. State 1 only writes a log
        // line; any other state opens the friends list URL from preferences in a web view.
        SingleClickHelper.click(friendView,v->{
            PolicySwitchManager.getPolicyState(1,state -> {
                if (state == 1) {
                    LogUtil.e("TAG", "apprenticeItem state = " + state);
                } else {
                    CommonWebViewActivity.start(v.getContext(), BasicPrefs.getFriendsListUrl());
                }
            });
        });

        // Feedback, settings and collection each open their screen directly and send no analytics
        // event.
        SingleClickHelper.click(feedbackView,v->{
            UserFeedBackAndIssueActivity.start(v.getContext());
        });
        SingleClickHelper.click(settingView,v->{
            UserSettingActivity.start(v.getContext());
        });
        SingleClickHelper.click(collectView,v->{
            ActionRouter.route(v.getContext(), MyCollectRoute.getAction());
        });
    }


    @Override
    public void bindData(Integer data) {
        // A positive count shows the badge; zero or less hides it.
        if (data>0){
            // For example, 99 shows "99" and 100 shows "99+".
            if (data <=THRESHOLD) {
               newFriendCount.setText(String.valueOf(data));
            }else {
                newFriendCount.setText("99+");
            }
            newFriendCount.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the badge out of the layout instead of leaving a blank space.
            newFriendCount.setVisibility(View.GONE);
        }
    }
}
