/*
 * Sends one stored analytics file to a fixed endpoint as a multipart part and returns the server's
 * response to the caller.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload;

import app.net.request.NetworkResponse;
import a.a.a.a.a.b.j.h.request.MultipartRequest;
import com.sohu.mptv.ad.sdk.module.tool.volley.service.AnalyticsService;

import java.io.File;
import java.io.IOException;

public class FileUploader {

    public static final String BASE_URL = "http://analytics.example/action";

    public static NetworkResponse uploadSingleFile(File file) throws IOException {

        // The part carries the file's name and absolute path, and the call blocks until the
        // response is returned.
        return AnalyticsService.getINSTANCE().syncUpload(BASE_URL,
                new MultipartRequest.DataPart(file.getName(), file.getAbsolutePath(), "", "multipart/form-data"),
                null);
    }
}
