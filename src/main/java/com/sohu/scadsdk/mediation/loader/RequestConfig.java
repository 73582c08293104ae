/*
 * Holds the settings for one ad request: how many ads, a timeout, a preload flag, report
 * parameters passed on to ads, extra key-to-values pairs and a list of integers named sensitive.
 * Instances are made only through the nested Builder, whose build() hands itself to the private
 * constructor, which copies each field. cloneConfig lets a builder start from an existing config.
 * Getters return the stored references as they are, and toString prints a sectioned dump of every
 * field only when MLog.DEBUG is on.
 */
package com.sohu.scadsdk.mediation.loader;

import com.sohu.scadsdk.base.utils.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestConfig {

    private int                 num;
    private int                 timeout;
    private Map<String, String> reportParams;
    private boolean             isPreload;

    /**
     * The constructor replaces this initial empty list, so extraParams() returns null unless the
     * builder got at least one addKeyAndValue call or cloned a config that held a list.
     */
    private List<KeyValueParams> extraParams    = new ArrayList<>();
    private List<Integer>        sensitive;

    private RequestConfig(Builder builder) {
        this.num = builder.num;
        this.reportParams = builder.reportParams;
        this.timeout = builder.timeout;
        this.isPreload = builder.isPreload;
        this.extraParams = builder.extraParams;
        this.sensitive = builder.sensitive;
    }

    public List<Integer> getSensitive() {
        return sensitive;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public int getNum() {
        return num;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Bounds-checked lookup into a value list, such as one from a KeyValueParams. For a
     * two-element list, index 1 gives the second value, while index 2, index -1 or a null list all
     * give an empty string.
     */
    public String extraParamsValue(List<String> values, int index) {
        if (values != null && index > -1 && index < values.size()) {
            return values.get(index);
        }

        return "";
    }

    public List<KeyValueParams> extraParams() {
        return extraParams;
    }

    /**
     * A timeout left at its default of 0 makes this false even though build() raises an unset num
     * to 1. A negative num passes build() unchanged and also fails here.
     */
    public boolean isAvailable() {
        return timeout > 0 && num > 0;
    }

    public Map<String, String> getReportParams() {
        return reportParams;
    }

    @Override
    public String toString() {
        // Outside debug builds the Object default of class name and hash is returned, and no field
        // dump is built.
        if (MLog.DEBUG) {
            return getContentString().toString();
        }
        return super.toString();
    }

    private StringBuffer getContentString() {
        StringBuffer s = new StringBuffer();

        s.append("\n");
        s.append("----------RequestConfig-----------");
        s.append("\n");

        s.append("request num:" + num + ", timeout:" + timeout + ", isPreload:" + isPreload);
        s.append("\n");

        s.append("---------keyAndValue s----------");
        s.append("\n");
        s.append("[");
        s.append("\n");
        // A null or empty pair list prints "no value", while a key whose values list is empty
        // prints "not value". Each value is followed by a comma, the last one included.
        if (extraParams != null && extraParams.size() > 0) {
            for (KeyValueParams vp : extraParams) {
                s.append(vp.key);
                s.append(":");
                if (vp.values != null && vp.values.size() > 0) {
                    for (String v : vp.values) {
                        s.append(v);
                        s.append(",");
                    }
                } else {
                    s.append("not value");
                }
                s.append("\n");
            }
        } else {
            s.append("no value");
            s.append("\n");
        }
        s.append("]");
        s.append("\n");
        s.append("---------keyAndValue e----------");
        s.append("\n");

        s.append("---------report params s----------");
        s.append("\n");
        s.append("[");
        s.append("\n");
        if (reportParams != null && reportParams.size() > 0) {
            for (String key : reportParams.keySet()) {
                s.append(key);
                s.append(":");
                s.append(reportParams.get(key));
                s.append("\n");
            }
        } else {
            s.append("not value");
        }
        s.append("\n");
        s.append("]");
        s.append("\n");
        s.append("---------report params e----------");
        s.append("\n");

        s.append("\n");

        s.append("---------sensitive params s----------");
        s.append("\n");
        s.append("[");
        s.append("\n");
        if (sensitive != null && sensitive.size() > 0) {
            for (Integer v : sensitive) {
                s.append(v);
                s.append(",");
            }
        } else {
            s.append("not value");
        }
        s.append("\n");
        s.append("]");
        s.append("\n");
        s.append("---------sensitive params e----------");
        s.append("\n");


        return s;
    }

    /**
     * Pairs one key with several string values; both fields are public and the list is stored as
     * given.
     */
    public static class KeyValueParams {
        public String       key;
        public List<String> values;

        public KeyValueParams(String key, List<String> values) {
            this.key = key;
            this.values = values;
        }
    }

    public static class Builder {
        private int                  timeout;
        private int                  num;
        private Map<String, String>  reportParams;
        private boolean              isPreload;
        private List<KeyValueParams> extraParams;
        private List<Integer>        sensitive;

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder requestNum(int num) {
            this.num = num;
            return this;
        }

        public Builder reportParams(Map<String, String> reportParams) {
            this.reportParams = reportParams;
            return this;
        }

        public Builder isPreload(boolean isPreload) {
            this.isPreload = isPreload;

            return this;
        }

        /**
         * Creates the list on first use, so pairs accumulate in call order and duplicate keys stay
         * as separate entries.
         */
        public Builder addKeyAndValue(KeyValueParams valueParams) {
            if (extraParams == null) {
                extraParams = new ArrayList<>();
            }

            extraParams.add(valueParams);

            return this;
        }

        public Builder sensitive(List<Integer> sensitive) {
            this.sensitive = sensitive;
            return this;
        }

        /**
         * Copies the scalar fields and takes the same map and list references as the source. Later
         * addKeyAndValue calls on this builder therefore append to the source config's extraParams
         * list too. A null config leaves the builder unchanged.
         */
        public Builder cloneConfig(RequestConfig config) {
            if (config != null) {
                this.timeout(config.timeout);
                this.requestNum(config.num);
                this.reportParams(config.reportParams);
                this.isPreload(config.isPreload);
                this.sensitive(config.sensitive);
                this.extraParams = config.extraParams;
            }

            return this;
        }

        public RequestConfig build() {
            // An unset request count becomes 1. Timeout gets no such default, and isAvailable()
            // reports that case.
            if (num == 0) {
                num = 1;
            }

            return new RequestConfig(this);
        }
    }
}
