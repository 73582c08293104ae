/*
 * Backs a vertical list of profile sections with an XList built with the item types 10 to 14,
 * declared in that order. Each setter stores one section's data under its type. Holders come from
 * CommonViewHolderFactory by view type together with pvId, and binding hands each holder the
 * stored item for its position.
 */
package com.sohu.businesslibrary.newUserModel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.baselibrary.collections.XList;
import com.sohu.businesslibrary.commonLib.bean.UserBannerBean;
import com.sohu.businesslibrary.commonLib.bean.UserIdiotBean;
import com.sohu.businesslibrary.commonLib.bean.request.KingKongBean;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.CommonViewHolderFactory;
import com.sohu.commonLib.bean.UserEntity;

import java.util.List;

public class NewUserAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private String pvId;
    // item types: 10 user info, 11 idiots, 12 banners, 13 king kong, 14 friend count
    private final XList items = new XList(
            10,
            11,
            12,
            13,
            14
    );

    public NewUserAdapter(String pvId) {
        this.pvId = pvId;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(items.getItem(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder created receives the same pvId given to the constructor.
        return CommonViewHolderFactory.createViewHolder(parent,viewType,pvId);
    }

    @Override
    public int getItemCount() {
        return items.size2();
    }

    @Override
    public int getItemViewType(int position) {
        return items.getItemType(position);
    }

    public void setUser(UserEntity userEntity) {
        // Each setter replaces the data stored for its type and then redraws the whole list.
        items.setItem(10, userEntity);
        notifyDataSetChanged();
    }

    public void setIdiots(List<UserIdiotBean> idiotBeans) {
        items.setItem(11, idiotBeans);
        notifyDataSetChanged();
    }

    public void setBanners(List<UserBannerBean> bannerBeans) {
        items.setItem(12, bannerBeans);
        notifyDataSetChanged();
    }

    public void setKingKong(KingKongBean kingKongBean) {
        items.setItem(13, kingKongBean);
        notifyDataSetChanged();
    }

    public void setFriendCount(int friendCount) {
        // This stores the value only; the list is redrawn by the next call that notifies the
        // adapter.
        items.setItem(14, friendCount);
    }
}
