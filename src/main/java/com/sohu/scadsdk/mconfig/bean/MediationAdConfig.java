package com.sohu.scadsdk.mconfig.bean;

import java.util.List;

/**
 * One network (adtype) of a position's mediation list, with its weight and slot ids.
 */
public class MediationAdConfig implements Comparable<MediationAdConfig> {

    private String adType;
    private int weight;
    private List<AdId> adIds;
    private String itemSpaceId;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public List<AdId> getAdIds() {
        return adIds;
    }

    public void setAdIds(List<AdId> adIds) {
        this.adIds = adIds;
    }

    public String getItemSpaceId() {
        return itemSpaceId;
    }

    public void setItemSpaceId(String itemSpaceId) {
        this.itemSpaceId = itemSpaceId;
    }

    /**
     * 权重大的优先请求；权重相同保持配置顺序
     */
    @Override
    public int compareTo(MediationAdConfig other) {
        return Integer.compare(other.weight, weight);
    }
}
