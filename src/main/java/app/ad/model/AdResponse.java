package app.ad.model;

import java.util.List;

/**
 * A parsed ad reply. The request code checks the collection list for null before walking it.
 */
public interface AdResponse {
    /**
     * 获取所有的广告集合
     *
     * @return 广告集合
     */
    List<? extends AdCollectionItem> getAdCollectionEntities();

    /**
     * @return impressionId
     */
    String getImpId();

    /**
     * @return version
     */
    int getVersion();
}
