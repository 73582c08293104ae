/*
 * Shows a full-screen popup where the user ticks filter-word labels in a grid and then reports a
 * dislike for an article. The constructor inflates the layout and builds one label for each filter
 * word that has a non-blank name. It also wires the grid so the dislike button is enabled only
 * while something is ticked. On click, the button sends the ticked words as a DisLikeLogBean
 * through ReportUtil and then calls the callback. showPopupAt must be called afterwards: it places
 * the panel and its arrow above or below the target view, depending on which half of the screen
 * the target is in.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.graphics.Point;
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

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.LabelGridAdapter;
import com.sohu.quicknews.articleModel.bean.FilterWordBean;
import com.sohu.quicknews.commonLib.callback.ActiveStateListener;
import com.sohu.quicknews.commonLib.mode.DisplayModeManager;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatDiskCheckTextView;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.bean.DisLikeLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.uilib.widget.button.UIButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DislikePopup implements View.OnTouchListener {

    /**
     * After the constructor runs, this holds only the words that got a label, in grid order, so
     * grid position i always maps to filterWords.get(i).
     */
    private List<FilterWordBean> filterWords;
    private boolean showReport;

    public interface DislikeCallback {
        void onSuccess();
        void onFailure(String msg);

    }

    private View popupView;

    private Context context;

    private PopupWindow popupWindow;

    private ImageView arrowDown;
    private ImageView arrowUp;
    private RelativeLayout dislikeLayout;
    private GridView gridView;
    private UIButton dislikeButton;
    private LinearLayout reportLayout;

    private LabelGridAdapter gridAdapter;

    /**
     * Grid positions that are currently ticked. The grid item listener writes them and the dislike
     * button reads them. Because this is a HashSet, the reported words come out in no fixed order.
     */
    private Set<Integer> selectedPositions = new HashSet<>();


    public DislikePopup(Context context, List<FilterWordBean> filterWordBeans,
                        String topicId,
                        int articleRecReason,
                        String newsId,
                        int commentType,
                        int articleType,
                        boolean showReport,
                        DislikeCallback dislikeCallback) {
        this.context = context;
        this.showReport = showReport;
        // Inflated without a parent; the PopupWindow below is the container. Both of its sizes are
        // MATCH_PARENT, so the popup covers the screen and parentLayout receives the taps that
        // land outside the panel.
        popupView = LayoutInflater.from(this.context).inflate(R.layout.widge_pop_view, null);
        RelativeLayout parentLayout = popupView.findViewById(R.id.dislike_parent_layout);
        dislikeLayout = popupView.findViewById(R.id.dislikelayout);
        reportLayout = popupView.findViewById(R.id.report_layout);
        gridView = popupView.findViewById(R.id.gridview);
        dislikeButton = popupView.findViewById(R.id.dislike_btn);
        // Starts disabled; the grid item listener enables it once at least one label is ticked.
        dislikeButton.setEnabled(false);
        if (DisplayModeManager.getInstance().isSpecialMode()) {
            dislikeButton.applyStyle(2, dislikeButton.getCurrentSize());
        }
        arrowUp = popupView.findViewById(R.id.arrow_up);
        arrowDown = popupView.findViewById(R.id.arrow_down);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);

        this.filterWords = filterWordBeans;

        dislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null ||
                        popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Each ticked word is reported as type and name joined by "#"; for example, type 1
                // with name "abc" becomes "1#abc".
                ArrayList<String> strings = new ArrayList<>();

                if (selectedPositions != null) {
                    for (Integer integer : selectedPositions) {
                        FilterWordBean filterWord = filterWords.get(integer.intValue());
                        strings.add(filterWord.type + "#" + filterWord.name);
                    }
                }
                // With nothing ticked the array stays null rather than empty; the button is
                // disabled in that state anyway.
                String[] stringArray = null;
                if (strings.size() > 0) {
                    stringArray = new String[strings.size()];
                    strings.toArray(stringArray);
                }
                // isOut is true only when articleRecReason is exactly 2.
                boolean isOut = (articleRecReason == 2);
                DisLikeLogBean disLikeLogBean = new DisLikeLogBean(topicId, isOut, stringArray, commentType,  newsId);
                // Both listener branches call onSuccess, so the caller hears back once ReportUtil
                // invokes either branch.
                ReportUtil.getInstance().reportDisLike(disLikeLogBean, new ActiveStateListener() {
                    @Override
                    public void onActive() {
                        dislikeCallback.onSuccess();
                    }

                    @Override
                    public void onInactive() {
                        dislikeCallback.onSuccess();
                    }
                });

            }
        });
        // Consumes every touch inside the panel, so those touches never reach parentLayout's
        // listener and never dismiss the popup.
        dislikeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Any ACTION_DOWN on the full-screen parent outside the panel closes the popup. Returning
        // true consumes the rest of the gesture as well.
        parentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN &&
                        (popupWindow != null && popupWindow.isShowing())) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });


        this.filterWords = filterWordBeans;
        final ArrayList<DiskCheckTextView> diskCheckTextViews = new ArrayList<>();
        final List<FilterWordBean> shownWords = new ArrayList<>();
        // Words whose name is null or only whitespace get no label and are left out of shownWords;
        // this keeps label indices and word indices in step.
        for (FilterWordBean filterWord : filterWords) {
            if (filterWord.name == null || "".equals(filterWord.name.trim())) {
                continue;
            }
            DiskCheckTextView diskCheckTextView = new SkinCompatDiskCheckTextView(context);
            diskCheckTextView.setText(filterWord.name);
            diskCheckTextView.setPadding(DensityUtils.dp2px(5.0F), 0, DensityUtils.dp2px(5.0F), 0);
            diskCheckTextView.setGravity(Gravity.CENTER);
            diskCheckTextView.setSingleLine();
            diskCheckTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            // The label is a GridView child, so it needs AbsListView.LayoutParams; it fills the
            // cell width and is 34dp tall.
            diskCheckTextView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(34.0F)));
            if (DisplayModeManager.getInstance().isSpecialMode()) {
                diskCheckTextView.setCheckedColor(SkinResources.getColor(R.color.cl_text_level2));
            }
            diskCheckTextViews.add(diskCheckTextView);
            shownWords.add(filterWord);
        }


        // Swaps in the filtered list so the button's filterWords.get(position) lines up with the
        // grid. Otherwise a skipped blank word would shift every later index by one.
        this.filterWords = shownWords;
        gridAdapter = new LabelGridAdapter(diskCheckTextViews);

        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The label's own checked state decides whether the position is added or removed.
                // The button is then enabled exactly when the set is non-empty.
                if (((DiskCheckTextView) view).isChecked()) {
                    selectedPositions.add(position);
                } else {
                    selectedPositions.remove(position);
                }
                if (selectedPositions != null && selectedPositions.size() > 0) {
                    dislikeButton.setEnabled(true);
                } else {
                    dislikeButton.setEnabled(false);
                }
            }
        });

        // The report entry is shown only when showReport is set. Clicking it closes the popup and
        // routes to page 8 with topicId, articleRecReason and articleType in a Bundle.
        if (showReport) {
            reportLayout.setVisibility(View.VISIBLE);
            reportLayout.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", topicId);
                    bundle.putInt("articleRecReason", articleRecReason);
                    bundle.putInt("articleType", articleType);
                    UriRouter.openPageWithBundle(DislikePopup.this.context, 8, bundle);
                }
            });
        }
        popupWindow.setTouchable(true);
    }

    /**
     * Short form: articleType is -1 and there is no report entry.
     */
    public DislikePopup(Context context, List<FilterWordBean> filterWordBeans, String topicId, int articleRecReason, String newsId, int commentType,
                        DislikeCallback dislikeCallback) {
        this(context, filterWordBeans, topicId, articleRecReason, newsId, commentType, -1, false, dislikeCallback);
    }

    public static void doNothing() {

    }

    /**
     * Computes positions from the target's on-screen location and measured sizes, sets margins on
     * the arrow and the panel, and then shows the window at (0,0) over the whole screen.
     */
    public void showPopupAt(View targetView) {
        int[] targetViewLocation = new int[2];

        targetView.getLocationOnScreen(targetViewLocation);

        arrowDown.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dislikeLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int measuredHeight = dislikeLayout.getMeasuredHeight();

        // Arrow x that centres the arrow over the target's content. For example, left 100,
        // paddingLeft 10, width 60 and arrow width 20 give 100+10+(60-10-20)/2 = 125.
        int dislikeLan = targetViewLocation[0] + targetView.getPaddingLeft() +
                (targetView.getMeasuredWidth() - targetView.getPaddingLeft() - arrowDown.getMeasuredWidth()) / 2;

        Point point = DensityUtils.getScreenSize();

        int middleHeight = point.y / 2;

        // Clipping is turned off so margin-placed content near the edges is not cut by the window
        // bounds.
        popupWindow.setClippingEnabled(false);
        int yPos;
        // A target whose top is below mid-screen gets the panel above it with the down arrow;
        // otherwise the panel goes below with the up arrow. For example, on a 2000px screen with
        // the target top at 1500, a 400px panel and 8dp = 24px, the showReport case gives yPos =
        // 1500-400+24 = 1124.
        if (targetViewLocation[1] > middleHeight) {
            setLeftMargin(arrowDown, dislikeLan);
            if (showReport) {
                yPos = targetViewLocation[1] - measuredHeight + DensityUtils.dp2px(8.0F);
            } else {
                yPos = targetViewLocation[1] - measuredHeight + targetView.getHeight() / 2 - DensityUtils.dp2px(8.0F);

            }
            setTopMargin(dislikeLayout, yPos);
            // The window itself is anchored at (0,0); the panel's place comes only from the
            // margins set above, so those must be set before this call.
            popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, 0, 0);
        } else {
            setLeftMargin(arrowUp, dislikeLan);
            if (showReport) {
                yPos = targetViewLocation[1] + targetView.getHeight();
            } else {
                yPos = targetViewLocation[1] + targetView.getHeight() / 2 + DensityUtils.dp2px(8.0F);
            }
            setTopMargin(dislikeLayout, yPos);

            popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, 0, 0);
        }
        popupWindow.setOutsideTouchable(true);


    }

    /**
     * Changes the existing params object in place. It is called before showAtLocation, so the
     * value is already set when the window is first laid out. The view's params must be
     * MarginLayoutParams, or the cast fails.
     */
    private static void setLeftMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = margin;
    }

    /**
     * Builds fresh RelativeLayout params from the old ones. Width, height and the left and right
     * margins are kept, the top margin is replaced and the bottom margin is set to 0; the new
     * object is then assigned so the view lays out again.
     */
    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, topMargin, marginLayoutParams.rightMargin, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns false, so no touch is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
