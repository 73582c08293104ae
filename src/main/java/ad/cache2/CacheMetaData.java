/*
 * Describes one cached ad request: when it was made, its code, priority, holder tag and extra
 * text, plus an optional label and alias.
 */
package ad.cache2;

import java.util.UUID;

public class CacheMetaData {
    /**
     * Shared placeholder instance: zero request time, empty strings and a priority of 1000.
     */
    public static final CacheMetaData EMPTY = new CacheMetaData(0, "", 1000, "",
            "");
    public final UUID uuid;
    public long requestTime;
    public String code;
    public String holderTag;
    public int priority;
    public final String extra;

    public String label = "";
    public String alias = "";

    public CacheMetaData(long requestTime, String code, int priority, String holderTag,
                         String extra) {
        // A random UUID for each instance, so two objects with identical fields still have
        // different ids.
        this.uuid = UUID.randomUUID();
        this.requestTime = requestTime;
        this.code = code;
        this.priority = priority;
        this.holderTag = holderTag;
        // Appending "" turns a null extra into the text "null", so getExtra never returns null.
        this.extra = extra + "";
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getHolderTag() {
        return holderTag;
    }

    public int getPriority() {
        return priority;
    }

    public String getExtra() {
        return extra;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getAlias() {
        return alias;
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "CacheMetaData{" + "requestTime=" + requestTime + ", code='" + code + '\''
                + ", priority=" + priority + ", holderTag='" + holderTag + '\'' + '}';
    }

    public String getCode() {
        return code;
    }

    public void setAlias(String alias) {
        // As with extra, a null alias is stored as the text "null".
        this.alias = alias + "";
    }
}
