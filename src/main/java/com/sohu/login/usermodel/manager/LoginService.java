/*
 * Action handler for the native login route. serve records the instance and opens
 * LoginLoadingActivity. notifyLoginService later answers every recorded instance with the
 * UserEntity under the result extra and result code 0, then empties the list.
 */
package com.sohu.login.usermodel.manager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.login.usermodel.activity.LoginLoadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>description:空壳service</p>
 */
@Action(path = "infonews://sohu.com/native/login")
public class LoginService extends AbsService {

    /**
     * Static list shared by all instances. Entries stay until notifyLoginService clears it, so
     * several pending requests all receive the same user.
     */
    public static List<LoginService> instanceList = new ArrayList<>();

    @Override
    public void serve(@Nullable Context context) {
        Actions.inject(this);
        instanceList.add(this);
        LoginLoadingActivity.launch(context);

    }

    public static void notifyLoginService(UserEntity userEntity) {
        for (LoginService instance : instanceList) {
            Intent intent = new Intent();
            intent.putExtra("result", userEntity);
            Actions.setResult(instance, 0, intent);
        }
        instanceList.clear();
    }
}
