/*
 * Base bottom-sheet dialog that keeps a peek height and a window content height, applying each
 * when its setter runs and again in onCreate. The BottomSheetBehavior is looked up lazily from the
 * design_bottom_sheet view and cached, and every use skips when it is not found yet. Dragging the
 * sheet to hidden dismisses the dialog, and show adjusts the window layout after the dialog is
 * shown.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;

public class CommonBtmSheetDialog extends BottomSheetDialog {
    private Context context;
    /**
     * Taken from getWindow in the constructors and used by the height methods to size the window.
     */
    protected Window window;

    private int peekHeight;
    private int contentHeight;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Once the sheet is hidden the dialog is dismissed and the behavior is put back to collapsed,
     * so a later show doesn't open a hidden sheet.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
                BottomSheetBehavior.from(bottomSheet)
                                   .setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    public CommonBtmSheetDialog(Context context) {
        super(context, R.style.Theme_Normal_Dialog);
        this.context = context;
        window = getWindow();
    }

    /**
     * Heights given here are only stored; onCreate applies them if they are above zero.
     */
    public CommonBtmSheetDialog(Context context, int peekHeight, int contentHeight) {
        this(context);

        this.context = context;
        this.peekHeight = peekHeight;
        this.contentHeight = contentHeight;
    }

    public CommonBtmSheetDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        window = getWindow();
    }

    public CommonBtmSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        window = getWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which builds the bottom-sheet view that the behavior lookup
        // needs. A height of zero or less leaves that setting untouched.
        applyPeekHeight();
        applyContentHeight();
        bindBottomSheetCallback();
    }

    @Override
    public void show() {
        super.show();
        adjustWindow();
    }

    protected void adjustWindow() {
        DensityUtils.adjustWindowLayout(getWindow());
    }

    private void applyPeekHeight() {
        if (peekHeight <= 0)
            return;
        if (getBottomSheetBehavior() != null)
            bottomSheetBehavior.setPeekHeight(peekHeight);
    }

    /**
     * The value is stored even when the behavior can't be found yet, so onCreate can apply it
     * later.
     */
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        if (getBottomSheetBehavior() != null)
            bottomSheetBehavior.setPeekHeight(this.peekHeight);
    }

    private void applyContentHeight() {
        if (contentHeight <= 0)
            return;
        window.setLayout((ViewGroup.LayoutParams.MATCH_PARENT), contentHeight);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Unlike applyContentHeight, this has no guard, so a height of zero or less is passed to the
     * window as is.
     */
    public void setContentHeight(int height) {
        contentHeight = height;
        window.setLayout((ViewGroup.LayoutParams.MATCH_PARENT), contentHeight);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Returns null until the window contains design_bottom_sheet; once found, the behavior is
     * cached and later calls skip the lookup.
     */
    protected BottomSheetBehavior getBottomSheetBehavior() {
        if (bottomSheetBehavior != null)
            return bottomSheetBehavior;

        View view = window.findViewById(R.id.design_bottom_sheet);
        if (view == null) return null;
        bottomSheetBehavior = BottomSheetBehavior.from(view);
        return bottomSheetBehavior;
    }

    private void bindBottomSheetCallback() {
        if (getBottomSheetBehavior() != null)
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    }
}
