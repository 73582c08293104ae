/*
 * Shows recommended authors in an AdapterView, one avatar and name per AuthorInfoBean. The adapter
 * keeps the list it is given as the same reference. getView follows the view-holder pattern: it
 * inflates a row only when no recycled view is supplied, caches the two child views in a
 * HorizontalFollowViewHolder stored as the row's tag, and reads them back from the tag on later
 * calls.
 */
package com.sohu.businesslibrary.articleModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;

import java.util.List;

/**
 * 自媒体推荐关注
 */
public class HorizontalFollowAdapter extends BaseAdapter{

    private Context context;
    private List<AuthorInfoBean> follows;
    private LayoutInflater inflater;

    public HorizontalFollowAdapter(Context context, List<AuthorInfoBean> datas) {
        this.context = context;
        this.follows = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return follows.size();
    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HorizontalFollowViewHolder mHorizontalFollowViewHolder;
        AuthorInfoBean follow = follows.get(position);

        if (convertView == null) {
            mHorizontalFollowViewHolder = new HorizontalFollowViewHolder();
            // Inflated against the parent without attaching, so the row gets layout params that
            // match the parent.
            convertView = inflater.inflate(R.layout.item_horizontal_follow, parent, false);
            mHorizontalFollowViewHolder.avatarView = convertView.findViewById(R.id.iv_avatar);
            mHorizontalFollowViewHolder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(mHorizontalFollowViewHolder);
        } else {
            // A recycled row always carries the holder set as its tag when it was first inflated.
            mHorizontalFollowViewHolder = (HorizontalFollowViewHolder) convertView.getTag();
        }

        // A null author leaves the row's views unchanged.
        if (follow != null) {
            mHorizontalFollowViewHolder.avatarView.setAvatar(follow.getAvatarUrl());
            mHorizontalFollowViewHolder.nameView.setText(follow.getUsername());
            // The level badge is set only when auth info is present.
            if (follow.getAuthInfo() != null) {
                mHorizontalFollowViewHolder.avatarView.setLevel(follow.getAuthInfo().getLevel());
            }
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the two child views.
     */
    public static class HorizontalFollowViewHolder {
        AvatarImageView avatarView;
        TextView nameView;
    }

}
