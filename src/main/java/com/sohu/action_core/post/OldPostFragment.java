package com.sohu.action_core.post;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.util.SparseArray;

import com.sohu.action_core.Postcard;

/**
 * 非 AppCompat 的 Activity 用的 PostFragment, 基于 android.app.Fragment
 */
public class OldPostFragment extends Fragment {

    private static final String TAG = "action_core.OldPostFragment";

    private final SparseArray<Postcard> postcards = new SparseArray<>();
    private int nextRequestCode = 1;

    public static OldPostFragment get(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment instanceof OldPostFragment) {
            return (OldPostFragment) fragment;
        }
        OldPostFragment postFragment = new OldPostFragment();
        fm.beginTransaction().add(postFragment, TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
        return postFragment;
    }

    public void startForResult(Intent intent, Postcard postcard) {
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
