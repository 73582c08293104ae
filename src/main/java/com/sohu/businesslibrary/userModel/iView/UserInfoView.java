/*
 * User-info view that adds callbacks for a nickname change, an info save and an avatar change.
 */
package com.sohu.businesslibrary.userModel.iView;

public interface UserInfoView  extends BaseUserView {

    void onNickChanged();

    void onInfoSaved();

    void onAvatarChanged();
}
