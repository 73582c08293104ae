/*
 * Holds one cache configuration as public fields set by the constructor: a category code, a count,
 * a list of position codes and a type. Getters return the stored fields, except that a null
 * poscodes is read as an empty list.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;

public class CacheConfig {
    public String cateCode;
    public int count;
    public List<String> poscodes;
    public String type;

    public CacheConfig(String cateCode, int count, List<String> poscodes, String type) {
        this.cateCode = cateCode;
        this.count = count;
        this.poscodes = poscodes;
        this.type = type;
    }

    public String getCateCode() {
        return cateCode;
    }

    public int getCount() {
        return count;
    }

    public List<String> getPoscodes() {
        // A new empty list is returned on each call while poscodes is null, so anything added to
        // it is not kept in the config.
        return poscodes == null ? new ArrayList<String>() : poscodes;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CacheConfig{" +
                "cateCode='" + cateCode + '\'' +
                ", count=" + count +
                ", poscodes=" + poscodes +
                ", type='" + type + '\'' +
                '}';
    }
}
