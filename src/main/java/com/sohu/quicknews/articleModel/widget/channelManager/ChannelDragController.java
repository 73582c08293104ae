/*
 * Moves a channel between the "my" and "more" sections of a grid RecyclerView, and animates the
 * move with a snapshot that flies to the target cell. moveToMore and moveToMy first locate the
 * section boundary into moreIndex and count both sections. They then pick a target point from a
 * cell that is currently laid out and start the flight. Only after that do they reorder the list
 * and notify the adapter. The order matters because the target coordinates come from the layout as
 * it was before the move.
 */
package com.sohu.quicknews.articleModel.widget.channelManager;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.utils.LogUtil;

import java.util.List;

import skin.support.widget.SkinCompatImageView;

public class ChannelDragController
{
    /**
     * Number of MY-type entries, refreshed by countSections; the row math in both public moves
     * depends on it.
     */
    int myCount;
    int moreCount;
    /**
     * Boundary index shared by the finders and the list moves. In moveToMore it is the first MORE
     * entry, or the list size if there is none. In moveToMy it is the MORETOP header.
     */
    public int moreIndex;
    int pendingIndex;
    /**
     * Set by findMoreIndex; moveToMore skips the flight animation when the list has no MORE entry.
     */
    boolean hasMore = false;
    private RecyclerViewAddAdapter adapter;
    RecyclerView recyclerView;

    public ChannelDragController(RecyclerViewAddAdapter adapter, RecyclerView recyclerView)
    {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /**
     * 找到更多标题栏的位置
     */
    private int findMoreIndex(int position, List<ChannelBean> channelBeans)
    {
        hasMore = false;
        moreIndex = position;
        for (int index = 2; index < channelBeans.size(); ++index)
        {
            if (channelBeans.get(index).getType() == ChannelBean.BelongChannel.MORE.getValue())
            {
                this.moreIndex = index;
                hasMore = true;
                break;
            }
        }

        if(hasMore == false)
        {
            this.moreIndex = channelBeans.size();
            adapter.setMoreExpanded(true);
        }

        return this.moreIndex;
    }

    //找到更多头标位置
    private int findMoreTopIndex(int position, List<ChannelBean> channelBeans)
    {
        for (int index = 2; index < channelBeans.size(); ++index)
        {
            if (channelBeans.get(index).getType() == ChannelBean.BelongChannel.MORETOP.getValue())
            {
                moreIndex = index;
                break;
            }
        }

        if(moreIndex == channelBeans.size() - 2)
        {
            adapter.setMoreExpanded(false);
        }

        return moreIndex;
    }

    /**
     * 统计分区数据量
     */
    private void countSections(List<ChannelBean> channelBeans)
    {
        myCount = 0;
        moreCount = 0;
        for (ChannelBean channelBean : channelBeans)
        {
            if (channelBean.getType() == ChannelBean.BelongChannel.MY.getValue())
            {
                myCount++;
            } else if (channelBean.getType() == ChannelBean.BelongChannel.MORE.getValue())
            {
                moreCount++;
            }
        }
    }


    /**
     * 把频道从我的频道移动到更多频道
     */
    private void moveMyToMore(List<ChannelBean> channels, int position)
    {
        ChannelBean channel = channels.get(position);
        channel.setType(ChannelBean.BelongChannel.MORE.getValue());
        channels.remove(position);
        channels.add(moreIndex - 1, channel);


        LogUtil.debug("kami", "moveMyToMore channel = " + channel.getName() + ",spm = " + channel.getDefSpm());


        adapter.notifyItemMoved(position, moreIndex - 1);
    }



    /**
     * 移动频道从更多频道到我的频道
     */
    private void moveMoreToMy(List<ChannelBean> channels, int position)
    {
        //这里只是频道的移动，频道的数量不改变，标题栏不会有移动也不会增加删除
        ChannelBean channel = channels.get(position);
        channel.setType(ChannelBean.BelongChannel.MY.getValue());
        channels.remove(position);
        channels.add(moreIndex, channel);

        LogUtil.debug("kami", "moveMoreToMy channel = " + channel.getName() + ",spm = " + channel.getDefSpm());

        adapter.notifyItemMoved(position, moreIndex);
    }


    /**
     * 移动到更多频道（从我的频道移动到更多频道）
     */
    public void moveToMore(View view, List<ChannelBean> channels, int position)
    {
        //找到更多频道栏的位置
        findMoreIndex(position, channels);

        //计算频道所占位置的数量
        countSections(channels);


        //找到更多栏位置对应的View
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The flight target is the current first MORE cell, which is where the channel will land.
        View endView = layoutManager.findViewByPosition(moreIndex);

        //如果找到了该view 且 该view在RecyclerView中的索引 >= 0
        if (recyclerView.indexOfChild(endView) >= 0)
        {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            //该更多栏在Recyclerview中的位置
            float endX = endView.getLeft();
            float endY = endView.getTop();
            //如果我的频道的总数量 对 一行的数量的余数等于1
            if (myCount % spanCount == 1)
            {
                endY -= view.getHeight();
            }
            if (hasMore == true)
            {
                flyView(recyclerView, view, endX, endY);
            }
        }
        // The list changes even when no animation ran.
        moveMyToMore(channels, position);
    }

    /**
     * 从更多频道移动到我的频道
     *
     * @param view    移动View
     * @param channels 频道信息
     * @param position 移动的位置
     */
    public void moveToMy(View view, List<ChannelBean> channels, int position)
    {
        //更多标题栏位置发生了变化，所以需要重新确定 就找到了 moreIndex的值
        findMoreTopIndex(position, channels);

        //计算各个分区的长度
        countSections(channels);

        //得到RecyclerView的LayoutManager，开始做运动方面的事了
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View endView = null;
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        float endX = 0;
        float endY = 0;

        //我的频道栏中的频道个数
        int tempCount = myCount;

        //我的频道个数恰好是一行数量的整数倍
        if (tempCount % spanCount == 0)
        {
            //取 tempCount - 3 位置的View作为参照
            endView = layoutManager.findViewByPosition(tempCount - 3);

            if (recyclerView.indexOfChild(endView) >= 0)
            {
                endX = endView.getLeft();
                endY = endView.getTop() + view.getHeight();
                flyView(recyclerView, view, endX, endY);
            }
        }
        else
        {
            //取更多标题栏前一个位置的View作为参照
           endView = layoutManager.findViewByPosition(moreIndex - 1);

            if (recyclerView.indexOfChild(endView) >= 0)
            {
                endX = endView.getLeft() + view.getWidth();
                endY = endView.getTop();
                flyView(recyclerView, view, endX, endY);
            }
        }
        moveMoreToMy(channels, position);
    }

    /**
     * 移动View
     * @param recyclerView 容器
     * @param currentView 移动View
     * @param toX end位置X
     * @param toY end位置Y
     */
    private void flyView(RecyclerView recyclerView, final View currentView, float toX, float toY)
    {
        final ViewGroup parent = (ViewGroup) recyclerView.getParent();

        final ImageView floatingView = createFloatingView(parent, recyclerView, currentView);

        // Both the target and currentView's left/top are in RecyclerView coordinates, so these are
        // the translation deltas.
        float xValue = toX - currentView.getLeft();

        float yValue = toY - currentView.getTop();

        Animation animation = createSlideAnimation(xValue, yValue);

        // The real cell is hidden while the snapshot flies; the end listener shows it again and
        // removes the overlay.
        currentView.setVisibility(View.INVISIBLE);
        floatingView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                parent.removeView(floatingView);
                if (currentView.getVisibility() == View.INVISIBLE)
                {
                    currentView.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    /**
     * Copies the cell's drawing cache into a new bitmap, so the image stays valid after the cache
     * is disabled. The copy goes into an image view added to the RecyclerView's parent.
     */
    private ImageView createFloatingView(ViewGroup parent, RecyclerView recyclerView, View currentView)
    {
        currentView.destroyDrawingCache();
        currentView.setDrawingCacheEnabled(true);
        ImageView floatingView = new SkinCompatImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(currentView.getDrawingCache());
        floatingView.setImageBitmap(bitmap);
        currentView.setDrawingCacheEnabled(false);

        //获取该View在屏幕中的位置
        //parentLocation是父view在屏幕中的位置
        // location是 当前view在屏幕中的位置
        int[] location = new int[2];
        currentView.getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);


        //添加布局参数，并添加到parent容器中去
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // The left margin uses the cell's screen x as it is. The top margin subtracts the parent's
        // screen y, so the snapshot starts over the cell vertically.
        params.setMargins(location[0], location[1] - parentLocation[1], 0, 0);
        parent.addView(floatingView, params);
        return floatingView;
    }

    /**
     * 创建平移动画
     *
     * @param toX 结束X
     * @param toY 结束Y
     */
    private TranslateAnimation createSlideAnimation(float toX, float toY)
    {
        // Starts from the view's own place and moves by absolute pixel deltas. fillAfter keeps the
        // snapshot at its end point until the listener removes it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, toY);
        animation.setDuration(380);
        animation.setFillAfter(true);
        return animation;
    }

}
