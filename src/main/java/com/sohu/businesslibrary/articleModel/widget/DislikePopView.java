/*
 * Popup for disliking or reporting a feed item. It holds a grid of filter-word cells, a dislike
 * button that stays disabled until a cell is selected, an optional report row, and up and down
 * arrows that point at the anchor. The constructor inflates the layout, builds one
 * DiskCheckTextView per non-blank word and wires every listener. showPopup then places the panel
 * below or above the anchor based on its screen position. Selected grid positions are kept in
 * selectedPositions. The dislike click turns them into "type#name" strings joined by commas for
 * the callback and then calls complete.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.bean.FilterWordBean;
import com.sohu.businesslibrary.commonLib.skin.inflaters.views.SkinCompatDiskCheckTextView;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.switchproxy.AllGraySwitchProxy;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.button.UIButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DislikePopView implements View.OnTouchListener {
    private Context context;
    private ImageView arrowUp, arrowDown;
    private GridView gridView;
    private UIButton dislikeButton;
    private MAdapter adapter;
    private View contentView;
    private PopupWindow popupWindow;
    private RelativeLayout dislikeLayout;
    private LinearLayout reportLayout;
    private List<FilterWordBean> filterWords;
    /**
     * Grid positions currently checked. Because it is a set, repeated clicks on one cell never add
     * it twice.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    private boolean showReport;

    /**
     * onDislikeSelected runs only when at least one word is selected, while complete runs after
     * every dislike click.
     */
    public  interface DislikePopViewComplete{
        void onDislikeSelected( String user_feedback);
        void complete();
    }



    /**
     * Short form with no report row and an articleType of -1.
     */
    public DislikePopView(Context context, List<FilterWordBean> list, final String id, final int ids, final String rec_detail, final int channelId, final DislikePopViewComplete mback) {
        this(context, list, id, ids, rec_detail, channelId, -1, false, mback);
    }
    /**
     * Edits the existing params object in place without calling setLayoutParams, so the change
     * relies on a later layout pass, such as showing the popup.
     */
    private static void setLeftMargin(View v, int l) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.leftMargin = l;
    }

    /**
     * Replaces the view's params with new RelativeLayout params of the same width and height and
     * top margin t, so the view must sit in a RelativeLayout.
     */
    public static void setTopMargin(View v, int t) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        layoutParams.setMargins(layoutParams.leftMargin, t, layoutParams.rightMargin, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams);
        v.setLayoutParams(params);
    }

    public void showPopup(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Both views are measured here because the arrow width and panel height are needed for
        // placement before the popup has been laid out.
        arrowDown.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dislikeLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int measureHeight = dislikeLayout.getMeasuredHeight();
        // Centres the arrow over the part of the anchor right of its left padding. For example, an
        // anchor at x=100 with paddingLeft 10 and width 50, and a 20px arrow, gives
        // 100+10+(50-10-20)/2 = 120.
        int xOffset = location[0] + anchor.getPaddingLeft() + (anchor.getMeasuredWidth() - anchor.getPaddingLeft() - arrowDown.getMeasuredWidth()) / 2;
        int yCenterOfScreen = DisplayUtil.getScreenSize().y / 2;

        // With clipping off, the window may extend past the screen bounds, and the panel is placed
        // by margins computed from screen coordinates.
        popupWindow.setClippingEnabled(false);

        // Anchors at or above the screen's vertical centre get the panel below them with the up
        // arrow. Lower anchors get it above them with the down arrow.
        if (location[1] <= yCenterOfScreen) {
            setLeftMargin(arrowUp, (int) (xOffset));

            int y = 0;
            if (showReport) {
                // With the report row, the panel starts at the anchor's bottom edge. Without it,
                // the panel starts 8dp below the anchor's vertical middle.
                y = location[1] + anchor.getHeight();
            } else {
                y = location[1] + anchor.getHeight() / 2 + DisplayUtil.dip2px(8);
            }
            setTopMargin(dislikeLayout, y);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            setLeftMargin(arrowDown, (int) xOffset);
            int y = 0;
            if (showReport) {
                // Uses the measured height so the panel's bottom sits 8dp below the anchor's top
                // with the report row, or 8dp above the anchor's middle without it.
                y = location[1] - measureHeight + DisplayUtil.dip2px(8);
            } else {
                y = location[1] - measureHeight + anchor.getHeight() / 2 - DisplayUtil.dip2px(8);
            }
            setTopMargin(dislikeLayout, y);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        }
        popupWindow.setOutsideTouchable(true);
    }

    public DislikePopView(Context context, List<FilterWordBean> list, final String id, final int ids, final String rec_detail, int channelId, final int articleType, boolean isShowReport, final DislikePopViewComplete mback) {
        this.context = context;
        showReport = isShowReport;
        // Inflated with a null parent because the view becomes the popup's content.
        contentView = LayoutInflater.from(context).inflate(R.layout.widge_pop_view, null);

        RelativeLayout dislike_parent_layout = (RelativeLayout) contentView.findViewById(R.id.dislike_parent_layout);
        dislikeLayout = (RelativeLayout) contentView.findViewById(R.id.dislikelayout);
        reportLayout = (LinearLayout) contentView.findViewById(R.id.report_layout);
        gridView = (GridView) contentView.findViewById(R.id.gridview);
        dislikeButton = (UIButton) contentView.findViewById(R.id.dislike_btn);
        dislikeButton.setEnabled(false);
        if(AllGraySwitchProxy.getInstance().isEnabled()) {
            dislikeButton.applyStyle(2, dislikeButton.getCurrentSize());
        }
        arrowUp = (ImageView) contentView.findViewById(R.id.arrow_up);
        arrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);

        // Full-screen and focusable, with the parent layout filling it so taps outside the panel
        // can be caught.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterWords = list;

        dislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow != null || popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // This local list shadows the field filterWords, which is therefore reached
                // through DislikePopView.this.
                List<String> filterWords = new ArrayList<>();
                if (selectedPositions != null) {
                    for (Integer position : selectedPositions) {
                        FilterWordBean bean = DislikePopView.this.filterWords.get(position);
                        // Each selection becomes "type#name", and selections are joined with
                        // commas. For example, two picks give "1#a,2#b".
                        filterWords.add(bean.type + "#" + bean.name);
                    }
                }
                String[] dislikes;
                if (filterWords.size() > 0) {
                    dislikes = filterWords.toArray(new String[filterWords.size()]);
                    if (mback != null) {
                        mback.onDislikeSelected(TextUtils.join(",", dislikes));
                    }
                }
                if (mback != null) {
                    mback.complete();
                }


            }
        });

        // Consumes every touch on the panel so it never reaches the parent layout's listener,
        // which would dismiss the popup.
        dislikeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        dislike_parent_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Only ACTION_DOWN dismisses the popup. Returning true for every event stops
                // events from going further.
                if (action == MotionEvent.ACTION_DOWN) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });

        this.filterWords = list;
        ArrayList<DiskCheckTextView> textViews = new ArrayList<>();
        for (FilterWordBean bean : list) {
            // Words with a null or blank name get no cell, so the grid can have fewer cells than
            // list has entries.
            if (null == bean.name || "".equals(bean.name.trim())) {
                continue;
            }
            SkinCompatDiskCheckTextView tmp = new SkinCompatDiskCheckTextView(context);
            tmp.setText(bean.name);
            tmp.setPadding(DisplayUtil.dip2px(5), 0, DisplayUtil.dip2px(5), 0);
            tmp.setGravity(Gravity.CENTER);
            tmp.setSingleLine();
            tmp.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tmp.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(34)));
            // When the all-gray switch is on, the checked colour becomes a gray text level instead
            // of the cell's default. The dislike button is restyled the same way in the
            // constructor.
            if(AllGraySwitchProxy.getInstance().isEnabled()) {
                tmp.setCheckedColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
            }
            textViews.add(tmp);
        }
        adapter = new MAdapter(textViews);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell's own touch listener has already flipped its state on touch-down, so
                // isChecked returns the state after this click.
                DiskCheckTextView textView = (DiskCheckTextView) gridView.getChildAt(position);
                if (textView.isChecked()) {
                    selectedPositions.add(position);
                } else {
                    selectedPositions.remove(position);
                }

                // The button is enabled exactly while at least one position is selected.
                if (selectedPositions != null && selectedPositions.size() > 0) {
                    dislikeButton.setEnabled(true);
                } else {
                    dislikeButton.setEnabled(false);
                }
            }


        });

        if (isShowReport) {
            reportLayout.setVisibility(View.VISIBLE);
            reportLayout.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the popup first, then opens the page ActionUtils maps to code 8
                    // with the topic id, recommendation reason and article type in the bundle.
                    popupWindow.dismiss();

                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", id);
                    bundle.putInt("articleRecReason", ids);
                    bundle.putInt("articleType", articleType);
                    ActionUtils.openPageWithBundle(DislikePopView.this.context, 8, bundle);

                }
            });

        }

        popupWindow.setTouchable(true);
    }

    public static void release() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
