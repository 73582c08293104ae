/*
 * Backs the "my" page list with an XList made of five entries, keyed by the view types 10 to 14.
 * Each setter passes one type and its new data to replaceWithItem. All setters except the settings
 * one then refresh the whole list. Item count, view type and bound data all come from the XList by
 * position. View holders are made by a shared factory from the view type and the page's pvId.
 */
package com.sohu.quicknews.newUserModel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.bean.UserBannerBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.UserIdiotBean;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.infonews.baselibrary.collections.XList;
import com.sohu.quicknews.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.CommonViewHolderFactory;

import java.util.List;

public class NewUserAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Passed to every view holder the factory creates.
     */
    private String pvId;

    // 视图类型：10 用户信息，11 三项数据，12 横幅，13 金刚位，14 设置
    private final XList data = new XList(
            10,
            11,
            12,
            13,
            14
    );

    public NewUserAdapter(String pvId) {
        this.pvId = pvId;
    }

    public void setUserDetail(UserEntity userDetail) {
        data.replaceWithItem(10, userDetail);
        notifyDataSetChanged();
    }

    public void setThreeIdiots(List<UserIdiotBean> threeIdiots) {
        data.replaceWithItem(11, threeIdiots);
        notifyDataSetChanged();
    }

    public void setKingKongInfo(KingKongBean kingKongInfo) {
        data.replaceWithItem(13, kingKongInfo);
        notifyDataSetChanged();
    }

    public void setBanner(List<UserBannerBean> list) {
        data.replaceWithItem(12, list);
        notifyDataSetChanged();
    }

    public void setSettingInfo(int count) {
        // Unlike the other setters, this one calls no notifyDataSetChanged, so the new count is
        // only shown when the list is next redrawn.
        data.replaceWithItem(14, count);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is one of the five codes in the list, and the factory picks the holder
        // layout from it.
        return CommonViewHolderFactory.create(parent, viewType, pvId);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Passes the data stored for this position, which can still be whatever XList holds if no
        // setter has run for that type yet.
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.getType(position);
    }

}
