/*
 * Fills a fixed share card for one guess from a GuessShareBean: the picture, title, both option
 * texts, the current user's avatar and nickname, a result banner, one row per bet and a QR code.
 * Each constructor inflates guess_share_layout into this RelativeLayout and then caches its child
 * views in initViews. setData only writes into those cached views, so it must not run before
 * construction has finished. The banner depends on guessState, optionWinId, userWinOrLoseCount and
 * userBetId, checked in that order.
 */
package com.sohu.quicknews.guessModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.QRCodeUtil;
import com.sohu.quicknews.guessModel.bean.BetInfoBean;
import com.sohu.quicknews.guessModel.bean.GuessShareBean;

import java.util.List;

public class GuessShareView extends RelativeLayout{

    private ImageView picView;
    private TextView titleView;
    private TextView leftOptionView;
    private TextView rightOptionView;
    private	ImageView leftFlagView;
    private ImageView rightFlagView;
    private ImageView userIconView;
    private TextView userNameView;
    private ImageView resultEmojiView;
    private ImageView resultTipView;
    private TextView resultCountView;
    private TextView betCountView;
    private TextView betTimesView;
    private BetItemLayout betLayout;
    private ImageView qrView;

    /**
     * Kept from the constructor because setData passes it to ImageLoaderUtil and to each new
     * GuessInfoItem it creates.
     */
    private Context context;

    public GuessShareView(Context context) {
        super(context);
        // Inflation has to come before initViews, because every findViewById there looks up a
        // child of guess_share_layout that is now attached to this view. All three constructors
        // repeat the same two calls.
        View.inflate(context,R.layout.guess_share_layout,this);
        initViews(context);
    }

    public GuessShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context,R.layout.guess_share_layout,this);
        initViews(context);
    }

    public GuessShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context,R.layout.guess_share_layout,this);
        initViews(context);
    }

    private void initViews(Context context){
        this.context = context;
        picView = (ImageView) findViewById(R.id.guess_share_pic);
        titleView = (TextView) findViewById(R.id.guess_share_title);
        leftOptionView = (TextView) findViewById(R.id.guess_share_left);
        rightOptionView = (TextView) findViewById(R.id.guess_share_right);
        leftFlagView = (ImageView) findViewById(R.id.guess_flag_left);
        rightFlagView = (ImageView) findViewById(R.id.guess_flag_right);
        userIconView = (ImageView) findViewById(R.id.guess_share_user_icon);
        userNameView = (TextView) findViewById(R.id.guess_share_user_name);
        resultEmojiView = (ImageView) findViewById(R.id.guess_result_emoji);
        resultTipView = (ImageView) findViewById(R.id.guess_result_tip);
        resultCountView = (TextView) findViewById(R.id.guess_result_count);
        betCountView = (TextView) findViewById(R.id.guess_bet_count);
        betTimesView = (TextView) findViewById(R.id.guess_bet_times);
        betLayout = (BetItemLayout) findViewById(R.id.guess_share_bet_layout);
        qrView = (ImageView) findViewById(R.id.guess_share_qr);
    }

    /**
     * Avatar and nickname come from the current user in UserInfoManager, not from the bean.
     */
    public void setData(GuessShareBean guessShareBean){
        ImageLoaderUtil.displayUrlDefault(context,guessShareBean.guessPicUrl,picView);
        titleView.setText(guessShareBean.guessTitle);
        leftOptionView.setText(guessShareBean.optionLeftContent);
        rightOptionView.setText(guessShareBean.optionRightContent);
        ImageLoaderUtil.displayUrl(context, UserInfoManager.getUserInfo().getPic(),userIconView);
        userNameView.setText(String.format(getResources().getString(R.string.guess_share_user_name),UserInfoManager.getUserInfo().getNick()));

        // guessState 1 shows the in-progress banner and hides the count. It skips the winner flag
        // and the win, draw and fail checks below.
        if(guessShareBean.guessState == 1){
            resultEmojiView.setImageResource(R.drawable.bet_img_words_underway_emoji);
            resultTipView.setImageResource(R.drawable.bet_img_words_underway);
            resultCountView.setVisibility(GONE);
        }else {
            // Only optionWinId 1 marks the left option; any other value, such as 2 or 0, shows the
            // right flag. The flags are only ever made visible here, so their hidden state must
            // come from the layout.
            if(guessShareBean.optionWinId == 1){
                leftFlagView.setVisibility(VISIBLE);
            }else {
                rightFlagView.setVisibility(VISIBLE);
            }

            // A zero win or lose count is treated as a draw whatever the user bet on, and the
            // count view is hidden.
            if(guessShareBean.userWinOrLoseCount == 0){
                resultEmojiView.setImageResource(R.drawable.bet_img_words_draw_emoji);
                resultTipView.setImageResource(R.drawable.bet_img_words_draw);
                resultCountView.setVisibility(GONE);
            }else {
                // The user's bet id is compared directly with the winning option id. A match shows
                // the win images and any other value shows the fail images; both display the same
                // count.
                if(guessShareBean.userBetId == guessShareBean.optionWinId){
                    resultEmojiView.setImageResource(R.drawable.bet_img_words_win_emoji);
                    resultTipView.setImageResource(R.drawable.bet_img_words_win);
                    // For example, a userWinOrLoseCount of 30 is shown as "x30".
                    resultCountView.setText("x"+guessShareBean.userWinOrLoseCount);
                }else {
                    resultEmojiView.setImageResource(R.drawable.bet_img_words_fail_emoji);
                    resultTipView.setImageResource(R.drawable.bet_img_words_fail);
                    resultCountView.setText("x"+guessShareBean.userWinOrLoseCount);
                }
            }


        }

        // One GuessInfoItem per bet entry. The option text is looked up in optionMap by optionId;
        // a bet paid with a guess ticket gets the ticket wording.
        int size = guessShareBean.betInfoBeanList.size();
        List<BetInfoBean> list = guessShareBean.betInfoBeanList;
        // betInfoBeanList and optionMap must be non-null, since the size is read and the map is
        // queried for each entry. Each call appends new children to betLayout.
        for (int i=0;i<size;i++){
            GuessInfoItem child = new GuessInfoItem(context);
            child.setData(guessShareBean.optionMap.get(list.get(i).optionId),
                    R.color.g1,
                    list.get(i).count,
                    TimeUtil.formatTime(list.get(i).createTime),
                    list.get(i).isGuessVoucher);
            betLayout.addView(child);
        }
        // Runs once, after every GuessInfoItem has been added, so betLayout lays out the complete
        // set of rows.
        betLayout.initLayout();

        // Encodes guessShareUrl into a square bitmap whose size is 45 dp converted to pixels for
        // this device.
        qrView.setImageBitmap(QRCodeUtil.createQRBitmapWithSize(guessShareBean.guessShareUrl, DensityUtils.dpToPx(45.0F)));
    }
}
