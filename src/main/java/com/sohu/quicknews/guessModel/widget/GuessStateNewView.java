/*
 * A compact state badge for a guess. State 0 shows a coming-soon label; states 1 to 3 show a state
 * label plus a formatted count, each with its own background drawable. All views come from
 * guess_state_new_layout, inflated once in init. setState is the only way callers change what is
 * shown.
 */
package com.sohu.quicknews.guessModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UITextView;

public class GuessStateNewView extends RelativeLayout {


    public static final int STATE_PRE = 0;
    public static final int STATE_NOW = 1;
    public static final int STATE_WAIT = 2;
    public static final int STATE_DOWN = 3;

    private Context mContext;

    /**
     * -1 means no state has been set yet; it matches none of the switch cases.
     */
    private int mCurrentState = -1;

    private LinearLayout stateContainer;
    private TextView stateTv,comingTv;
    private UITextView numTv;
    private View verticalView;

    private View rootView;

    public GuessStateNewView(Context context) {
        super(context);
        init(context);
    }

    public GuessStateNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuessStateNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;

        rootView = LayoutInflater.from(mContext).inflate(R.layout.guess_state_new_layout, this)
                .findViewById(R.id.root_layout);
        // Child lookups go through rootView, the root_layout found in the inflated layout, which
        // also receives the state backgrounds.
        stateContainer = (LinearLayout) rootView.findViewById(R.id.state_container);
        stateTv = (TextView) rootView.findViewById(R.id.tv_state);
        numTv = (UITextView) rootView.findViewById(R.id.tv_number);
        comingTv = (TextView) rootView.findViewById(R.id.tv_state_coming);
        verticalView = rootView.findViewById(R.id.vertical_view);
    }

    /**状态0，预告；1，进行中；2，待揭晓；3，已揭晓**/
    public void setState(int state,long count,long time) {

        if(mCurrentState != state){
            mCurrentState = state;
        }
        // Values other than 0 to 3 match no case and leave every view as the previous call set it.
        switch (mCurrentState){
            case 0: //预告
                // The coming state hides the whole state and number container and shows only the
                // coming text.
                stateContainer.setVisibility(GONE);
                comingTv.setVisibility(VISIBLE);
                rootView.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.shape_bet_coming_bg));
                rootView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bet_coming_bg));
                break;
            case 1: //进行中
                stateContainer.setVisibility(VISIBLE);
                comingTv.setVisibility(GONE);
                // The in-progress state uses its own background. Its label comes from a string
                // resource, while states 2 and 3 use literal text.
                rootView.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.shape_bet_no_take_bg));
                stateTv.setText(getResources().getString(R.string.guess_state_now));
                // A negative count skips the update and keeps the number from the last call.
                // formatCountWithYi formats the rest.
                if(count>=0){
                    numTv.setText(NumberUtils.formatCountWithYi(count));
                }

                break;
            case 2: //待揭晓
                stateContainer.setVisibility(VISIBLE);
                comingTv.setVisibility(GONE);
                // States 2 and 3 share this background and differ only in their label text.
                rootView.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.shape_bet_take_bg));
                stateTv.setText("待揭晓");
                if(count>=0){
                    numTv.setText(NumberUtils.formatCountWithYi(count));
                }
                break;

            case 3: //已揭晓
                stateContainer.setVisibility(VISIBLE);
                comingTv.setVisibility(GONE);
                rootView.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.shape_bet_take_bg));
                stateTv.setText("已揭晓");
                if(count>=0){
                    numTv.setText(NumberUtils.formatCountWithYi(count));
                }
                break;
        }

    }
}
