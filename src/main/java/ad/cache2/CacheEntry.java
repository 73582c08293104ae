/*
 * Holds an ad object of any type together with the code id it was loaded for; toString prints it
 * under the label CacheDTO.
 */
package ad.cache2;

public class CacheEntry<T> {
    public T ad;
    public String codeId;

    public CacheEntry(T ad, String codeId) {
        this.ad = ad;
        this.codeId = codeId;
    }

    public T getAd() {
        return ad;
    }

    public String getCodeId() {
        return codeId;
    }

    @Override
    public String toString() {
        return "CacheDTO{" +
                "ad=" + ad +
                ", codeId='" + codeId + '\'' +
                '}';
    }
}
