/*
 * Replaces RecyclerView, ConstraintLayout, HorizontalScrollView and CardView with skin-aware
 * subclasses, but only when the tag equals the exact fully qualified class name. A short tag such
 * as RecyclerView matches nothing and gets null. The first three matches are logged under the
 * InfoNewsSkin tag, and the CardView match is not logged.
 */
package com.sohu.lib_skin.inflaters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.lib_skin.inflaters.views.SkinCompatConstraintlayout;
import com.sohu.lib_skin.inflaters.views.SkinCompatHorizontalScrollView;
import com.sohu.lib_skin.inflaters.views.SkinCompatRecyclerView;
import com.sohu.lib_skin.utils.LogUtil;

import skin.support.app.SkinLayoutInflater;
import skin.support.widget.SkinCompatCardView;

public class SkinSupportInflater implements SkinLayoutInflater {


    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        // Stays null unless a branch matches and its constructor finishes, so a null return means
        // either no match or a constructor that threw.
        ViewGroup view = null;
        try {
            // Calling equals on the class name keeps a null name from throwing, so it simply
            // matches no branch.
            if (RecyclerView.class.getName().equals(name)) {
                LogUtil.logWithTag("InfoNewsSkin", "InfoNewsInflater inflate " + RecyclerView.class.getName());
                view = new SkinCompatRecyclerView(context, attrs);
            } else if (ConstraintLayout.class.getName().equals(name)) {
                LogUtil.logWithTag("InfoNewsSkin", "InfoNewsInflater inflate " + ConstraintLayout.class.getName());
                view = new SkinCompatConstraintlayout(context, attrs);
            } else if (HorizontalScrollView.class.getName().equals(name)) {
                LogUtil.logWithTag("InfoNewsSkin", "InfoNewsInflater inflate " + HorizontalScrollView.class.getName());
                view = new SkinCompatHorizontalScrollView(context, attrs);
            } else if (CardView.class.getName().equals(name)) {
                view = new SkinCompatCardView(context, attrs);
            }
        } catch (Exception e) {
            // A failed constructor is printed and logged, and the method then returns the
            // still-null view.
            e.printStackTrace();
            LogUtil.logThrowable(e);
        }
        return view;
    }
}
