/*
 * Sends one file to the fixed UPLOAD_URL through the shared network service as a multipart part
 * named after the file, and returns the response. Network errors surface as IOException, and the
 * file must be non-null.
 */
package app.upload;

import a.a.a.a.a.b.j.h.request.MultipartRequest;
import app.net.request.NetworkResponse;
import app.net.service.NetworkServiceHolder;

import java.io.File;
import java.io.IOException;

public class UploadClient {

    public static final String UPLOAD_URL = "https://analytics.example/action";

    public static NetworkResponse upload(File file) throws IOException {

        return NetworkServiceHolder.getInstance().execute(
                UPLOAD_URL,
                new MultipartRequest.FilePart(file.getName(), file.getAbsolutePath(), "", "multipart/form-data"),
                null);
    }
}
