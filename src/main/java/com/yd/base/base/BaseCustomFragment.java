/*
 * Inflates the subclass layout in onCreateView and keeps it so findViewById can search it.
 * onCreateView sets mContext, then runs initConfig, inflation, checkoutView and init in that
 * order, so initConfig runs before any view exists while init can already look up views. A
 * reusable LoadDialogFragment shows and hides a loading dialog, and onDestroy dismisses and
 * releases it.
 */
package com.yd.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yd.base.dialog.LoadDialogFragment;
import com.yd.base.util.log.LogUtil;

public abstract class BaseCustomFragment extends CustomFragment {
    /**
     * 加载弹窗
     */
    private LoadDialogFragment hdLoadDialog;
    /**
     * 检测当前加载弹窗是否在展示
     *
     * @return
     */
    public boolean isProgressBarShowing() {
        return hdLoadDialog != null && hdLoadDialog.isShowing();
    }

    /**
     * 关闭加载弹窗
     */
    public void hideProgressBar() {
        if (isProgressBarShowing()) {
            hdLoadDialog.dismiss();
        } else {
            LogUtil.printE("loading dialog close failed");
        }
    }

    /**
     * 显示加载弹窗
     *
     * @param cancelBool 弹窗后能否取消
     */
    public void showProgressBar(boolean... cancelBool) {
        // Uses mContext, so it must be called after onCreateView; unlike the activity version, it
        // does not check whether the host is finishing.
        if (hdLoadDialog == null)
            hdLoadDialog = new LoadDialogFragment(mContext);
        hdLoadDialog.setCancelable(cancelBool.length != 0 && cancelBool[0]);
        if (!isProgressBarShowing())
            hdLoadDialog.show();
    }

    protected abstract int getRootLayoutId();

    public Context mContext;
    View view;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getContext();
        this.initConfig();
        view = View.inflate(getActivity(), getRootLayoutId(),null);
        try {
            // Exceptions from checkoutView are swallowed so init still runs.
            checkoutView(view);
        }catch (Exception e){}
        this.init();
        return view;
    }

    protected void initConfig() {
    }

    protected void init() {
    }

    public <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroy.
        if(view==null) return null;
        return view.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(view!=null){
            view=null;
        }
        if (hdLoadDialog != null) {
            hdLoadDialog.dismiss();
            hdLoadDialog = null;
        }
    }
}
