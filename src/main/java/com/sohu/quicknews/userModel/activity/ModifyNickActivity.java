/*
 * Lets the user edit their nickname and submit it through ModifyNickPresenter. initView reads the
 * stored nickname, adds a save action to the navigation bar and watches the edit box, so the save
 * text's colour, its clickability and the clear icon follow what is typed; initData then fills the
 * box with the stored name. The presenter reports back through the ModifyNickView callbacks:
 * prompts become toasts, a progress dialog is shown or hidden, the screen closes, or the user is
 * sent to login when the token is overdue.
 */
package com.sohu.quicknews.userModel.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.quicknews.userModel.iPersenter.ModifyNickPresenter;
import com.sohu.quicknews.userModel.iView.ModifyNickView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.UINormalToast;

public class ModifyNickActivity extends BaseActivity<ModifyNickPresenter> implements ModifyNickView {


    @BindView(R.id.nick_name)
    EditText nickName;

    @BindView(R.id.navigation_bar)
    UINavigation mUINavigation;
    /**
     * Not bound by id; it is taken from the navigation bar in initView and stays null until then.
     */
    TextView saveButton;

    @BindView(R.id.clear_btn)
    ImageView clearBtn;

    ProgressDialogUtil mpd;

    /**
     * Nickname stored when the screen opened; typing it back unchanged disables saving.
     */
    String muserName = "";


    @Override
    protected ModifyNickPresenter createPresenter() {
        return new ModifyNickPresenter(this, this);
    }




    @Override
    protected void setListener() {

    }


    @Override
    protected void initView() {
        muserName = UserInfoManager.getUserInfo().getNick();

        mUINavigation.addRightTextDefault(getResources().getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName=nickName.getText().toString();
                // Only a name that passes the nickname check reaches the presenter; anything else
                // just shows a prompt.
                if (RegularInspectUtils.isNickname(userName))
                    mPresenter.modifyUserName(userName);
                else{
                    showPrompt(StringUtil.getString(R.string.save_prompt));
                }

            }
        });
        mUINavigation.setBackClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );

        // Assumes the save text added just above is the first right-side view of the navigation
        // bar.
        saveButton = (TextView) mUINavigation.getRightViews().get(0);


        nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change first re-enables saving; the stored-name check at the end can undo
                // this.
                saveButton.setClickable(true);
                if (RegularInspectUtils.isNickname(nickName.getText().toString())){
                    saveButton.setTextColor(InfoNewsSkinManager.getColor(R.color.y1));
                } else {
                    saveButton.setTextColor(InfoNewsSkinManager.getColor(R.color.g2));
                }
                if (nickName.getText().toString().length() > 0){
                    clearBtn.setVisibility(View.VISIBLE);
                }else{
                    clearBtn.setVisibility(View.INVISIBLE);
                }
                // Runs after the colour check so it overrides it: with a stored name "Tom", typing
                // "Tom" passes the check and turns y1, then is reset to g2 and made unclickable. A
                // null stored name skips this step.
                if (muserName != null){
                    if (muserName.equals(nickName.getText().toString())){
                        saveButton.setClickable(false);
                        saveButton.setTextColor(InfoNewsSkinManager.getColor(R.color.g2));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearBtn.setVisibility(View.INVISIBLE);
        clearBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                nickName.setText("");
            }
        });




        // Saving starts disabled until the text watcher sees a change.
        saveButton.setClickable(false);

    }





    @Override
    protected int getContentViewResId() {
        return R.layout.activity_modify_nick_activity;
    }




    @Override
    protected void initData() {
        // If initView has already attached the watcher, this setText fires onTextChanged: the
        // clear icon shows for a non-empty name, and saving stays off because the text equals the
        // stored name.
        nickName.setText(muserName);

    }

    @Override
    public void showPrompt(String message) {
         UINormalToast.makeText(MApplication.mContext,message,2000.0F).show();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showProgressDialog(String message) {
        // A new dialog helper is made on each call, so hideProgress dismisses only the most recent
        // one.
        mpd = new ProgressDialogUtil(this);

        mpd.showDialog(message);
    }

    @Override
    public void onTokenOverdue(String error) {
        LoginLoadingActivity.smartStartLoginPage(mContext);
        finishActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nickName.requestFocus();
        // Posting with a 100 ms delay moves the caret to the end and asks for the keyboard after
        // onResume has returned, not inside it.
        nickName.postDelayed(new Runnable() {
            @Override
            public void run() {
                nickName.setSelection(nickName.length());
                SystemUtil.showKeyBoard(ModifyNickActivity.this,nickName);
            }
        },100);
    }

    @Override
    public void hideProgress() {
        // There is nothing to dismiss if no progress dialog was ever shown.
        if (mpd == null){
            return;
        }
        mpd.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
