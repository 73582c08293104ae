// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a splash ad. The stand-in loads no ads,
// so none is ever handed out.
package com.kwad.sdk.api;

public interface KsSplashScreenAd {
}
