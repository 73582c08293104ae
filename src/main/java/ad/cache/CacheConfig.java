/*
 * Holds one ad cache configuration as four public fields set only by the constructor, with plain
 * getters and a toString that prints all four; getPosCodes is the one getter that does not just
 * return its field.
 */
package ad.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装广告缓存配置
 */

public class CacheConfig {
    public String cateCode;
    public int count;
    public List<String> posCodes;
    public String type;


    public CacheConfig(String cateCode, int count, List<String> posCodes, String type) {
        this.cateCode = cateCode;
        this.count = count;
        this.posCodes = posCodes;
        this.type = type;
    }

    public String getCateCode() {
        return cateCode;
    }

    public int getCount() {
        return count;
    }

    /**
     * On null this returns a fresh empty list without storing it, so items added to the returned
     * list are lost while posCodes stays null.
     */
    public List<String> getPosCodes() {
        if (posCodes == null) {
            return new ArrayList<>();
        }
        return posCodes;
    }


    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CacheConfig{" +
                "cateCode='" + cateCode + '\'' +
                ", count=" + count +
                ", poscodes=" + posCodes +
                ", type='" + type + '\'' +
                '}';
    }
}
