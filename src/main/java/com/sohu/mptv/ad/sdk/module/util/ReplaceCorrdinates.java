/*
 * Fills touch coordinates into monitoring URLs by replacing the __DOWN_X__, __DOWN_Y__, __UP_X__
 * and __UP_Y__ placeholders. getClone leaves the given entities unchanged and returns copies made
 * through Java serialization in deepCopy. replace rewrites the URLs of the given entities in
 * place. Both write ERROR_VALUE for any coordinate passed as 0.
 */
package com.sohu.mptv.ad.sdk.module.util;

import ad.utils.CollectionUtils;

import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ReplaceCorrdinates {

    public final static String TOUCH_DOWN_X = "__DOWN_X__";
    public final static String TOUCH_DOWN_Y = "__DOWN_Y__";
    public final static String TOUCH_UP_X = "__UP_X__";
    public final static String TOUCH_UP_Y = "__UP_Y__";

    /**
     * A coordinate of 0 becomes this value, so downX 0 puts "-999" where __DOWN_X__ was.
     */
    public final static int ERROR_VALUE = -999;

    /**
     * Writes the object to a byte array and reads it back, giving a copy that shares no
     * references. The object and everything it holds must be Serializable, and any failure yields
     * null.
     */
    public static Object deepCopy(Object obj) {
        try {
            ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            ObjectOutputStream oos = new java.io.ObjectOutputStream(bos);
            oos.writeObject(obj);
            ByteArrayInputStream bis = new java.io.ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new java.io.ObjectInputStream(bis);
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<MonitorEntity> getClone(int downX,int downY,int upX,int upY,List<MonitorEntity> primitive) {
        downX = downX == 0 ? ERROR_VALUE : downX;
        downY = downY == 0 ? ERROR_VALUE : downY;
        upX = upX == 0 ? ERROR_VALUE : upX;
        upY = upY == 0 ? ERROR_VALUE : upY;
        List<MonitorEntity> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(primitive)) {
            for(MonitorEntity entity:primitive) {
                MonitorEntity tempEntity = (MonitorEntity)deepCopy(entity);
                // Entries without a URL are added as the original objects, so those are shared
                // with the input list.
                if (entity.getUrl() != null && !entity.getUrl().isEmpty()) {
                    String url = tempEntity.getUrl();
                    // replaceAll treats each placeholder as a regex, but they hold only letters
                    // and underscores, so they match literally and every occurrence is replaced.
                    url = url.replaceAll(TOUCH_DOWN_X,""+ downX).replaceAll(TOUCH_DOWN_Y,""+ downY).replaceAll(TOUCH_UP_X,""+ upX).replaceAll(TOUCH_UP_Y,""+ upY);
                    tempEntity.setUrl(url);
                    list.add(tempEntity);
                } else {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /**
     * Changes the caller's own entities. Unlike getClone, it does no emptiness check before
     * iterating the list.
     */
    public static void replace(int downX,int downY,int upX,int upY,List<MonitorEntity> primitive) {
        downX = downX == 0 ? ERROR_VALUE : downX;
        downY = downY == 0 ? ERROR_VALUE : downY;
        upX = upX == 0 ? ERROR_VALUE : upX;
        upY = upY == 0 ? ERROR_VALUE : upY;
        for(MonitorEntity entity:primitive) {
            if (entity.getUrl() != null && !entity.getUrl().isEmpty()) {
                String url = entity.getUrl();
                url = url.replaceAll(TOUCH_DOWN_X,"" + downX).replaceAll(TOUCH_DOWN_Y,""+ downY).replaceAll(TOUCH_UP_X,""+ upX).replaceAll(TOUCH_UP_Y, "" + upY);
                entity.setUrl(url);
            }
        }
    }


}
