/*
 * Shows one mall item on the detail screen and handles its exchange. init strikes through the old
 * price and makes this presenter the click listener for the rule text and the submit button. It
 * then renders the MallPoJo from the intent at once and requests fresh details for its exchangeId,
 * which loadData renders again. The submit button carries the currently drawn record as its tag.
 * onClick reads that tag to open a confirm dialog, and a confirmed dismissal starts another detail
 * request.
 */
package com.yd.task.lucky.newyear.module.mall.presenter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.yd.base.base.Presenter;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.dialog.LuckyTipDialogFragment;
import com.yd.task.lucky.newyear.module.dialog.RuleDialogFragment;
import com.yd.task.lucky.newyear.module.mall.view.MallDetailView;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallDetailResultPoJo;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;

import java.lang.ref.WeakReference;

public class MallDetailPresenter extends Presenter<MallDetailView> implements View.OnClickListener {

    /**
     * Joins an amount and its unit, e.g. integral "100" and unit "pts" give "100pts".
     */
    private static final String INTEGRAL = "%s%s";

    /**
     * Status codes carried by the record, which loadData maps to states of the submit button.
     */
    private static final int STATUS_NO = 0;
    private static final int STATUS_YES = 1;
    private static final int STATUS_END = 2;
    private static final int STATUS_OLD = 3;

    public void init() {
        getView().nativeIntegralTextView().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        getView().ruleTextView().setOnClickListener(this);
        getView().submitButton().setOnClickListener(this);
        // The extra under this key holds the MallPoJo this screen shows; if it is absent, the
        // screen is closed.
        MallPoJo mallPoJo = (MallPoJo) mActivity.getIntent().getSerializableExtra("A,8ygY.Di7Bb");
        loadData(mallPoJo);
        // Returning here keeps the detail request from running without a record to take an
        // exchangeId from.
        if (mallPoJo == null) {
            mActivity.onBackPressed();
            return;
        }

        requestMallDetail(mallPoJo.exchangeId);
    }

    private void loadData(MallPoJo mallPoJo) {
        if (mallPoJo == null) {
            mActivity.onBackPressed();
            return;
        }

        // Setting the transition name lets a shared-element transition target this image view.
        ViewCompat.setTransitionName(getView().picImageView(), "NcbB7L7*EMG;Xh");
        ImageLoadManager.getInstance().loadBigImage(mallPoJo.icon, getView().picImageView());
        getView().integralTextView().setText(String.format(INTEGRAL, mallPoJo.integral, mallPoJo.unit));
        getView().nativeIntegralTextView().setText(String.format(INTEGRAL, mallPoJo.oldIntegral, mallPoJo.unit));
        getView().nameTextView().setText(mallPoJo.name + "");
        // An empty explain leaves the description text as it already is, so a reload without
        // explain does not blank it.
        if (!TextUtils.isEmpty(mallPoJo.explain)) {
            getView().descTextView().setText(mallPoJo.explain);
        }
        ImageLoadManager.getInstance().loadBigImage(mallPoJo.imgUrl, getView().descImageView());

        // Statuses 0, 2 and 3 give a visible but disabled button with their label (status 0 reads
        // as the unit followed by the insufficient text), and status 1 gives an enabled exchange
        // button. Any other value leaves the label empty, so the button ends invisible.
        int status = mallPoJo.status;
        String string = "";
        if (status == STATUS_NO) {
            string = mallPoJo.unit + "不足";
            getView().submitButton().setEnabled(false);
        } else if (status == STATUS_YES) {
            getView().submitButton().setEnabled(true);
            string = "马上兑换";
        } else if (status == STATUS_END) {
            getView().submitButton().setEnabled(false);
            string = "已达到兑换上限次数";
        } else if (status == STATUS_OLD) {
            getView().submitButton().setEnabled(false);
            string = "商品已过期";
        } else {
            getView().submitButton().setVisibility(View.INVISIBLE);
        }
        // onClick reads this tag to know which record to exchange, so it always refers to the
        // record drawn last.
        getView().submitButton().setTag(mallPoJo);
        getView().submitButton().setText(string);
        // Set last, this visibility depends only on whether a label was chosen and overrides the
        // earlier setVisibility in this method.
        getView().submitButton().setVisibility(TextUtils.isEmpty(string) ? View.INVISIBLE : View.VISIBLE);
    }

    public void requestMallDetail(String id) {
        // The intent record is read again so its unit can be copied onto the fetched record.
        MallPoJo mallPoJo = (MallPoJo) mActivity.getIntent().getSerializableExtra("A,8ygY.Di7Bb");
        LuckyNewYearHttpDataStorage.getInstance().requestMallDetail(id, new LuckyNewYearHttpDataStorage.OnHttpDataListener<MallDetailResultPoJo>() {
            @Override
            public void resort(MallDetailResultPoJo mallDetailResultPoJo) {
                // The fetched record gets the requested id as exchangeId and, when the intent
                // record exists, its unit, so later submits and labels use these values.
                mallDetailResultPoJo.mallPoJo.exchangeId = id;
                if (mallPoJo != null) {
                    mallDetailResultPoJo.mallPoJo.unit = mallPoJo.unit;
                }
                loadData(mallDetailResultPoJo.mallPoJo);
            }

            // Errors are ignored, and whatever was drawn last stays on screen.
            @Override
            public void error(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == getView().ruleTextView()) {
            RuleDialogFragment ruleDialogFragment = new RuleDialogFragment();
            // The local variable still references the dialog, so get() returns the same instance.
            WeakReference<RuleDialogFragment> weakOrder = new WeakReference<RuleDialogFragment>(ruleDialogFragment);
            ruleDialogFragment = weakOrder.get();
            ruleDialogFragment.showDialog(mActivity.getSupportFragmentManager());
        } else if (getView().submitButton() == v) {
            // The tag was set by loadData, so this is the most recently drawn record.
            final MallPoJo mallPoJo = (MallPoJo) v.getTag();

            LuckyTipDialogFragment luckyTipDialogFragment = new LuckyTipDialogFragment();
            // Only a dismissal with isSubmit true refreshes the details; any other dismissal
            // leaves the screen unchanged.
            luckyTipDialogFragment.setDismissListener(new LuckyTipDialogFragment.OnDismissListener() {
                @Override
                public void dismiss(boolean isSubmit) {
                    if (isSubmit) {
                        requestMallDetail(mallPoJo.exchangeId);
                    }
                }
            });
            luckyTipDialogFragment.showDialog(mActivity.getSupportFragmentManager(), mallPoJo);
        }
    }
}
