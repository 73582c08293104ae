/*
 * Service interface that the holder turns into a Retrofit client; it declares no request methods.
 */
package com.sohu.quicknews.certifyModel.api;

public interface CertifyApi {
}
