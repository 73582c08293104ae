// Stand-in for the Sigmob ad SDK (com.sigmob.windad): an ad request for a placement.
package com.sigmob.windad;

public class WindAdRequest {
    private final String placementId;

    public WindAdRequest(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
