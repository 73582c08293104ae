/*
 * A row widget for choosing a guess ticket. It shows a hint line and, when tapped, opens a card
 * dialog that lists the tickets. setData stores the ticket list and derives two values from it:
 * how many entries are valid (status 1) and the index of the first valid one. setGuessTicketHint
 * reads those two values, so setData must come first. setOptionSelect records the caller's choice,
 * and the next tap uses the stored card id to mark which dialog card is selected.
 */
package com.sohu.quicknews.guessModel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.guessModel.bean.GuessTicketDetailBean;
import com.sohu.quicknews.taskCenterModel.bean.PatchCard;
import com.sohu.quicknews.taskCenterModel.widget.patchcard.PatchCardDialog;

import java.util.ArrayList;
import java.util.List;

public class GuessTicketOption extends LinearLayout {
    //控件开始
    TextView mTicketDetail;
    View mGuessTicketParent;
    /**
     * A new dialog is created on every tap. hideDialog only dismisses the most recent one.
     */
    PatchCardDialog mGuessTicketOptionDialog;
    //控件结束

    //数据开始
    private Context mContext;
    private int mBetCount;
    private boolean mIsBetInTicket;
    /**
     * Set through setOptionSelect. When the dialog is built, the card whose id equals this value
     * is marked selected.
     */
    public String mSelectedCardId;//表示规则卡选择的对应的Id
    /**
     * Counts the non-null entries with status 1. It is 0 when the list is null.
     */
    private int mValidGuessTicketSize;
    /**
     * Index of the first non-null entry with status 1. It is -1 when there is none or the list is
     * null.
     */
    private int mFirstValidGuessTicketPosition;
    private List<GuessTicketDetailBean> mGuessTicketDetailList;
    //数据结束

    //外部接口开始
    public onOptionClickListener mListener;
    //外部接口结束

    public GuessTicketOption(Context context) {
        super(context);
        // All three constructors inflate the layout into this view before init, because init looks
        // up the inflated children by id.
        mContext = context;
        inflate(context, R.layout.guess_ticket_option, this);
        init();
    }

    public GuessTicketOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.guess_ticket_option, this);
        init();
    }

    public GuessTicketOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.guess_ticket_option, this);
        init();
    }

    /**
     * Replaces the list and recomputes both derived values. Example: statuses [0, 1, 1] give a
     * valid size of 2 and a first valid position of 1.
     */
    public void setData(List<GuessTicketDetailBean> guessTicketDetailBeans) {
        mGuessTicketDetailList = guessTicketDetailBeans;
        setValidGuessTicketSize(guessTicketDetailBeans);
        setFirstValidGuessTicketPosition(guessTicketDetailBeans);
    }

    private void init() {
        mTicketDetail = findViewById(R.id.guess_ticket_detail);
        mGuessTicketParent = findViewById(R.id.guess_ticket_parent);
        mGuessTicketParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no tickets, no dialog is built and the listener is not called.
                if (mGuessTicketDetailList == null || mGuessTicketDetailList.size() <= 0) {
                    return;
                }
                //显示弹窗
                mGuessTicketOptionDialog = new PatchCardDialog(mContext,true);
                List<PatchCard> patchCards = new ArrayList<>();
                int size = mGuessTicketDetailList.size();
                for(int i=0; i<size; i++){
                    PatchCard patchCard = new PatchCard();
                    GuessTicketDetailBean guessTicketDetailBean = mGuessTicketDetailList.get(i);
                    // Null entries are skipped, so the card list can be shorter than the ticket
                    // list.
                    if(guessTicketDetailBean == null){
                        continue;
                    }
                    patchCard.expireDate = guessTicketDetailBean.effectDate;
                    patchCard.id = guessTicketDetailBean.id;
                    if(!TextUtils.isEmpty(mSelectedCardId) && mSelectedCardId.equals(guessTicketDetailBean.id)){
                        patchCard.isSelected = true;//我们通过外部传入的规则卡id来确定哪个规则卡被选中
                    }else{
                        // This checks the full list size, which includes null and non-valid
                        // entries. A single entry is therefore auto-selected whatever its status,
                        // but only when the stored id does not already match it.
                        if(mGuessTicketDetailList.size() == 1){//规则卡只有一张时，自动选中
                            patchCard.isSelected=true;
                        }
                    }
                    patchCard.name = guessTicketDetailBean.name;
                    patchCard.status = guessTicketDetailBean.status;
                    // The use conditions are joined into one description string by getCardDesc.
                    patchCard.desc = getCardDesc(guessTicketDetailBean.useCondition);
                    patchCard.isGuessTicket = true;//如果是竞猜券类型的
                    patchCard.linkUrl = guessTicketDetailBean.actionLink;
                    patchCards.add(patchCard);
                }
                // If every entry was null, the dialog is created but never shown, and the listener
                // is not called.
                if(patchCards.size() <= 0){
                    return;
                }
                mGuessTicketOptionDialog.setPatchCardData(patchCards);
                mGuessTicketOptionDialog.show();
                // The listener is notified only after the dialog has been shown.
                mListener.onOptionClick();
            }
        });

    }

    /**
     * Uses the parameter, not the stored mIsBetInTicket. A null list or zero valid tickets shows
     * the "none" text in level-2 color. Exactly one valid ticket with the flag set shows the
     * chosen text followed by that ticket's name. Every other case shows the valid count in red.
     */
    public void setGuessTicketHint(boolean isBetInTicket) {
        if (mGuessTicketDetailList == null) {
            mTicketDetail.setText(getResources().getString(R.string.has_no_guess_ticket));
            mTicketDetail.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
        } else {
            if (mValidGuessTicketSize == 0) {
                mTicketDetail.setText(getResources().getString(R.string.has_no_guess_ticket));
                mTicketDetail.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
            } else if (mValidGuessTicketSize == 1) {
                // This local copy holds the same value as the field it shadows.
                int mFirstValidGuessTicketPosition = GuessTicketOption.this.mFirstValidGuessTicketPosition;
                if (isBetInTicket) { //支持规则卡
                    // If the index falls outside the list, the text and color are left unchanged.
                    if(mFirstValidGuessTicketPosition >= 0 && mFirstValidGuessTicketPosition < mGuessTicketDetailList.size()){
                        mTicketDetail.setText(getResources().getString(R.string.has_been_choose) + mGuessTicketDetailList.get(mFirstValidGuessTicketPosition).name);
                        mTicketDetail.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                    }
                } else { //不支持规则卡
                    // The count goes through NumberUtils.formatCountWanInteger before it is
                    // inserted into the format string.
                    mTicketDetail.setText(String.format(mContext.getResources().getString(R.string.could_use_ticket), NumberUtils.formatCountWanInteger(mValidGuessTicketSize)));
                    mTicketDetail.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                }
            } else {
                mTicketDetail.setText(String.format(mContext.getResources().getString(R.string.could_use_ticket), NumberUtils.formatCountWanInteger(mValidGuessTicketSize)));
                mTicketDetail.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            }
        }
    }

    /**
     * @param isChecked 是否选中
     */
    public void setBackgroundResource(boolean isChecked) {
            mGuessTicketParent.setBackgroundResource(isChecked ? R.drawable.bet_editext_selected_bg : R.drawable.bet_editext_normal_bg);
    }

    public int getBetCount(){
        return mBetCount;
    }

    public void setBetCount(int betCount){
        mBetCount = betCount;
    }

    /**
     * The checked flag does two jobs: it switches the background drawable and it becomes the value
     * isBetInTicket returns.
     */
    public void setOptionSelect(int betCount, boolean isChecked, String selectedCardId){
        setBetCount(betCount);
        setBackgroundResource(isChecked);
        mIsBetInTicket = isChecked;
        mSelectedCardId = selectedCardId;
    }

    /**
     * Builds the same text as the single-ticket branch of setGuessTicketHint, but with a name the
     * caller supplies.
     */
    public void setSelectedOptionHint(String cardName){
        mTicketDetail.setText(getResources().getString(R.string.has_been_choose) + cardName);
        mTicketDetail.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
    }

    public void hideDialog(){
        // The dialog is null until the first successful tap, hence the null check.
        if(mGuessTicketOptionDialog != null && mGuessTicketOptionDialog.isShowing()){
            mGuessTicketOptionDialog.dismiss();
        }
    }

    public boolean isBetInTicket(){
        return mIsBetInTicket;
    }

    public void setOnOptionClickListener(onOptionClickListener listener){
        mListener = listener;
    }

    public int getValidGuessTicketSize(){
        return mValidGuessTicketSize;
    }

    private void setValidGuessTicketSize(List<GuessTicketDetailBean> guessTicketDetailBeans){
        if(guessTicketDetailBeans == null){
            mValidGuessTicketSize = 0;
            return;
        }
        int count = 0;
        int size = guessTicketDetailBeans.size();
        for(int i=0; i<size; i++){
            // Null entries and any status other than 1 are not counted.
            if(guessTicketDetailBeans.get(i) != null && guessTicketDetailBeans.get(i).status == 1){
                count++;
            }
        }
        mValidGuessTicketSize = count;
    }

    public int getFirstValidGuessTicketPosition(){
        return mFirstValidGuessTicketPosition;
    }

    private void setFirstValidGuessTicketPosition(List<GuessTicketDetailBean> guessTicketDetailBeans){
        if(guessTicketDetailBeans == null){
            mFirstValidGuessTicketPosition = -1;
            return;
        }
        int position = -1;
        int size = guessTicketDetailBeans.size();
        for(int i=0; i<size; i++){
            if(guessTicketDetailBeans.get(i) != null && guessTicketDetailBeans.get(i).status == 1){
                position = i;
                // Stops at the first match, so later valid entries do not change the result.
                break;
            }
        }
        mFirstValidGuessTicketPosition = position;
    }

    public interface onOptionClickListener{
        void onOptionClick();
    }

    /**
     * 竞猜券规则卡描述信息
     */
    private String getCardDesc(List<String> useCondition) {
        // A null or empty list gives null, and a single condition is returned as it is. Example:
        // ["a", "b", "c"] becomes "a | b | c ", with a space after each part, including the last.
        if (useCondition == null) {
            return null;
        }
        int size = useCondition.size();
        if(size == 0){
            return null;
        }else if(size == 1){
            return useCondition.get(0);
        }else{
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(useCondition.get(0) + " ");
            int length = size;
            for (int i = 1; i < length; i++) {
                stringBuilder.append("|");
                stringBuilder.append(" ");
                stringBuilder.append(useCondition.get(i));
                stringBuilder.append(" ");
            }
            return stringBuilder.toString();
        }
    }

}
