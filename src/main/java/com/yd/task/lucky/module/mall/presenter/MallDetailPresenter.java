/*
 * Fills the exchange item detail screen and handles its rule and submit actions. init reads a
 * MallPoJo from the launching intent and shows it at once through loadData. It then fetches fresh
 * details with requestMallDetail, whose result also goes through loadData. loadData maps the
 * status code to the submit button's text and enabled state and stores the entry as the button's
 * tag. onClick reads that tag, shows a confirmation dialog, and fetches the detail again when the
 * dialog is dismissed with submit.
 */
package com.yd.task.lucky.module.mall.presenter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.yd.base.base.Presenter;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.dialog.LuckyTipDialogFragment;
import com.yd.task.lucky.module.dialog.RuleDialogFragment;
import com.yd.task.lucky.module.mall.view.MallDetailView;
import com.yd.task.lucky.pojo.exchange.mall.MallDetailResultPoJo;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;

public class MallDetailPresenter extends Presenter<MallDetailView> implements View.OnClickListener {
    /**
     * Joins an amount and its unit with nothing between; for example, integral "500" and unit "u"
     * give "500u".
     */
    private static final String INTEGRAL = "%s%s";
    private static final int STATUS_NO = 0;//status 0、不足。  1、可兑换。  2、有上下限制  3、过期
    private static final int STATUS_YES = 1;
    private static final int STATUS_END = 2;
    private static final int STATUS_OLD = 3;

    @Override
    public void init() {
        getView().nativeIntegralTextView().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线 并加清晰
        getView().ruleTextView().setOnClickListener(this);
        getView().submitButton().setOnClickListener(this);

        // The entry arrives as a Serializable extra under the same key that requestMallDetail
        // reads.
        MallPoJo mallPoJo = (MallPoJo) mActivity.getIntent().getSerializableExtra("A,8ygY.Di7Bb");
        loadData(mallPoJo);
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
        ViewCompat.setTransitionName(getView().picImageView(), "NcbB7L7*EMG;Xh");
        ImageLoadManager.getInstance().loadBigImage(mallPoJo.icon, getView().picImageView());
        getView().integralTextView().setText(String.format(INTEGRAL, mallPoJo.integral, mallPoJo.unit));
        getView().nativeIntegralTextView().setText(String.format(INTEGRAL, mallPoJo.oldIntegral, mallPoJo.unit));
        getView().nameTextView().setText(mallPoJo.name + "");
        if (!TextUtils.isEmpty(mallPoJo.explain)) {
            getView().descTextView().setText(mallPoJo.explain);
        }
        ImageLoadManager.getInstance().loadBigImage(mallPoJo.imgUrl, getView().descImageView());
        // Status 0 disables the button and shows the unit followed by a shortage text. Status 1
        // enables it. Statuses 2 and 3 disable it with the limit-reached and expired texts. Any
        // other value leaves submitStr empty, so the last line hides the button.
        String submitStr = "";
        if (mallPoJo.status == STATUS_NO) {
            submitStr = mallPoJo.unit + "不足";
            getView().submitButton().setEnabled(false);
        } else if (mallPoJo.status == STATUS_YES) {
            getView().submitButton().setEnabled(true);
            submitStr = "马上兑换";
        } else if (mallPoJo.status == STATUS_END) {
            getView().submitButton().setEnabled(false);
            submitStr = "已达到兑换上限次数";
        } else if (mallPoJo.status == STATUS_OLD) {
            getView().submitButton().setEnabled(false);
            submitStr = "商品已过期";
        } else {
            getView().submitButton().setVisibility(View.INVISIBLE);
        }
        // The tag carries the entry on display to onClick, so a click after a refresh uses the
        // newest data, including its exchangeId.
        getView().submitButton().setTag(mallPoJo);
        getView().submitButton().setText(submitStr);
        getView().submitButton().setVisibility(TextUtils.isEmpty(submitStr) ? View.INVISIBLE : View.VISIBLE);
    }

    public void requestMallDetail(final String id) {
        // The server entry takes its exchangeId from the requested id, and its unit from this
        // intent entry when one exists, so the unit text stays the same as on launch.
        final MallPoJo mallPoJo = (MallPoJo) mActivity.getIntent().getSerializableExtra("A,8ygY.Di7Bb");
        LuckyHttpDataStorage.getInstance().requestMallDetail(id, new LuckyHttpDataStorage.OnHttpDataListener<MallDetailResultPoJo>() {
            @Override
            public void resort(MallDetailResultPoJo mallDetailResultPoJo) {
                mallDetailResultPoJo.mallPoJo.exchangeId = id;
                if (mallPoJo != null) {
                    mallDetailResultPoJo.mallPoJo.unit = mallPoJo.unit;
                }
                loadData(mallDetailResultPoJo.mallPoJo);
            }

            @Override
            public void error(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == getView().ruleTextView()) {
            RuleDialogFragment ruleDialogFragment = new RuleDialogFragment();
            ruleDialogFragment.showDialog(mActivity.getSupportFragmentManager());
        } else if (getView().submitButton() == v) {
            final MallPoJo mallPoJo = (MallPoJo) v.getTag();
            LuckyTipDialogFragment luckyTipDialogFragment = new LuckyTipDialogFragment();
            luckyTipDialogFragment.setDismissListener(new LuckyTipDialogFragment.OnDismissListener() {
                @Override
                public void dismiss(boolean isSubmit) {
                    if (isSubmit) {
                        // A confirmed submission reloads the detail with the same exchangeId, so
                        // the button then shows the new status.
                        requestMallDetail(mallPoJo.exchangeId);
                    }
                }
            });
            luckyTipDialogFragment.showDialog(mActivity.getSupportFragmentManager(), mallPoJo);
        }
    }

}
