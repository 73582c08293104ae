/*
 * Drives the order form for a product passed in the activity intent. init first fills the name,
 * phone, region and detail fields from LuckyDataStorage. It then sets the title and image, wires
 * the submit button, loads the address data and requests product info. The region field opens an
 * OptionsPickerView built from the address lists, and the picked text goes to both citys and the
 * field. checkInData validates the form and submits it through LuckyHttpDataStorage; on success it
 * saves the entered values so initView can refill them next time.
 */
package com.yd.task.lucky.module.order.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.yd.base.base.Presenter;
import com.yd.base.dialog.TipDialogFragment;
import com.yd.base.pojo.HelpPoJo;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.helper.LuckyDataStorage;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.order.pojo.AddressPoJo;
import com.yd.task.lucky.module.order.pojo.LocationPoJo;
import com.yd.task.lucky.module.order.view.OrderView;
import com.yd.task.lucky.module.order.widget.OptionsPickerView;
import com.yd.task.lucky.module.order.widget.builder.OptionsPickerBuilder;
import com.yd.task.lucky.module.order.widget.listener.OnOptionsSelectChangeListener;
import com.yd.task.lucky.module.order.widget.listener.OnOptionsSelectListener;
import com.yd.task.lucky.pojo.exchange.ProductExchangePoJo;
import com.yd.task.lucky.pojo.main.ProductPoJo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderPresenter extends Presenter<OrderView> {

    /**
     * The last warning dialog shown. The missing-region warning dismisses it before reopening the
     * picker.
     */
    private TipDialogFragment tipDialogFragment;
    /**
     * Null until the picker is first opened, so show() does nothing before then.
     */
    private OptionsPickerView pvOptions;
    /**
     * The region string as picked or stored. The field shows it with spaces removed, while this
     * value is what gets persisted after a successful submit.
     */
    private String citys;
    /**
     * Only assigned on the stored-string path; the HTTP path passes its result straight to
     * setAddress.
     */
    private AddressPoJo addressPoJo;

    /**
     * initView runs first, so the stored values are in the fields before loadData wires the submit
     * button and the address loading.
     */
    public void init() {
        initView();
        loadData();
    }

    /**
     * On success, the reply's icon and tip replace the image and title that loadData set from the
     * intent. A null tip shows as "null" because of the string concatenation. Errors are ignored,
     * so the intent values stay.
     */
    private void requestQueryInfo(String id) {
        LuckyHttpDataStorage.getInstance().requestQueryInfo(id, new LuckyHttpDataStorage.OnHttpDataListener<ProductExchangePoJo>() {
            @Override
            public void resort(ProductExchangePoJo productExchangePoJo) {
                ImageLoadManager.getInstance().loadImage(productExchangePoJo.icon, getView().picImageView());
                getView().titleTextView().setText("" + productExchangePoJo.tip);
            }

            @Override
            public void error(Exception e) {
            }
        });
    }

    /**
     * Each stored value is applied only if it is non-empty. The stored region keeps its spaces in
     * citys, so a submit without re-picking persists the same value, while the field shows it
     * without spaces: "A B C" displays as "ABC".
     */
    private void initView() {
        String orderName = LuckyDataStorage.getInstance().getOrderName();
        if (!TextUtils.isEmpty(orderName)) {
            getView().nameFixedEditText().setText(orderName);
        }
        String orderPhone = LuckyDataStorage.getInstance().getOrderPhone();
        if (!TextUtils.isEmpty(orderPhone)) {
            getView().phoneFixedEditText().setText(orderPhone);
        }
        String orderAddress = LuckyDataStorage.getInstance().getOrderAddress();
        if (!TextUtils.isEmpty(orderAddress)) {
            citys = orderAddress;
            getView().cityFixedEditText().setText(orderAddress.replace(" ", ""));
        }
        String orderDetailAddress = LuckyDataStorage.getInstance().getOrderDetailAddress();
        if (!TextUtils.isEmpty(orderDetailAddress)) {
            getView().addressFixedEditText().setText(orderDetailAddress);
        }
    }


    /**
     * With no product in the intent, the screen closes through onBackPressed. A type of 2 selects
     * the first title format and any other type the second. A null name is formatted as "null".
     */
    private void loadData() {
        final ProductPoJo productPoJo = (ProductPoJo) mActivity.getIntent().getSerializableExtra("6tq}yLRG9MY)");
        if (productPoJo == null) {
            mActivity.onBackPressed();
            return;
        }
        String s = "恭喜你集齐%s碎片";
        if (productPoJo.type != 2) s = "恭喜你抽中%s";
        getView().titleTextView().setText(String.format(s, "" + productPoJo.name));
        // Names the image view for a shared-element transition, so it can pair with the view of
        // the same name in another activity.
        ViewCompat.setTransitionName(getView().picImageView(), "NcbB7L7*EMG;Xh");
        ImageLoadManager.getInstance().loadImage(productPoJo.url, getView().picImageView());
        getView().submitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInData(productPoJo.id, productPoJo.nonce);
            }
        });
        requestAddress();
        requestQueryInfo(productPoJo.id);
    }

    /**
     * If an address string is stored, it is parsed on a new thread; otherwise it is fetched over
     * HTTP. Until setAddress runs, the region field has no click listener, so the picker cannot
     * open. An HTTP error is ignored and leaves the field inert.
     */
    private void requestAddress() {
        if (!TextUtils.isEmpty(LuckyDataStorage.getInstance().getAddress())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    addressPoJo = new AddressPoJo().parseData(LuckyDataStorage.getInstance().getAddress());
                    setAddress(addressPoJo);
                }
            }).start();
        } else
            LuckyHttpDataStorage.getInstance().requestAddress(new LuckyHttpDataStorage.OnHttpDataListener<AddressPoJo>() {
                @Override
                public void resort(AddressPoJo addressPoJo) {
                    setAddress(addressPoJo);
                }

                @Override
                public void error(Exception e) {
                }
            });
    }

    /**
     * Posts to the UI thread because the parse path calls this from a background thread. Each
     * click hides the keyboard and builds a new picker from the lists.
     */
    private void setAddress(final AddressPoJo addressPoJo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getView().cityFixedEditText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hiddenInputMethodManager(v);
                        showPickerView(addressPoJo.options1Items, addressPoJo.options2Items, addressPoJo.options3Items);
                    }
                });
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first failure, focusing that field and setting
     * the warning text. A missing region is handled separately: its warning button dismisses the
     * tip and reopens the picker through show(), which does nothing if no picker has been built
     * yet. Only lengths are checked: a phone under 11 characters or a detail address under 2
     * characters is rejected.
     */
    public void checkInData(String id, String nonce) {
        String name = getView().nameFixedEditText().getText().toString();
        String phone = getView().phoneFixedEditText().getText().toString();
        String address = getView().cityFixedEditText().getText().toString();
        String address_ = getView().addressFixedEditText().getText().toString();
        String tip = "";
        if (TextUtils.isEmpty(name)) {
            getView().nameFixedEditText().requestFocus();
            tip = "名字不能为空~";
        } else if (TextUtils.isEmpty(phone)) {
            getView().phoneFixedEditText().requestFocus();
            tip = "联系人电话不能为空～";
        } else if (TextUtils.isEmpty(address)) {
            showTipDialog("请选择地址～", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tipDialogFragment != null) tipDialogFragment.dismiss();
                    show();
                }
            });
            return;
        } else if (TextUtils.isEmpty(address_)) {
            getView().addressFixedEditText().requestFocus();
            tip = "收货地址不能为空";
        } else if (phone.length() < 11) {
            getView().phoneFixedEditText().requestFocus();
            tip = "请检查电话号码～";
        } else if (address_.length() < 2) {
            getView().addressFixedEditText().requestFocus();
            tip = "请输入正确的收货地址~";
        }
        if (!TextUtils.isEmpty(tip)) {
            showTipDialog(tip, null);
            return;
        }
        // The button stays disabled while the request is in flight. It is re-enabled on a non-200
        // code and on error.
        getView().submitButton().setText("提交中");
        getView().submitButton().setEnabled(false);
        // The address sent is the field text, a space and the detail text, with newlines and tabs
        // removed and the ends trimmed. For example, "ABC" and "Room 5\n" become "ABC Room 5".
        address += " " + address_;
        address = address.replace("\n", "");
        address = address.replace("\t", "");
        address = address.trim();
        LuckyHttpDataStorage.getInstance().requestOrderSubmit(name, phone, address, id, nonce, new LuckyHttpDataStorage.OnHttpDataListener<String>() {
            @Override
            public void resort(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt returns 0 when "code" is absent, so a reply without a code is treated
                    // as a failure and shows its msg.
                    if (jsonObject.optInt("code") != 200) {
                        showTipDialog(jsonObject.optString("msg"), null);
                        getView().submitButton().setEnabled(true);
                        getView().submitButton().setText("提交信息");
                        return;
                    }
                    // The success dialog's button closes it and leaves the screen through
                    // onBackPressed.
                    final TipDialogFragment rewardDialogFragment = new TipDialogFragment();
                    Bundle bundle = new Bundle();
                    HelpPoJo helpPoJo = new HelpPoJo();
                    helpPoJo.title = "提示";
                    helpPoJo.desc = "订单提交成功";
                    helpPoJo.button = "好的";
                    bundle.putSerializable("xzDJ82iMCrP&]H", helpPoJo);
                    FragmentActivity fragmentActivity = new WeakReference<>((FragmentActivity) context).get();
                    rewardDialogFragment.showDialog(fragmentActivity.getSupportFragmentManager(), bundle);
                    rewardDialogFragment.setOnSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rewardDialogFragment.dismiss();
                            mActivity.onBackPressed();
                        }
                    });
                    getView().submitButton().setText("提交成功");
                    getView().nameFixedEditText().setEnabled(false);
                    getView().phoneFixedEditText().setEnabled(false);
                    getView().addressFixedEditText().setEnabled(false);
                    // citys is saved with its spaces so that initView can restore both the display
                    // text and the value to persist.
                    LuckyDataStorage.getInstance().putOrderName(name);
                    LuckyDataStorage.getInstance().putOrderPhone(phone);
                    LuckyDataStorage.getInstance().putOrderAddress(citys);
                    LuckyDataStorage.getInstance().putOrderDetailAddress(address_);
                } catch (Exception e) {
                }
            }

            @Override
            public void error(Exception e) {
                getView().submitButton().setEnabled(true);
                getView().submitButton().setText("提交信息");
            }
        });
    }

    /**
     * Builds a warning dialog from a HelpPoJo passed under the bundle key; the context must be a
     * FragmentActivity for the cast to work. A click listener is attached only when one is given.
     * The dialog is kept in tipDialogFragment either way.
     */
    private void showTipDialog(String tip, View.OnClickListener submitListener) {
        final TipDialogFragment rewardDialogFragment = new TipDialogFragment();
        Bundle bundle = new Bundle();
        HelpPoJo helpPoJo = new HelpPoJo();
        helpPoJo.title = "警告";
        helpPoJo.desc = tip;
        helpPoJo.button = "去填写";
        bundle.putSerializable("xzDJ82iMCrP&]H", helpPoJo);
        FragmentActivity fragmentActivity = new WeakReference<>((FragmentActivity) context).get();
        rewardDialogFragment.showDialog(fragmentActivity.getSupportFragmentManager(), bundle);
        if (submitListener != null)
            rewardDialogFragment.setOnSubmitClickListener(submitListener);
        tipDialogFragment = rewardDialogFragment;
    }

    /**
     * Each call builds a new picker and replaces pvOptions. On selection, each level is read only
     * when its list is non-empty and otherwise becomes "". The three names are concatenated with
     * no separator, so "A", "B" and "C" give "ABC". The select-change listener does nothing.
     */
    private void showPickerView(final List<LocationPoJo> options1Items, final ArrayList<ArrayList<String>> options2Items,
                                final ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String province = "";
                if (options1Items.size() > 0)
                    province = options1Items.get(options1).getPickerViewText();
                String city = "";
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0)
                    city = options2Items.get(options1).get(options2);
                String area = "";
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 &&
                        options3Items.get(options1).get(options2).size() > 0)
                    area = options3Items.get(options1).get(options2).get(options3);
                citys = province + city + area;
                getView().cityFixedEditText().setText(citys.replace(" ", ""));
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        show();
    }

    private void show() {
        if (pvOptions != null) pvOptions.show();
    }

    /**
     * Returns false when the view is null or not attached to a window, since there is then no
     * token. Otherwise it returns the result of hideSoftInputFromWindow.
     */
    public boolean hiddenInputMethodManager(View view) {
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }
}
