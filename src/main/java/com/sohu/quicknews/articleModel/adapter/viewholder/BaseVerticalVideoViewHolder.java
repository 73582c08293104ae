/*
 * Base for vertical video rows. It inflates and binds the layout, and setResourcesBean runs the
 * setup hooks that subclasses override.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sohu.commonLib.bean.ResourceBean;

public abstract class BaseVerticalVideoViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected ResourceBean mResourceBean;
    protected int mItemPosition;

    /**
     * Subclasses supply the title and handlers for the view being attached to or detached from the
     * window. onPause and onResume default to doing nothing.
     */
    public abstract String getTitle();

    public abstract void onAttachToWindow();

    public abstract void onDetachToWindow();

    public void onPause(){}
    public void onResume(){}

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {

    }

    /**
     * Binding happens before mContext is assigned, so nothing run during binding can use mContext.
     */
    public BaseVerticalVideoViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));

        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    /**
     * The bean and position are stored even when the bean is null. The three hooks run only for a
     * non-null bean, in the order initView, initData, setListener.
     */
    public void setResourcesBean(ResourceBean resourceBean,int position) {
        this.mResourceBean = resourceBean;
        this.mItemPosition = position;
        if (resourceBean != null) {
            initView();
            initData();
            setListener();
        }
    }

    public interface PlayListener{
        void playNext();
    }
}
