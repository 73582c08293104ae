/*
 * Holds a list of communities together with a separate default community, both as
 * VoteBean.Community objects. It has only plain accessors with no checks, so either field stays
 * null until set.
 */
package com.sohu.businesslibrary.guessModel.bean;

import java.util.List;

public class CommunityListResponseBody {
    /**
     * Stored apart from the list; nothing here ensures it is one of the list's entries.
     */
    private VoteBean.Community defaultCommunity;
    private List<VoteBean.Community> communities;

    public List<VoteBean.Community> getCommunities() {
        return communities;
    }

    public VoteBean.Community getDefaultCommunity() {
        return defaultCommunity;
    }

    public void setCommunities(List<VoteBean.Community> communities) {
        this.communities = communities;
    }

    public void setDefaultCommunity(VoteBean.Community defaultCommunity) {
        this.defaultCommunity = defaultCommunity;
    }
}
