/*
 * Shows a bottom-sheet list of patch cards sized from the screen height, with a close icon and a
 * link to the rules page. Callers pass cards through either setPatchCardData overload, which
 * creates the adapter on first use and attaches it to the recycler. In guess-ticket mode the
 * description and help icon are hidden, and closing the sheet posts an RxBus event. That event
 * carries the selected card's id, or a different tag is posted when no card is selected. Every
 * constructor runs initView before initData, and initView calls setListener once the views exist.
 */
package com.sohu.quicknews.taskCenterModel.widget.patchcard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.taskCenterModel.bean.PatchCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 补签卡
 */
public class PatchCardDialog extends CommonBtmSheetDialog {
    private static final String TAG = "PatchCardDialog";
    private TextView descTv;
    private ImageView closeIv;
    private ImageView questionIcon;

    private SohuRecyclerView recyclerView;
    //适用秒猜
    private boolean isShowGuessTicket;
    /**
     * Created lazily by createAdapterIfNone and stays null until a setPatchCardData overload runs.
     */
    private PatchCardAdapter patchCardAdapter;

    public PatchCardDialog(Context context,boolean guessTicket) {
        super(context);
        // Assigned before initView, because initView reads it to hide the description and help
        // icon; setting it afterwards would leave them visible.
        isShowGuessTicket = guessTicket;
        initView();
        initData();
    }

    /**
     * Leaves isShowGuessTicket at false, so the close icon only dismisses.
     */
    public PatchCardDialog(Context context){
        super(context);
        initView();
        initData();
    }


    public PatchCardDialog(Context context, int themeResId) {
        super(context,themeResId);
        initView();
        initData();

    }

    private void initData() {
        // Multiplying before dividing keeps the fraction: a 1920 px screen gives 1920*2/3 = 1280
        // px, whereas 2/3 alone is 0 in integer math. The sheet can grow to the full screen height
        // but opens at this peek height.
        int height = DisplayUtil.getScreenHeight()  *2/3;
        setContentHeight(DisplayUtil.getScreenHeight());
        setPeekHeight(height);
    }

    protected void initView() {
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        // A resource id of 0 sets no window animation.
        window.setWindowAnimations(0);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_patch_card,null);
        // Inflating with a null parent leaves the root without layout params, so default ones are
        // supplied before the height is overwritten below.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.measure(0, 0);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Fixes the content at two thirds of the screen, matching the peek height set in initData.
        params.height = DisplayUtil.getScreenHeight() *2/3;
        view.setLayoutParams(params);
        setContentView(view);

        try {
            // The parent exists only after setContentView. A null or non-ViewGroup parent throws
            // and is caught, which leaves that container's background unchanged.
            ViewGroup bottomSheet = ((ViewGroup)view.getParent());
            bottomSheet.setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));
        }catch (Exception e){
            e.printStackTrace();
        }
        descTv = view.findViewById(R.id.desc_tv);
        closeIv = view.findViewById(R.id.close_iv);
        questionIcon = view.findViewById(R.id.question_icon);
        if (isShowGuessTicket) {
            descTv.setVisibility(View.GONE);
            questionIcon.setVisibility(View.GONE);
        }
        recyclerView = view.findViewById(R.id.sohu_recycler_view);
        // Only a list handed over whole is shown, so load-more and pull-to-refresh are turned off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));

        setListener();
    }
    /**
     * Returns the first card whose isSelected flag is set. It returns null for a null list or when
     * no card is selected.
     */
    private PatchCard getSelectedCard(List<PatchCard> cards){
        if (cards ==null){
            return null;
        }
        int size = cards.size();
        for (int i = 0; i < size; i++) {
            PatchCard card = cards.get(i);
            boolean isSelected = card.isSelected;
            if (card.isSelected) {
                return card;
            }
        }
        return null;
    }
    private void setListener() {
        SingleClickHelper.click(closeIv, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In guess-ticket mode the selection is reported on close. It posts requestTag 110
                // with no data when no card with an id is selected, otherwise requestTag 107 with
                // the card id, the same tag the view holder posts when a box is checked.
                if (isShowing()){
                    if (isShowGuessTicket) {
                        List<PatchCard> cards = patchCardAdapter.getCards();
                        PatchCard selectedCard = getSelectedCard(cards);
                        if (selectedCard == null || TextUtils.isEmpty(selectedCard.id)) {
                            BaseEvent baseEvent = new BaseEvent();
                            baseEvent.requestTag = 110;
                            RxBus.getDefault().post(baseEvent);
                        }else {
                            BaseEvent baseEvent = new BaseEvent();
                            baseEvent.requestTag = 107;
                            baseEvent.data = selectedCard.id;
                            RxBus.getDefault().post(baseEvent);
                        }
                    }
                    dismiss();
                }
            }
        });
        SingleClickHelper.click(descTv, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                // The page URL is the host prefix joined with a path kept in string resources.
                intent.putExtra("url", ServerHost.host_app_1 + getContext().getResources().getString(R.string.exchange_card_rule));
                intent.putExtra("title", "卡券使用说明");
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
    /**
     * 赋值补签卡数据
     */
    public void setPatchCardData(List<PatchCard> data){
        createAdapterIfNone();
        // RecyclerView registers an observer on the adapter it is given, so hasObservers tells
        // whether this adapter is already attached and avoids setting it again on every call.
        if (!patchCardAdapter.hasObservers()) {
             recyclerView.setAdapter(patchCardAdapter);
        }
        // Shows the caller's list itself, not a copy, and redraws every row.
        patchCardAdapter.setCards(data);
        patchCardAdapter.notifyDataSetChanged();
    }
    public void setPatchCardData(PatchCard data){
        createAdapterIfNone();
        // Appends to the list the base adapter returns from getData, starting a new list when that
        // is null, and then makes that list the shown cards.
        List<PatchCard> patchCards = patchCardAdapter.getData();
        if (patchCards == null) {
            patchCards = new ArrayList<>();
        }
        patchCards.add(data);
        if (!patchCardAdapter.hasObservers()) {
             recyclerView.setAdapter(patchCardAdapter);
        }
        patchCardAdapter.setCards(patchCards);
        patchCardAdapter.notifyDataSetChanged();
    }

    private void createAdapterIfNone() {
        if (patchCardAdapter == null) {
            patchCardAdapter = new PatchCardAdapter(getContext());
        }
    }
}
