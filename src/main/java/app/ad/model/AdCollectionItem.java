/*
 * Pairs a pt value with the list of native ad data it holds.
 */
package app.ad.model;

import java.util.List;

public interface AdCollectionItem {

    String getPt();

    List<? extends NativeAdData> getNativeAdList();

}
