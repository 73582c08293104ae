package com.sohu.action_core.post;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sohu.action_core.Postcard;

/**
 * 无界面的 Fragment, 代宿主 Activity 以 startActivityForResult 打开目标, 把结果交给对应的 Postcard
 */
public class PostFragment extends Fragment {

    private static final String TAG = "action_core.PostFragment";

    private final SparseArray<Postcard> postcards = new SparseArray<>();
    private int nextRequestCode = 1;

    public static PostFragment get(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment instanceof PostFragment) {
            return (PostFragment) fragment;
        }
        PostFragment postFragment = new PostFragment();
        fm.beginTransaction().add(postFragment, TAG).commitNowAllowingStateLoss();
        return postFragment;
    }

    public void startForResult(Intent intent, Postcard postcard) {
        // requestCode 只能用低 16 位
        int requestCode = nextRequestCode++ & 0xffff;
        postcards.put(requestCode, postcard);
        startActivityForResult(intent, requestCode, postcard.getOptionsBundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Postcard postcard = postcards.get(requestCode);
        if (postcard != null) {
            postcards.remove(requestCode);
            postcard.complete(resultCode, data);
        }
    }
}
