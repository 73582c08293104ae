/*
 * SohuNativePicFetcher.fetch reports its outcome through one of these three methods.
 */
package app.cache.fetch;

import java.util.List;

public interface FetchCallback<T, A> {

    void onSohuAdSelected(A data);

    void onThirdAdSelected(List<T> data);

    void onNonSelected();
}
