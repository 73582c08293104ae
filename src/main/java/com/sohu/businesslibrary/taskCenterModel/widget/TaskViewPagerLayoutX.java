/*
 * Shows a paged grid of entry items with a row of page dots below it. setData sizes the pager,
 * decides how many items go on a page, builds the pages through TaskViewPagerX.fillPages and
 * rebuilds the dots. The page-change listener then highlights the selected dot and tracks
 * currentPosition. setPvId must be called before setData, because the id reaches the grid adapters
 * only when pages are built. A page-view event is sent at most once per instance, on the first
 * page selection.
 */
package com.sohu.businesslibrary.taskCenterModel.widget;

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
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.CipherUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.lib_annotation.annotation.SkinCustomView;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatImageView;

@SkinCustomView
public class TaskViewPagerLayoutX extends RelativeLayout {

    public TaskViewPagerX viewPager;
    private LinearLayout dotLayout;
    public int currentPosition = 0;
    /**
     * Items per page. The value carries over between setData calls: it starts at 8 and changes
     * only when one of the size branches in setData matches.
     */
    private int pageSize = 8;
    private List<ImageView> dotViews = new ArrayList<>();
    private static final String TAG = "TaskViewPagerLayoutX";
    private String pvId;
    private Context context;
    /**
     * Set after the first report, so reportPv sends at most once for this view's lifetime; nothing
     * resets it.
     */
    private boolean pageReported;

    /**
     * The last list shown, compared with new data in setData so identical updates are skipped.
     */
    private List<KingKongBean.ContentBean> contentBeans;

    public TaskViewPagerLayoutX(Context context) {
        this(context, null);
    }

    public TaskViewPagerLayoutX(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskViewPagerLayoutX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.task_viewpage_layout_x, this);
        viewPager = convertView.findViewById(R.id.task_viewpager);
        dotLayout = (LinearLayout) convertView.findViewById(R.id.dot_layout);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The report fires on page selection, not in setData, so a grid that is never
                // swiped sends no event.
                reportPv();
                currentPosition = position;
                if (dotViews != null && dotViews.size() > 0) {
                    for (int i = 0; i < dotViews.size(); i++) {
                        if (i == position) {
                            dotViews.get(i).setImageResource(R.drawable.shape_card_strip_press);
                        } else {
                            dotViews.get(i).setImageResource(R.drawable.shape_card_strip_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pageIndex) {
            }
        });
    }

    /**
     * Dot 0 starts highlighted to match the pager's first page. The dots are kept in dotViews so
     * onPageSelected can index them by page position.
     */
    private void addDots(int dotCount) {
        for (int i = 0; i < dotCount; i++) {
            ImageView dot = new SkinCompatImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            dot.setLayoutParams(params);
            dot.setPadding(0, 0, DisplayUtil.dp2px(4), 0);

            if (i == 0) {
                dot.setImageResource(R.drawable.shape_card_strip_press);
            } else {
                dot.setImageResource(R.drawable.shape_card_strip_normal);
            }

            dotLayout.addView(dot);
            dotViews.add(dot);
        }
    }

    private void reportPv(){
        if(!pageReported){
            DataAnalysisUtil.sendEventExt("9091", DataAnalysisUtil.createBuryPoint("my", "9093", "1", pvId), "");
            pageReported = true;
        }
    }

    /**
     * 根据数据分页显示
     * 不超过2项时，每页4个
     * 5项或超过8项时，每页10个
     * 4到8项（5项除外）时，每页8个
     * 每行显示每页数量的一半
     * @param datas
     */
    public void setData(List<KingKongBean.ContentBean> datas) {
        // Both lists are serialized to JSON and hashed. Equal digests mean the content is
        // unchanged, so the pages and dots are left as they are.
        String nowSign = CipherUtil.digest(JSON.toJSONString(contentBeans));
        String sign = CipherUtil.digest(JSON.toJSONString(datas));
        if (sign.equals(nowSign)){
            return;
        }
        this.contentBeans = datas;

        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height steps with the item count: up to 2 items gets 80dp, 3 to 5 items gets 102dp,
        // and more than 5 gets 184dp.
        if (datas.size()<=2){
            params.height = DisplayUtil.dp2px(80);
        }else if (datas.size()<=5){
            params.height = DisplayUtil.dp2px(102);
        }else{
            params.height = DisplayUtil.dp2px(184);
        }
        viewPager.setLayoutParams(params);

        if (datas.size()>2){
            viewPager.setPadding(viewPager.getPaddingLeft(), DisplayUtil.dp2px(16), viewPager.getPaddingRight(), DisplayUtil.dp2px(16));
        }

        // For example, 5 items give pageSize 10, 7 items give 8 and 12 items give 10. With exactly
        // 3 items no branch matches, so pageSize keeps its earlier value, which is 8 on the first
        // call.
        if (datas.size()<=2){
            pageSize = 4;
        }else if (datas.size()==5 || datas.size()>8){
            pageSize = 10;
        }else if (datas.size()>=4 && datas.size()<=8){
            pageSize = 8;
        }

        // Rounds up so a partial page still counts: 12 items at 10 per page give ceil(1.2) = 2
        // pages, while 9 items at 10 per page give 1.
        int pageCount = (int) Math.ceil(datas.size() * 1f / pageSize);
        viewPager.fillPages(datas, pageCount, pageSize);
        // Old dots are removed before new ones are added. Dots appear only with two or more pages,
        // which with these page sizes means more than 10 items.
        dotLayout.removeAllViews();
        dotViews.clear();
        if (pageCount > 1) {
            addDots(pageCount);
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            dotLayout.setVisibility(View.GONE);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only the field changes; the pager and the dots do not move.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setPvId(String pvId){
        this.pvId = pvId;
        viewPager.setPvId(pvId);
    }
}
