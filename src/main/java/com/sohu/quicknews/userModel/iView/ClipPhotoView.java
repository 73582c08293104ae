/*
 * Photo-clipping view contract that adds nothing beyond BaseUserView's callbacks.
 */
package com.sohu.quicknews.userModel.iView;

public interface ClipPhotoView extends BaseUserView {

}
