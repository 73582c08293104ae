/*
 * Per-slot limits, a maximum ad count and a maximum duration, keyed by id and pt.
 */
package app.ad.model;

public interface AdSlotConfig {

    String getId();

    String getPt();

    int getMaxCount();

    int getMaxDuration();

}
