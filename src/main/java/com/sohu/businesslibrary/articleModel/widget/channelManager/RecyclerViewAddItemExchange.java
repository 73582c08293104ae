/*
 * Moves a channel between the "my" and "more" sections of one channel list shown in a grid
 * RecyclerView, and animates a bitmap copy of the tapped cell flying to its new spot. Each public
 * entry point runs in the same order: find the section boundary and store it in insertPosition,
 * count the items of each type into myCount and moreCount, start the fly animation if the target
 * cell is on screen, then change the bean's type, relocate it in the list and notify the adapter.
 * The move step reads insertPosition, so the find step must run first. The RecyclerView must use a
 * GridLayoutManager and sit inside a ViewGroup that hosts the flying copy.
 */
package com.sohu.businesslibrary.articleModel.widget.channelManager;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.commonLib.utils.LogUtil;

import java.util.List;

import skin.support.widget.SkinCompatImageView;

public class RecyclerViewAddItemExchange {
    private RecyclerViewAddAdapter adapter;
    //myChannel插入位置
    public int insertPosition;
    /**
     * Set by findMorePosition; when false, moveMyToMoreAnimated skips the animation.
     */
    boolean foundMore = false;
    RecyclerView recyclerView;
    /**
     * Item counts of type MY and MORE, recomputed by countChannels before each animated move.
     */
    int myCount;
    int moreCount;
    int pendingIndex;

    /**
     * The adapter receives footer updates and move notifications, and the RecyclerView supplies
     * the layout manager and the animation host.
     */
    public RecyclerViewAddItemExchange(RecyclerViewAddAdapter adapter, RecyclerView recylerViewChannel) {
        this.adapter = adapter;
        this.recyclerView = recylerViewChannel;
    }

    private ImageView createDragImage(final ViewGroup animatingLayout, RecyclerView recyclerView, View view) {
        // Drops any stale cache so the snapshot is rebuilt from the view's current content; the
        // bitmap is created before the cache is disabled.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView dragImageView = new SkinCompatImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        dragImageView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);

        int[] locations = new int[2];
        //获取当前view在屏幕的坐标
        view.getLocationOnScreen(locations);
        //获取动画容器的坐标
        int[] parentLocations = new int[2];
        animatingLayout.getLocationOnScreen(parentLocations);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The left margin uses the raw screen x while the top subtracts the container's screen y,
        // so the copy lines up only if the container's left edge is at screen x 0; for example, a
        // view at screen y 900 in a container at y 300 gets a top margin of 600.
        layoutParams.setMargins(locations[0], locations[1] - parentLocations[1], 0, 0);
        animatingLayout.addView(dragImageView, layoutParams);

        return dragImageView;
    }

    /**
     * Scans from index 2 for the first MORETOP item and stores its index; if there is none,
     * insertPosition keeps whatever value it had before.
     */
    private int findMoreTopPosition(int fromPosition, List<ChannelBean> cacheList) {
        for (int i = 2; i < cacheList.size(); i++) {
            if (cacheList.get(i).getType() == ChannelBean.BelongChannel.MORETOP.getValue()) {
                //更多频道推荐首条位置
                this.insertPosition = i;
                break;
            }
        }
        // Example: with 10 items and MORETOP at index 8, the adapter's more footer is updated with
        // false.
        if (this.insertPosition == cacheList.size() - 2) {
            adapter.updateMoreFooter(false);
        }
        return this.insertPosition;
    }

    /**
     * 更多频道首条位置
     */
    private int findMorePosition(int fromPosition, List<ChannelBean> cacheList) {
        // Resets both results first, so a scan that finds nothing cannot leave a stale flag from
        // an earlier call.
        foundMore = false;
        insertPosition = fromPosition;
        for (int i = 2; i < cacheList.size(); i++) {
            if (cacheList.get(i).getType() == ChannelBean.BelongChannel.MORE.getValue()) {
                //更多频道首条位置
                insertPosition = i;
                foundMore = true;
                break;
            }
        }
        if (!foundMore) {
            // With no MORE item the channel is appended at the end, e.g. index 12 for a 12-item
            // list, and the footer is updated with true.
            insertPosition = cacheList.size();
            adapter.updateMoreFooter(true);
        }
        return insertPosition;
    }

    /**
     * Animates from the current spot (0 relative to self) to the given absolute pixel offsets, so
     * both arguments are the end deltas.
     */
    private TranslateAnimation createTranslateAnimation(float fromXDelta, float fromYDelta) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.ABSOLUTE, fromXDelta,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.ABSOLUTE, fromYDelta);
        // 200 × 1.9 gives 380 ms; fill-after keeps the copy at its end point until the listener
        // removes it.
        translateAnimation.setDuration((long) (200 * 1.9f));
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Items of any other type, such as MORETOP, are counted in neither total.
     */
    private void countChannels(List<ChannelBean> cacheList) {
        myCount = 0;
        moreCount = 0;
        for (ChannelBean channel : cacheList) {
            if (channel.getType() == ChannelBean.BelongChannel.MY.getValue()) {
                myCount++;
            } else if (channel.getType() == ChannelBean.BelongChannel.MORE.getValue()) {
                moreCount++;
            }
        }
    }

    /**
     * 从更多频道移到我的频道
     */
    private void moveMoreToMy(List<ChannelBean> list, int fromPosition) {
        // Example: from 9 with insertPosition 5, removing at 9 leaves index 5 unchanged, so the
        // channel lands at 5 and the adapter gets move(9, 5).
        ChannelBean channel = list.get(fromPosition);
        channel.setType(ChannelBean.BelongChannel.MY.getValue());
        list.remove(fromPosition);
        list.add(insertPosition, channel);
        LogUtil.logInfoWithTag("kami", "moveMoreToMy channel = " + channel.getName() + ",spm = " + channel.getDefSpm());
        adapter.notifyItemMoved(fromPosition, insertPosition);
    }

    private void moveMyToMore(List<ChannelBean> list, int fromPosition) {
        ChannelBean channel = list.get(fromPosition);
        channel.setType(ChannelBean.BelongChannel.MORE.getValue());
        list.remove(fromPosition);
        // The removed MY item sits before the boundary, so removing it shifts the first MORE item
        // down by one. Example: from 2 with MORE starting at 10, the channel goes to 9. With no
        // MORE item, insertPosition equals the old size, so this appends.
        list.add(insertPosition - 1, channel);
        LogUtil.logInfoWithTag("kami", "moveMyToMore channel = " + channel.getName() + ",spm = " + channel.getDefSpm());
        adapter.notifyItemMoved(fromPosition, insertPosition - 1);
    }

    /**
     * toX and toY are in the RecyclerView's child coordinates; the deltas are taken from
     * flyToView's own left and top.
     */
    private void animateFlyTo(RecyclerView recyclerView, final View flyToView, float toX, float toY) {
        ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
        final View dragImageView = createDragImage(viewGroup, recyclerView, flyToView);

        TranslateAnimation translateAnimation = createTranslateAnimation(toX - flyToView.getLeft(), toY - flyToView.getTop());
        // Hides the real cell so that only the flying copy is seen until the animation ends.
        flyToView.setVisibility(View.INVISIBLE);
        dragImageView.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //删除复制出来的拖动View
                viewGroup.removeView(dragImageView);
                // Restores visibility only if it is still INVISIBLE, so a visibility change made
                // elsewhere in the meantime is kept.
                if (flyToView.getVisibility() == View.INVISIBLE) {
                    flyToView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void moveMoreToMyAnimated(View dragView, List<ChannelBean> list, int fromPosition) {
        this.findMoreTopPosition(fromPosition, list);
        countChannels(list);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        // Example: spanCount 4 and myCount 8 give remainder 0, so the target is the view at
        // position 5 shifted down by one item height; otherwise the target is one item width to
        // the right of the item just before the boundary.
        if (myCount % spanCount == 0) {
            View previousMyLastView = layoutManager.findViewByPosition(myCount - 3);
            // The animation runs only when the target view is a current child of the list; the
            // data move below always runs.
            if (recyclerView.indexOfChild(previousMyLastView) >= 0) {
                int toX = previousMyLastView.getLeft();
                int toY = previousMyLastView.getTop() + dragView.getHeight();
                //飞到指定位置(last position)
                animateFlyTo(recyclerView, dragView, toX, toY);
            }
        } else {
            View _to = layoutManager.findViewByPosition(insertPosition - 1);
            if (recyclerView.indexOfChild(_to) >= 0) {
                int toX = _to.getLeft() + dragView.getWidth();
                int toY = _to.getTop();
                //飞到指定位置(last position + lastPosition width)
                animateFlyTo(recyclerView, dragView, toX, toY);
            }
        }
        moveMoreToMy(list, fromPosition);
    }

    public void moveMyToMoreAnimated(View dragView, List<ChannelBean> list, int fromPosition) {
        this.findMorePosition(fromPosition, list);
        countChannels(list);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The target is the first MORE item's cell; when there is none, foundMore is false and no
        // animation plays.
        View _to = layoutManager.findViewByPosition(insertPosition);
        if (recyclerView.indexOfChild(_to) >= 0) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int toX = _to.getLeft();
            int toY = _to.getTop();
            //飞到指定位置(last position)
            if (myCount % spanCount == 1) {
                //调整toY
                toY = toY - dragView.getHeight();
            }
            if (foundMore) {
                animateFlyTo(recyclerView, dragView, toX, toY);
            }
        }
        moveMyToMore(list, fromPosition);
    }
}
