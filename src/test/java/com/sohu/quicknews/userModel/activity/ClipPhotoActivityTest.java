package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.uilib.widget.UISettingList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** A photo taken for the avatar, written through the app's file provider, is clipped and uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipPhotoActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startStandIns();
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void takenPhotoIsClippedAndBecomesTheAvatar() throws Exception {
        Screens.login(server, "13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(from);
        UserInfoActivity profile = (UserInfoActivity) Screens.launchNext();
        Screens.tap(((UISettingList) profile.findViewById(R.id.info_list)).findItemViewByTag(0));
        Dialog menu = ShadowDialog.getLatestDialog();
        Screens.tap(menu.findViewById(R.id.take_photo_btn));

        // the camera writes its photo in the file that the app's file provider names
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.sohu.infonews.fileprovider", output.getAuthority());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

        ClipPhotoActivity clip = (ClipPhotoActivity) Screens.launchNext();
        Screens.tap(clip.findViewById(R.id.select_text));
        Screens.waitFor("the upload", clip::isFinishing);
        Screens.login(server, "13800138000");
        String avatar = UserInfoManager.getUserInfo().getAvatar();
        assertTrue(avatar, avatar.endsWith(".jpg"));
        // the uploaded avatar is the blue photo, not a blank one
        Bitmap uploaded;
        try (InputStream in = new URL(avatar).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        int middle = uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.blue(middle) > 200 && Color.red(middle) < 60);
    }

    @Test
    public void albumOpensOnceTheStoragePermissionItAskedForIsGranted() throws Exception {
        Screens.login(server, "13800138000");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(from);
        UserInfoActivity profile = (UserInfoActivity) Screens.launchNext();
        Screens.tap(((UISettingList) profile.findViewById(R.id.info_list)).findItemViewByTag(0));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pick_photo_btn));

        // the app asks for storage, and the user grants it
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent album = shadowOf(profile).getNextStartedActivity();
        assertNotNull("nothing was opened", album);
        assertEquals(Intent.ACTION_PICK, album.getAction());
    }
}
