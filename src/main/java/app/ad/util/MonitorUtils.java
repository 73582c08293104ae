/*
 * Fills the touch-coordinate macros in monitor URLs with actual press and release positions.
 * replaceCoordinates works on serialized deep copies and returns a new list, leaving the caller's
 * entities untouched, while replaceCoordinatesInPlace rewrites the given entities' URLs directly.
 * Both first turn any zero coordinate into DEFAULT_COORD.
 */
package app.ad.util;

import ad.utils.CollectionUtils;

import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MonitorUtils {

    public final static String DOWN_X_MACRO = "__DOWN_X__";
    public final static String DOWN_Y_MACRO = "__DOWN_Y__";
    public final static String UP_X_MACRO = "__UP_X__";
    public final static String UP_Y_MACRO = "__UP_Y__";

    /**
     * Written into a URL in place of a zero coordinate.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public final static int DEFAULT_COORD = -999;

    /**
     * 替换坐标点
     *
     * @param downX
     * @param downY
     * @param upX
     * @param upY
     * @param monlist
     */
    public static List<MonitorEntity> replaceCoordinates(int downX, int downY, int upX, int upY, List<MonitorEntity> monlist) {
        // Zero counts as missing: with downX 0 and upX 120, __DOWN_X__ becomes -999 and __UP_X__
        // becomes 120.
        if (downX == 0) {
            downX = DEFAULT_COORD;
        }
        if (downY == 0) {
            downY = DEFAULT_COORD;
        }
        if (upX == 0) {
            upX = DEFAULT_COORD;
        }
        if (upY == 0) {
            upY = DEFAULT_COORD;
        }
        // A new list is always returned. It is empty when CollectionUtils reports the input empty.
        List<MonitorEntity> resultMons = new ArrayList<>();
        if (!CollectionUtils.isEmpty(monlist)) {
            for (MonitorEntity monitor : monlist) {
                // The copy goes through Java serialization, so MonitorEntity must be Serializable.
                MonitorEntity entity = (MonitorEntity) deepCopy(monitor);
                if (monitor.getUrl() != null && !monitor.getUrl().isEmpty()) {
                    String url = entity.getUrl();
                    // replaceAll takes the macro as a regex; these macros hold only letters and
                    // underscores, so they match literally.
                    url = url.replaceAll(DOWN_X_MACRO, "" + downX);
                    url = url.replaceAll(DOWN_Y_MACRO, "" + downY);
                    url = url.replaceAll(UP_X_MACRO, "" + upX);
                    url = url.replaceAll(UP_Y_MACRO, "" + upY);
                    entity.setUrl(url);
                    resultMons.add(entity);
                } else {
                    // Entries with no URL are added as the original objects, not copies.
                    resultMons.add(monitor);
                }
            }
        }
        return resultMons;
    }

    /**
     * Mutates the caller's entities; monlist must not be null, since the for-each loop would
     * throw.
     */
    public static void replaceCoordinatesInPlace(int downX, int downY, int upX, int upY, List<MonitorEntity> monlist) {
        if (downX == 0) {
            downX = DEFAULT_COORD;
        }
        if (downY == 0) {
            downY = DEFAULT_COORD;
        }
        if (upX == 0) {
            upX = DEFAULT_COORD;
        }
        if (upY == 0) {
            upY = DEFAULT_COORD;
        }
        for (MonitorEntity monitor : monlist) {
            if (monitor.getUrl() != null && !monitor.getUrl().isEmpty()) {
                String url = monitor.getUrl();
                url = url.replaceAll(DOWN_X_MACRO, "" + downX);
                url = url.replaceAll(DOWN_Y_MACRO, "" + downY);
                url = url.replaceAll(UP_X_MACRO, "" + upX);
                url = url.replaceAll(UP_Y_MACRO, "" + upY);
                monitor.setUrl(url);
            }
        }
    }

    /**
     * Round-trips the object through an in-memory serialized stream; on any failure, such as a
     * non-Serializable object, it prints the stack trace and returns null.
     */
    public static Object deepCopy(Object obj) {
        Object outobj = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            outobj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outobj;
    }
}
