package com.sohu.scadsdk.mconfig.bean;

/**
 * One third-party slot of a network entry: its id, the form it serves, how many ads to keep
 * cached and its weight.
 */
public class AdId implements Comparable<AdId> {

    private String id;
    private String form;
    private int cacheNum;
    private int weight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public int getCacheNum() {
        return cacheNum;
    }

    public void setCacheNum(int cacheNum) {
        this.cacheNum = cacheNum;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * 权重大的排在前面；权重相同保持配置顺序
     */
    @Override
    public int compareTo(AdId other) {
        return Integer.compare(other.weight, weight);
    }
}
