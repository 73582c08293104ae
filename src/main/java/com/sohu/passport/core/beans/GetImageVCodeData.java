/*
 * Parses an image verification-code response holding a MIME type and Base64 image content;
 * getImageData turns that content into a Bitmap.
 */
package com.sohu.passport.core.beans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class GetImageVCodeData extends ApiBaseBean<GetImageVCodeData.PassportImageVCode> implements Serializable {

    public GetImageVCodeData(String dataString) throws Exception {
        super(dataString);
        data = new PassportImageVCode();
        if (isSuccessful()) {
            if (null != jsonObj) {
                data.mime = jsonObj.getString("mime");
                data.content = jsonObj.getString("content");
            }
        }
    }

    /**
     * Returns null when content is null or empty. Base64.decode throws on invalid input, and
     * BitmapFactory returns null for bytes it cannot decode.
     */
    public Bitmap getImageData() {
        if (data != null && !TextUtils.isEmpty(data.content)) {
            byte[] decodedString = Base64.decode(data.content, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            return decodedByte;
        }
        return null;
    }

    public static class PassportImageVCode implements Serializable {
        public String mime;
        public String content;
    }

}
