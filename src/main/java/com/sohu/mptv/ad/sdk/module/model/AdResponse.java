/*
 * Ad reply exposing an impression id, a version number and its ad collections.
 */
package com.sohu.mptv.ad.sdk.module.model;

import java.util.List;

public interface AdResponse {
    String getImpId();

    int getVersion();

    List<? extends AdCollection> getAdCollectionEntities();

}
