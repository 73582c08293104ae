package com.sohu.commonLib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** An update moves the old preferences, and the user saved there as JSON, into the store once. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void oldPreferencesAndTheSavedUserAreMigratedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        UserEntity user = new UserEntity();
        user.setUserId("u7");
        user.setAppSessionToken("token7");
        app.getSharedPreferences("com.util.sputil", Context.MODE_PRIVATE).edit()
                .putString("userInfoEntity", new Gson().toJson(user)).putInt("font_size", 2).commit();
        // an install updated from the version that kept them: its first start finds the flag unset
        SPUtil.INSTANCE.putBoolean("migrateSp", false);
        final int[] migrated = new int[1];
        // as MApplication.initApp does
        SPUtil.MigrateJsonObjectCallback callback = () -> {
            migrated[0]++;
            SPUtil.INSTANCE.migrateObject("userInfoEntity", UserEntity.class, new UserEntity());
        };

        SPUtil.INSTANCE.migrate(callback);
        assertEquals(1, migrated[0]);
        assertEquals(2, SPUtil.INSTANCE.getInt("font_size"));
        assertEquals("token7", UserInfoManager.getSavedUserInfo().getAppSessionToken());
        assertFalse(new File(app.getFilesDir().getParent(), "shared_prefs/com.util.sputil.xml").exists());

        app.getSharedPreferences("com.util.sputil", Context.MODE_PRIVATE).edit().putInt("font_size", 3).commit();
        SPUtil.INSTANCE.migrate(callback);
        assertEquals(1, migrated[0]);
        assertEquals(2, SPUtil.INSTANCE.getInt("font_size"));
    }
}
