/*
 * Shows a "last seen" marker row whose text says either "上次" (last time) or "刚刚" (just now). In
 * the default initView it carries a skinned refresh icon on the right.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

public class LastSeeViewHolder extends BaseViewHolderX {


    public static boolean LAST_TIME = true;
    public static boolean JUST_NOW = false;
    @BindView(R.id.tv_article_message)
    TextView tvArticleMessage;

    public LastSeeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_lastsee);
    }

    /**
     * Lets subclasses supply their own layout; initView and setData still expect a view with the
     * id tv_article_message.
     */
    public LastSeeViewHolder(LayoutInflater inflater, ViewGroup parent, int resId) {
        super(inflater, parent, resId);
    }

    @Override
    public void initView() {
        try {
            Drawable drawableRight = InfoNewsSkinManager.getDrawable(R.drawable.ic_homepage_refresh_normal);
            if (drawableRight != null) {
                // setCompoundDrawables uses the drawable's own bounds, so the icon is given a 20dp
                // by 20dp box here; without bounds it would not appear at a size.
                drawableRight.setBounds(0, 0, DisplayUtil.dip2px(20), DisplayUtil.dip2px(20));
                tvArticleMessage.setCompoundDrawables(null, null, drawableRight, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(ResourceBean resourceBean, int position, boolean isRefresh) {
        // Picks "上次" when the resource is flagged as last seen and "刚刚" otherwise, then inserts it
        // into the article_lastsee format string.
        String text = resourceBean.isLastSee() ? "上次" : "刚刚";
        tvArticleMessage.setText(String.format(mContext.getString(R.string.article_lastsee), text));
    }


    @Override
    void prepareView() {

    }


}
