/*
 * A larger state panel for a guess with four states. Upcoming shows a start time; in-progress
 * shows either a bet total or a join prompt; the waiting and revealed states show a bet total in a
 * separate tip. init inflates guess_state_layout and finds every view, after which setState is
 * called with the state code and the values it needs.
 */
package com.sohu.quicknews.guessModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.R;

public class GuessStateView extends RelativeLayout {
    public static final int STATE_PRE = 0;
    public static final int STATE_NOW = 1;
    public static final int STATE_WAIT = 2;
    public static final int STATE_DOWN = 3;

    private Context mContext;

    /**
     * Starts at -1, which matches no state constant, so nothing changes until setState is called
     * with 0 to 3.
     */
    private int mCurrentState = -1;


    private TextView mGuessState;
    private TextView mGuessTip;

    private LinearLayout mGuessJoinLayout;
    private TextView mGuessJoinTip;

    private TextView mGuessFinishTip;

    public GuessStateView(Context context) {
        super(context);
        init(context);
    }

    public GuessStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuessStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.guess_state_layout, this);

        mGuessState = (TextView) findViewById(R.id.guess_state);
        mGuessTip = (TextView) findViewById(R.id.guess_tip);


        mGuessJoinTip = (TextView) findViewById(R.id.join_now_tip);
        mGuessJoinLayout = (LinearLayout) findViewById(R.id.join_now_layout);

        mGuessFinishTip = (TextView) findViewById(R.id.guess_finish_tip);
    }


    /**
     * state is one of the STATE_ constants. betCount is used by states 1 to 3, and startTime only
     * by state 0.
     */
    public void setState(int state, long betCount, long startTime) {

        if (mCurrentState != state) {
            mCurrentState = state;
        }

        // Every case sets the visibility of the join tip, the join layout and the finish tip, so
        // switching states never leaves one from the previous state showing.
        switch (mCurrentState) {
            case STATE_PRE:
                mGuessJoinTip.setVisibility(GONE);
                mGuessFinishTip.setVisibility(GONE);

                mGuessJoinLayout.setVisibility(VISIBLE);
                mGuessJoinLayout.setBackgroundResource(R.drawable.bet_bg_2);

                mGuessState.setVisibility(VISIBLE);
                mGuessState.setText(getResources().getString(R.string.guess_state_pre));

                mGuessTip.setVisibility(VISIBLE);
                // Only this state uses startTime, formatted by TimeUtil.formatTimeByYear; the
                // other states ignore it.
                String time = TimeUtil.formatTimeByYear(startTime);
                mGuessTip.setText(time);
                break;
            case STATE_NOW:
                mGuessFinishTip.setVisibility(GONE);
                // A positive betCount shows the state label and total. Zero or less swaps the
                // whole layout for the join prompt instead.
                if (betCount > 0) {
                    mGuessJoinTip.setVisibility(GONE);
                    mGuessJoinLayout.setVisibility(VISIBLE);
                    mGuessJoinLayout.setBackgroundResource(R.drawable.bet_bg_2);

                    mGuessState.setVisibility(VISIBLE);
                    mGuessState.setText(getResources().getString(R.string.guess_state_now));

                    mGuessTip.setVisibility(VISIBLE);
                    String countStr = NumberUtils.formatCountWanInteger(betCount);
                    // The coin unit is appended after NumberUtils.formatCountWanInteger's output.
                    mGuessTip.setText(countStr + " 狐币");
                } else {
                    mGuessJoinTip.setVisibility(VISIBLE);
                    mGuessJoinLayout.setVisibility(GONE);
                }
                break;
            case STATE_WAIT:
                mGuessJoinTip.setVisibility(GONE);
                mGuessJoinLayout.setVisibility(GONE);

                // The finish tip shows the total only when betCount is positive and is hidden
                // otherwise.
                if (betCount > 0) {
                    mGuessFinishTip.setVisibility(VISIBLE);
                    String count = NumberUtils.formatCountWanInteger(betCount);
                    mGuessFinishTip.setText(count + " 狐币");
                } else {
                    mGuessFinishTip.setVisibility(GONE);
                }
                break;
            // Identical to STATE_WAIT, so this view does not tell the two states apart on screen.
            case STATE_DOWN:
                mGuessJoinTip.setVisibility(GONE);
                mGuessJoinLayout.setVisibility(GONE);
                if (betCount > 0) {
                    mGuessFinishTip.setVisibility(VISIBLE);
                    String count = NumberUtils.formatCountWanInteger(betCount);
                    mGuessFinishTip.setText(count + " 狐币");
                } else {
                    mGuessFinishTip.setVisibility(GONE);
                }
                break;
        }
    }

}
