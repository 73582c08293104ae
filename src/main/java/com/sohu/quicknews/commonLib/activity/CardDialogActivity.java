/*
 * Shows a CardDialog for a CardDataBean passed as the "card_data" parcelable extra. The activity
 * acts only as a host for the dialog. initView schedules the dialog, and dismissing it closes the
 * activity. onResume also closes the activity once the dialog exists but is no longer showing.
 */
package com.sohu.quicknews.commonLib.activity;

import android.content.DialogInterface;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.taskCenterModel.bean.CardDataBean;
import com.sohu.quicknews.taskCenterModel.widget.CardDialog;

public class CardDialogActivity extends BaseActivity {
    /**
     * Stays null until the delayed runnable in initView runs; onResume relies on this to tell "not
     * yet shown" from "already dismissed".
     */
    CardDialog cardDialog;

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_card;
    }

    /**
     * The dialog is built and shown 500 ms after initView, unless the activity is finishing by
     * then, and dismissing it finishes the activity another 500 ms later.
     */
    @Override
    protected void initView() {
        // Read before posting so the runnable captures it; a missing extra gives null, which is
        // passed on unchanged.
        CardDataBean cardDataBean = getIntent().getParcelableExtra("card_data");
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                cardDialog = new CardDialog(CardDialogActivity.this);
                cardDialog.setCardData(cardDataBean);
                cardDialog.setCanceledOnTouchOutside(true);
                cardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                });
                cardDialog.show();
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first onResume comes before the 500 ms delay, while cardDialog is still null, so it
        // does not finish. A later resume after dismissal finishes the activity at once instead of
        // waiting for the delayed finish.
        if (cardDialog != null && !cardDialog.isShowing()) {
            finish();
        }
    }

    @Override
    protected void setListener() {

    }

}
