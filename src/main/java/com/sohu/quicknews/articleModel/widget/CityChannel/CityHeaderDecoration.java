package com.sohu.quicknews.articleModel.widget.CityChannel;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.articleModel.adapter.ItemSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws sticky group headers over a RecyclerView. Consecutive items with the same getItemIdAt
 * value form one group, and each id gets one cached, pre-measured header ViewHolder.
 */
public class CityHeaderDecoration extends RecyclerView.ItemDecoration {

    /*
     * ViewHolder cache
     */
    private Map<Long, RecyclerView.ViewHolder> viewHolderCache;

    /*
     * Reference to the adapter to retrieve the data for the headers
     */
    private ItemSource adapter;

    /**
     * When true, header height counts as 0: no space is reserved above items, and headers are
     * drawn over them.
     */
    private boolean overlayMode;

    private HeaderOffsetListener listener;

    public CityHeaderDecoration(ItemSource adapter, HeaderOffsetListener listener) {
        this(adapter, false, listener);
    }

    public CityHeaderDecoration(ItemSource adapter, boolean overlayMode, HeaderOffsetListener listener) {
        this.adapter = adapter;
        this.viewHolderCache = new HashMap<>();
        this.overlayMode = overlayMode;

        this.listener = listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items whose position is NO_POSITION, or that do not start a group, get no top offset.
        int position = parent.getChildAdapterPosition(view);

        int topMargin = 0;

        if (position != RecyclerView.NO_POSITION && isHeaderPosition(position)) {
            RecyclerView.ViewHolder headerViewHolder = getHeaderViewHolder(parent, position);
            //By default the header uses the height of the widget
            topMargin = getHeaderHeight(headerViewHolder.itemView);
        }

        outRect.set(0, topMargin, 0, 0);
    }

    /**
     * Clears the cached viewHolders so when onDraw is called the viewHolders are created again. If the adapter information has changed.
     */
    public void clearCache() {
        // The cache is keyed by group id, and a cached header is never rebound. After adapter data
        // changes, clear it, or the old header content stays for the same id.
        viewHolderCache.clear();
    }

    /**
     * @param x xpos
     * @param y ypos
     * @return The header view that is contained on the given positions, or null.
     */
    public View findHeaderViewAt(float x, float y) {
        // Hit-tests every cached header, including ones not drawn this frame. It uses the
        // translation from each header's last draw, with edges inclusive.
        for (RecyclerView.ViewHolder vh : viewHolderCache.values()) {
            View child = vh.itemView;

            float translationX = ViewCompat.getTranslationX(child);
            float translationY = ViewCompat.getTranslationY(child);
            if (x >= child.getLeft() + translationX
                    && x <= child.getRight() + translationX
                    && y >= child.getTop() + translationY
                    && y <= child.getBottom() + translationY) {
                return child;
            }
        }

        return null;
    }

    /**
     * Returns if a given child view position is a header.
     *
     * @param position the position of the child to be checked.
     * @return If the child of the given position is a header or not.
     */
    private boolean isHeaderPosition(int position) {
        // The first adapter position always starts a group.
        if (position == 0) {
            return true;
        }
        long currentHeaderId = adapter.getItemIdAt(position);
        long previousHeaderId = adapter.getItemIdAt(position - 1);
        //Retrieve the current and previous header ids. If they do not match, then the current is a header
        return currentHeaderId != previousHeaderId;
    }

    /**
     * Retrieve the ViewHolder for this header
     */
    private RecyclerView.ViewHolder getHeaderViewHolder(RecyclerView parent, int position) {
        long key = adapter.getItemIdAt(position);
        // A header is bound only once, with the first position its id was requested for.
        if (viewHolderCache.containsKey(key)) {
            return viewHolderCache.get(key);
        } else {
            RecyclerView.ViewHolder holder = adapter.createHolder(parent);
            View header = holder.itemView;
            adapter.bindHolder(holder, position);

            // Width is exact to the parent, less padding per the header's layout params. Height is
            // unspecified so the header takes its own height. It is laid out at 0,0 because
            // drawing positions it by canvas translation.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    header.getLayoutParams().height);

            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            viewHolderCache.put(key, holder);

            return holder;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //Initialize variables used in the loop outside of it
        View child;
        int adapterPos;

        int count = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            child = parent.getChildAt(layoutPos);
            adapterPos = parent.getChildAdapterPosition(child);

            // The first visible child always gets a header so the current group's header stays
            // pinned. Later children get one only when they start a new group.
            if (adapterPos != RecyclerView.NO_POSITION
                    && (layoutPos == 0 || isHeaderPosition(adapterPos))) {  //Draw the New headers if needed

                //Create and bind the viewHolder/View using the adapter
                RecyclerView.ViewHolder viewHolder = getHeaderViewHolder(parent, adapterPos);
                View header = viewHolder.itemView;

                c.save();

                final int left = child.getLeft();
                final int top = getHeaderTop(parent, child, header, adapterPos, layoutPos);
                // The canvas translation places the drawing. The view translation is stored so
                // findHeaderViewAt can hit-test where the header was last drawn.
                c.translate(left, top);

                //Use the header view to update and draw the UI
                header.setTranslationX(left);
                header.setTranslationY(top);
                header.draw(c);
                c.restore();
            }
        }
    }

    /**
     * Normally the header sits directly above its first child. For the top child it is pinned at
     * 0, unless the next group's header is close enough to push it up.
     */
    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = getHeaderHeight(header);
        int top = ((int) child.getY()) - headerHeight;
        if (layoutPos == 0) {
            final int count = parent.getChildCount();
            final long currentId = adapter.getItemIdAt(adapterPos);
            // find next view with header and compute the offscreen push if needed
            for (int i = 1; i < count; i++) {
                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (adapterPosHere != RecyclerView.NO_POSITION) {
                    long nextId = adapter.getItemIdAt(adapterPosHere);
                    if (nextId != currentId) {
                        final View next = parent.getChildAt(i);
                        // Example: header 40, next child at y 60, next header 40 gives 60 − 80 =
                        // −20, so the pinned header is drawn 20 px above the top.
                        final int offset = ((int) next.getY()) - (headerHeight + getHeaderViewHolder(parent, adapterPosHere).itemView.getHeight());
                        return offset < 0 ? offset : Math.max(0, top);
                    }
                }
            }
            // With no other group on screen, the header stays pinned at 0.
            top = Math.max(0, top);
        }

        return top;
    }

    private int getHeaderHeight(View header) {
        return overlayMode ? 0 : header.getHeight();
    }

    public interface HeaderOffsetListener {
        void onHeaderOffsetChanged(int offset);
    }

}
