// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the ad position of a request; the stand-in
// answers every request "no ad", so it keeps none of it.
package com.kwad.sdk.api;

public class KsScene {
    KsScene() {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder posId(long posId) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
