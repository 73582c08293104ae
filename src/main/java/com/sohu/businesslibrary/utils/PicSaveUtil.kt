/*
 * Writes an image into the shared MediaStore images collection. Each method inserts a row holding
 * the display name and MIME type, opens an output stream on the returned Uri and writes the
 * picture into it. Both return true after writing, and false when the insert yields no Uri, no
 * stream opens, or any exception is thrown, which is printed.
 */
package com.sohu.businesslibrary.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore

object PicSaveUtil {

    fun saveBitmap(bitmap: Bitmap, pictureName: String, contentResolver: ContentResolver): Boolean {
        try {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, pictureName)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

            val uri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                val outputStream = contentResolver.openOutputStream(it) ?: return false
                // use closes the stream even if compress throws; quality 100 is the highest JPEG
                // setting.
                outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

                return true
            } ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * The bytes are written unchanged, so their format is whatever the caller passes; mimeTYpe is
     * only recorded as the row's type.
     */
    fun saveBytes(bytes: ByteArray, pictureName: String, contentResolver: ContentResolver, mimeTYpe: String): Boolean {
        try {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, pictureName)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeTYpe)

            val uri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                val outputStream = contentResolver.openOutputStream(it) ?: return false
                outputStream?.run {
                    write(bytes)
                    flush()
                    close()
                    return true
                }

                return false
            } ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

}
