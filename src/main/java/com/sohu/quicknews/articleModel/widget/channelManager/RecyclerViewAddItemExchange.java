/*
 * Moves a channel between the MY and MORE sections of a grid list and animates the move. Each
 * click entry point first fills the shared fields: toposition comes from a scan for a section
 * marker, and mySize and moreSize from a count by type. It may then start the animation, and last
 * it calls a move method. That method changes the channel's type, moves it in the list and
 * notifies the adapter. The animation slides a bitmap copy of the tapped view, placed in the
 * RecyclerView's parent, while the real view is hidden; the copy is removed when the animation
 * ends.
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

public class RecyclerViewAddItemExchange {

    RecyclerView recylerViewChannel;
    private RecyclerViewAddAdapter recyclerView_add_adapter;


    public RecyclerViewAddItemExchange(RecyclerViewAddAdapter recyclerView_add_adapter,RecyclerView recylerViewChannel){
        this.recyclerView_add_adapter = recyclerView_add_adapter;
        this.recylerViewChannel = recylerViewChannel;

    }

    /**
     * Destination index, written by getClickMyToposition or getClickMoreToposition and read later
     * by the move methods, so the lookup must run before the move.
     */
    public int toposition ;
    /**
     * Counts of MORE and MY items, recomputed by initChannelSize on each click.
     */
    int moreSize;
    int mySize ;
    int maxHeight;
    boolean hasMore = false;

    /**
     * Finds the first MORE item from index 2 on; indices 0 and 1 are never checked. If there is no
     * MORE item, toposition becomes the list size and the adapter is told hasMoreChanged(true).
     */
    private int getClickMyToposition(int position, List<ChannelBean> list) {
        hasMore=false;

        toposition = position;
        for (int i = 2; i < list.size(); i++) {
            if (list.get(i).getType() == ChannelBean.BelongChannel.MORE.getValue()) {
                toposition = i;
                hasMore = true;
                break;
            }
        }

        if(!hasMore){
            toposition = list.size();
            recyclerView_add_adapter.hasMoreChanged(true);
        }
        return toposition;
    }

    /**
     * Takes the index of the first MORETOP item from index 2 on. If none is found, toposition
     * keeps whatever value it held before.
     */
    private int getClickMoreToposition(int position, List<ChannelBean> list) {

        //获取moretop偏移
        for (int i = 2; i < list.size(); i++) {
            if (list.get(i).getType() == ChannelBean.BelongChannel.MORETOP.getValue()) {
                toposition = i;
                break;
            }
        }


        // With 8 items and MORETOP at 6, exactly one entry follows the marker, so the adapter gets
        // hasMoreChanged(false).
        if (toposition == list.size() - 2) {
            recyclerView_add_adapter.hasMoreChanged(false);
        }
        return toposition;
    }

    /**
     * 初始化board_bar和more_bar的条数
     */
    private void initChannelSize(List<ChannelBean> list) {
        mySize = 0;
        moreSize = 0;
        for (ChannelBean item : list) {
            if (item.getType() == ChannelBean.BelongChannel.MY.getValue()) {
                mySize++;
            } else if (item.getType() == ChannelBean.BelongChannel.MORE.getValue()) {
                moreSize++;
            }

        }
    }

    /**
     * 移动栏目数据，从MY到More
     * @param list
     * @param position
     */
    private void moveMyToMore(List<ChannelBean> list, int position
    ) {

        ChannelBean channel = list.get(position);

        channel.setType(ChannelBean.BelongChannel.MORE.getValue());
        list.remove(position);
        // With the first MORE item at 6 and position 3, the removal shifts that item to 5, so
        // inserting at 5 makes the channel the first MORE entry. With no MORE item, toposition-1
        // is the end of the shortened list.
        list.add(toposition - 1, channel);
        LogUtil.d("kami","moveMyToMore channel = "+ channel.getName()+",spm = "+channel.getDefSpm());
        recyclerView_add_adapter.notifyItemMoved(position, toposition - 1);

    }
    /**
     * 移动栏目数据，从More移动到MY
     * @param list
     * @param position
     */
    private  void moveMoreToMy(List<ChannelBean> list, int position
    ) {
        ChannelBean channel = list.get(position);
        channel.setType(ChannelBean.BelongChannel.MY.getValue());
        list.remove(position);
        // The channel takes MORETOP's old index, for example 6, and pushes the marker to 7. This
        // index is right only when position lies after toposition, so the removal does not shift
        // it.
        list.add(toposition, channel);
        LogUtil.d("kami","moveMoreToMy channel = "+ channel.getName()+",spm = "+channel.getDefSpm());
        recyclerView_add_adapter.notifyItemMoved(position, toposition);
    }


    /**
     * 将myview移动到more区域，并移动数据
     *
     * @param view
     * @param list
     * @param position
     */
    public void clickMyChannel(View view, List<ChannelBean> list, int position) {
        getClickMyToposition(position, list);
        initChannelSize(list);

        RecyclerView recyclerView = recylerViewChannel;

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Returns null when the destination row is off screen or past the end of the list.
        // indexOfChild then yields -1 and the animation is skipped.
        View sourceView = manager.findViewByPosition(toposition);//取出view
        final RecyclerView finalRecyclerView = recyclerView;

        if (finalRecyclerView.indexOfChild(sourceView) >= 0 ) {
            View targetView = sourceView;
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            int targetX = targetView.getLeft();
            int targetY = targetView.getTop();
            // For example, with spanCount 4 and mySize 5 the remainder is 1, so the target is
            // moved up by one item height.
            if (mySize % spanCount == 1) {
                targetY -= view.getHeight();
            }

            // Without a MORE item, the data still moves but nothing is animated.
            if(hasMore){
                startAnimation(finalRecyclerView, view, targetX, targetY);
            }

        }

        // Runs after the target coordinates have been read, so they come from the layout as it was
        // before the move.
        moveMyToMore(list, position);

    }

    /**
     * 将moreview移动到myview区域，并移动数据
     *
     * @param view
     * @param list
     * @param position
     */
    public void clickMoreChannel(View view, List<ChannelBean> list, int position) {
        getClickMoreToposition(position, list);
        initChannelSize(list);

        RecyclerView recyclerView = recylerViewChannel;

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
        final RecyclerView finalRecyclerView = recyclerView;
        int spanCount = gridLayoutManager.getSpanCount();
        // When MY fills whole rows, for example 8 items with spanCount 4, the target is the view
        // at mySize-3 (index 5), shifted down by one item height.
        if (mySize % spanCount == 0) {
            int toPos = mySize - 3;
            View targetView = manager.findViewByPosition(toPos);
            if (finalRecyclerView.indexOfChild(targetView) >= 0) {
                int targetX = targetView.getLeft();
                int targetY = targetView.getTop() + view.getHeight();
                startAnimation(finalRecyclerView, view, targetX, targetY);
            }
        } else {
            // Otherwise the target is the slot one item width to the right of the item just before
            // MORETOP.
            View targetView = manager.findViewByPosition(toposition - 1);

            if (finalRecyclerView.indexOfChild(targetView) >= 0) {
                int targetX = targetView.getLeft() + view.getWidth();
                int targetY = targetView.getTop();
                startAnimation(finalRecyclerView, view, targetX, targetY);
            }
        }

        moveMoreToMy(list, position);


    }



    /**
     * 执行动画
     *
     * @param recyclerViewChannel
     * @param view
     * @param targetX
     * @param targetY
     */
    private void startAnimation(RecyclerView recyclerViewChannel, View view, float targetX, float targetY) {

        ViewGroup viewGroup = (ViewGroup) recyclerViewChannel.getParent();
        final ImageView mirrorView = addMirrorView(viewGroup, recyclerViewChannel, view);
        // TranslateAnimation ABSOLUTE values are offsets, so the target is made relative to the
        // view: target x 100 and left 300 give -200.
        Animation animation = getTranslateAnimator(targetX - view.getLeft(), targetY - view.getTop());

        // The real view stays hidden while the copy moves and is made visible again in
        // onAnimationEnd.
        view.setVisibility(View.INVISIBLE);

        mirrorView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewGroup.removeView(mirrorView);
                if (view.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

    }

    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        // The cache is rebuilt so the snapshot shows the view's current drawing.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new SkinCompatImageView(recyclerView.getContext());
        // The bitmap is copied before the cache is disabled, because disabling the cache releases
        // the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);


        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int[] parenetLocations = new int[2];
        parent.getLocationOnScreen(parenetLocations);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The left margin uses the raw screen x, while the top margin is the screen y minus the
        // parent's screen y.
        layoutParams.setMargins(locations[0], locations[1] - parenetLocations[1], 0, 0);

        parent.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    private TranslateAnimation getTranslateAnimator(float targetX, float targetY) {
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, targetX,
                Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, targetY);
        translateAnimation.setDuration(380L);
        // fillAfter holds the copy at its end point until the listener removes it.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }


}
