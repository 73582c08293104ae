/*
 * Photo-clipping view that adds nothing to BaseUserView's prompt, progress, token-expiry and
 * finish callbacks.
 */
package com.sohu.businesslibrary.userModel.iView;

public interface ClipPhotoView extends BaseUserView{

}
