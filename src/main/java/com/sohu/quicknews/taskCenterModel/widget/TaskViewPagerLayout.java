/*
 * Wraps a TaskViewPager with a row of page indicator dots and sizes it to fit the number of
 * entrances. setData returns early when the new list serialises to the same MD5 as the current
 * one. Otherwise it picks a height, a padding and a per-page item count, hands them to the pager,
 * rebuilds the dots when more than one page is needed and records the entrance ids. On every page
 * selection the listener stores the position, reports exposure of that page's ids and highlights
 * the matching dot. reportExposure relies on the columnCount and entranceIds left by the last
 * setData.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.reportModel.bean.DyncBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.bean.TaskEntranceConfigBean;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatImageView;

public class TaskViewPagerLayout extends RelativeLayout {
    private Context context;

    public TaskViewPager taskViewPager;
    private LinearLayout dotLayout;

    /**
     * Items per page; setData overwrites it, and reportExposure uses it to slice the ids page by
     * page.
     */
    private int columnCount = 8;
    private List<ImageView> dotViews = new ArrayList<>();
    private List<TaskEntranceConfigBean> entrances;
    /**
     * Entrance ids as strings in list order, rebuilt by every setData that gets past the early
     * return; exposure reports take sublists of it.
     */
    public ArrayList<String> entranceIds = new ArrayList<>();
    /**
     * Last selected page; setCurrentPosition changes only this field and does not move the pager.
     */
    public int currentPosition = 0;

    public TaskViewPagerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public TaskViewPagerLayout(Context context) {
        this(context, null);
    }

    public TaskViewPagerLayout(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    private void initViews() {
        // Inflating with this layout as root attaches the content directly, so the views found
        // below are its children.
        View view = LayoutInflater.from(context).inflate(R.layout.task_viewpage_layout, this);
        taskViewPager = view.findViewById(R.id.task_viewpager);
        dotLayout = view.findViewById(R.id.dot_layout);

        taskViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                reportExposure(position);

                // Dot indexes match page indexes, so only the selected page's dot gets the pressed
                // drawable.
                if (dotViews != null && dotViews.size() > 0) {
                    for (int j = 0; j < dotViews.size(); j++) {
                        if (j == position) {
                            dotViews.get(j).setImageResource(R.drawable.shape_card_strip_press);
                        } else {
                            dotViews.get(j).setImageResource(R.drawable.shape_card_strip_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    public void setData(List<TaskEntranceConfigBean> entrances) {
        {
            // Compares MD5 digests of the JSON forms of the old and new lists; an identical list
            // returns here and leaves the layout, dots and ids untouched.
            String s0 = StringUtil.md5(JSON.toJSONString(this.entrances));
            String s1 = StringUtil.md5(JSON.toJSONString(entrances));
            if(s1.equals(s0)) {
                return;
            }
        }

        this.entrances = entrances;
        LayoutParams params = (LayoutParams)this.taskViewPager.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height steps: 80dp for up to 2 entrances, 102dp for 3 to 5 and 184dp above that.
        if(entrances.size() <= 2) {
            params.height = DensityUtils.dp2px(80);
        }else if(entrances.size() <= 5) {
            params.height = DensityUtils.dp2px(102);
        }else {
            params.height = DensityUtils.dp2px(184);
        }
        this.taskViewPager.setLayoutParams(params);
        // The 16dp top and bottom padding is applied only above 2 entrances; smaller lists keep
        // whatever padding the pager already has.
        if(entrances.size() > 2) {
            this.taskViewPager.setPadding(this.taskViewPager.getPaddingLeft(), DensityUtils.dp2px(16), this.taskViewPager.getPaddingRight(), DensityUtils.dp2px(16));
        }
        // Per-page count: up to 2 entrances give 4, exactly 5 or more than 8 give 10, and 4 or 6
        // to 8 give 8. A list of 3 matches no branch and keeps the previous value, which is 8 at
        // first.
        if(entrances.size() <= 2) {
            columnCount = 4;
        }else if(entrances.size() == 5 || entrances.size() > 8){
            columnCount = 10;
        }else if(entrances.size() >= 4 && entrances.size() <= 8){
            columnCount = 8;
        }
        // Ceiling division: 12 entrances at 10 per page give ceil(1.2) = 2 pages, and 8 entrances
        // at 8 per page give 1.
        int pageSize = (int) Math.ceil(entrances.size()*1.0f / columnCount);
        this.taskViewPager.setEntrances(entrances, pageSize, columnCount);

        // Dots are rebuilt only for more than one page; with a single page, any older dots stay in
        // dotViews but the row is hidden.
        if(pageSize > 1) {
            addDots(pageSize);
            dotLayout.setVisibility(View.VISIBLE);
        }else{
            dotLayout.setVisibility(View.GONE);
        }

        collectEntranceIds();
    }

    private void collectEntranceIds() {
        entranceIds.clear();
        for (int i = 0; i < entrances.size(); i++) {
            TaskEntranceConfigBean configBean = entrances.get(i);
            entranceIds.add(""+configBean.id);
        }
    }


    private void addDots(int pageSize) {
        // Previous dots are removed first so that repeated calls do not stack them.
        for (ImageView oldDot : dotViews) {
            dotLayout.removeView(oldDot);
        }
        dotViews.clear();
        for(int i = 0; i < pageSize; i++) {
            SkinCompatImageView iv = new SkinCompatImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(params);
            iv.setPadding(0,0, DensityUtils.dp2px(4),0);
            // The first dot starts highlighted; later changes come from onPageSelected.
            if(i == 0) {
                iv.setImageResource(R.drawable.shape_card_strip_press);
            }else {
                iv.setImageResource(R.drawable.shape_card_strip_normal);
            }
            dotLayout.addView(iv);
            dotViews.add(iv);
        }
    }

    public void reportExposure(int currentItem) {
        final int total = entrances==null?0:entrances.size();
        // The second value is a count, not an end index: with 12 entries at 10 per page, page 1
        // gives fromIndex 10 and count 12 - 10 = 2, selecting ids 10 and 11.
        int fromIndex = currentItem*columnCount;
        int toIndex = (currentItem+1)*columnCount>total?total-currentItem*columnCount:columnCount;
        List<String> subIds = entranceIds.subList(fromIndex, fromIndex+toIndex);
        DyncBean dyncBean = new DyncBean();
        // Sends element 12 with an empty id and this page's entrance ids as the exposure list.
        dyncBean.element = 12;
        dyncBean.id = "";
        String[] ids = new String[subIds.size()];
        dyncBean.expActall = subIds.toArray(ids);
        ReportUtil.getInstance().reportDync(dyncBean, null, new String[]{});
        LogUtil.error("dev", "埋点成功");
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
