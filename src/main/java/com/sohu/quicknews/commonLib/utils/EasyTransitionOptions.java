/*
 * Records the on-screen position and size of a set of views from one activity, as Parcelable
 * ViewAttrs that can be passed on for a transition. update() must run before getAttrs returns
 * anything; until then it returns null. Each update call rebuilds the list from fresh
 * measurements, in the same order as the views.
 */
package com.sohu.quicknews.commonLib.utils;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public class EasyTransitionOptions {

    private Activity activity;
    private View[] views;
    private ArrayList<ViewAttrs> attrs;

    public EasyTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    public static EasyTransitionOptions makeTransitionOptions(Activity activity, View... views) {
        return new EasyTransitionOptions(activity, views);
    }

    /**
     * 更新要转化的View的最新位置和宽高等属性
     */
    public void update() {
        // With null views, attrs stays as it was, which is null if update never ran before.
        if (views == null)
            return;
        attrs = new ArrayList<ViewAttrs>();
        for (View view : views) {
            // getLocationOnScreen fills x then y; before layout, width and height read 0.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            attrs.add(new ViewAttrs(view.getId(), location[0], location[1], view.getWidth(), view.getHeight()));
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public ArrayList<ViewAttrs> getAttrs() {
        return attrs;
    }

    /**
     * writeToParcel and the Parcel constructor use the same field order (id, startX, startY,
     * width, height), so changing one means changing the other.
     */
    public static class ViewAttrs implements Parcelable {
        public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel in) {
                return new ViewAttrs(in);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };
        public int id;
        public float startX;
        public float startY;
        public float width;
        public float height;

        public ViewAttrs(int id, float startX, float startY, float width, float height) {
            this.id = id;
            this.startX = startX;
            this.startY = startY;
            this.width = width;
            this.height = height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeFloat(this.startX);
            dest.writeFloat(this.startY);
            dest.writeFloat(this.width);
            dest.writeFloat(this.height);
        }

        protected ViewAttrs(Parcel in) {
            this.id = in.readInt();
            this.startX = in.readFloat();
            this.startY = in.readFloat();
            this.width = in.readFloat();
            this.height = in.readFloat();
        }
    }
}
