/*
 * Shows a full-screen guide overlay that closes when its root layout is touched, when Back is
 * pressed, or when the activity pauses. Every exit goes through finishAct, so the same exit
 * animation plays each time. ButterKnife.bind connects touches on rl_root to onTouch through the
 * generated binding.
 */
package com.sohu.quicknews.commonLib.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.sohu.commonLib.skin.InfoNewsSkinCompatActivity;
import com.sohu.quicknews.R;

public class GuidePageActivity extends InfoNewsSkinCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
    }

    @OnTouch(R.id.rl_root)
    public boolean onTouch(View view) {
        finishAct();
        // Returning false leaves the touch unconsumed; the activity is already finishing.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means leaving the app or opening another screen also dismisses the
        // guide instead of leaving it behind.
        finishAct();
    }

    private void finishAct(){
        this.finish();
        // 0 gives no enter animation for the screen being revealed, while login_activity_out plays
        // as this one leaves.
        overridePendingTransition(0, R.anim.login_activity_out);
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super, so this exit animation replaces the default one.
        finishAct();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
