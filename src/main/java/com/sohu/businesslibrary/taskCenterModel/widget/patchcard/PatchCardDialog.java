/*
 * Shows a bottom-sheet dialog that lists patch cards and is sized to two thirds of the screen
 * height. The constructor inflates the layout, wires the close and rule-link clicks, then sets the
 * heights. Cards arrive later through setCards or addCard, which create the adapter on first use
 * and attach it to the recycler only once. In guess-ticket mode the description and help icon are
 * hidden, and closing the dialog posts an RxBus event with the selected card's id, or a separate
 * event when none is selected.
 */
package com.sohu.businesslibrary.taskCenterModel.widget.patchcard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.businesslibrary.taskCenterModel.bean.PatchCard;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SingleClickHelper;

import java.util.ArrayList;
import java.util.List;

public class PatchCardDialog extends CommonBtmSheetDialog {
    private static final String TAG = "PatchCardDialog";
    private PatchCardAdapter adapter;
    private TextView descTextView;
    private ImageView closeImageView;
    private ImageView questionImageView;
    private SohuRecyclerView recyclerView;
    /**
     * Only the two-argument constructor sets this; the other constructors leave it false.
     */
    private boolean showGuessTicket;

    public PatchCardDialog(@NonNull Context context, boolean isShowGuessTicket) {
        super(context);
        // Assigned ahead of initView because initView hides views based on it.
        showGuessTicket = isShowGuessTicket;
        initView();
        initSize();
    }

    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new PatchCardAdapter(getContext());
        }
    }

    /**
     * Returns the first card whose isSelected flag is set, or null when the list is null, empty or
     * has no selected card; for example, with A unselected and B and C selected it returns B.
     */
    private PatchCard findSelectedCard(List<PatchCard> gcards) {
        if (gcards == null) {
            return null;
        }
        int len = gcards.size();
        for (int i = 0; i < len; i++) {
            PatchCard card = gcards.get(i);
            if (card.isSelected) {
                return card;
            }
        }
        return null;
    }

    /**
     * Peek height is the full screen height while the maximum is two thirds of it; for example, a
     * 2340 px screen gives 2340*2/3 = 1560 px, and integer division rounds down.
     */
    private void initSize() {
        int sh = DisplayUtil.getScreenHeight();
        int h = sh * 2 / 3;
        setPeekHeight(DisplayUtil.getScreenHeight());
        setMaxHeight(h);
    }

    private void initListeners() {
        SingleClickHelper.setOnClickListener(closeImageView, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps after the dialog is dismissed post nothing.
                if (isShowing()) {
                    if (showGuessTicket) {
                        // Reads the list last passed to setPatchCards. Type 107 carries the
                        // selected card's id, and type 110 is posted when no card is selected or
                        // the selected card's id is empty.
                        List<PatchCard> gcards = adapter.getPatchCards();
                        PatchCard selectCard = findSelectedCard(gcards);
                        if (selectCard != null && !TextUtils.isEmpty(selectCard.id)) {
                            BaseEvent event = new BaseEvent();
                            event.type = 107;
                            event.data = selectCard.id;
                            RxBus.getInstance().post(event);
                        } else {
                            BaseEvent event = new BaseEvent();
                            event.type = 110;
                            RxBus.getInstance().post(event);
                        }

                    }
                    dismiss();
                }
            }
        });
        SingleClickHelper.setOnClickListener(descTextView, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                // The rule page address is the app host prefix followed by a path from string
                // resources, and the page title is fixed.
                intent.putExtra("url",ServerHost.appUrl + getContext().getResources().getString(R.string.exchange_card_rule));
                intent.putExtra("title","卡券使用说明");
                getContext().startActivity(intent);
            }
        });
    }

    protected void initView() {
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        // Resource 0 means the window plays no animation of its own when it appears.
        window.setWindowAnimations(0);
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_patch_card, null);

        // Inflating with a null parent leaves the root without layout params, so defaults are
        // supplied before the height is overwritten below.
        if(null == popView.getLayoutParams()){
            popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            popView.measure(0,0);
        }

        ViewGroup.LayoutParams lp =  popView.getLayoutParams();
        // Fixes the content at two thirds of the screen height, the same cap that initSize sets as
        // the maximum.
        lp.height = DisplayUtil.getScreenHeight() * 2 / 3;
        popView.setLayoutParams(lp);
        setContentView(popView);

        // setContentView has placed the view inside a container, and making that container
        // transparent lets the layout's own background show through. Failures, such as a parent
        // that is not a ViewGroup, are only printed.
        try{
            ((ViewGroup)popView.getParent()).setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));
        }catch (Exception e){
            e.printStackTrace();
        }
        descTextView = (TextView) popView.findViewById(R.id.desc_tv);
        closeImageView = (ImageView) popView.findViewById(R.id.close_iv);
        questionImageView = (ImageView) popView.findViewById(R.id.question_icon);
        if (showGuessTicket) {
            descTextView.setVisibility(View.GONE);
            questionImageView.setVisibility(View.GONE);
        }
        recyclerView = (SohuRecyclerView) popView.findViewById(R.id.sohu_recycler_view);
        // The list is a fixed set, so pull-to-refresh and load-more are switched off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        initListeners();
    }

    /**
     * Appends one card to the list returned by the base adapter's getDataList, or to a new list
     * when that is null, then makes that list the adapter's card list and redraws every row.
     * hasObservers becomes true once a RecyclerView has the adapter set, so the adapter is
     * attached only on the first call.
     */
    public void addCard(PatchCard patchCard) {
        ensureAdapter();
        List<PatchCard> items = adapter.getDataList();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(patchCard);
        if (!adapter.hasObservers()) {
            recyclerView.setAdapter(adapter);
        }
        adapter.setPatchCards(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole card list with the caller's list, kept by reference, and redraws; like
     * addCard, it attaches the adapter on first use.
     */
    public void setCards(List<PatchCard> patchCards) {
        ensureAdapter();
        if (!adapter.hasObservers()) {
            recyclerView.setAdapter(adapter);
        }
        adapter.setPatchCards(patchCards);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Leaves guess-ticket mode off, so the description and help icon stay visible and closing
     * posts no event.
     */
    public PatchCardDialog(@NonNull Context context) {
        super(context);
        initView();
        initSize();
    }

    /**
     * Same as the one-argument form, but passes a theme resource to the base dialog.
     */
    public PatchCardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
        initSize();
    }

}
