/*
 * Builds an upload request whose multipart/form-data body is assembled in memory: getBody writes
 * each text param as a form field, then the file part read from its path, then the closing
 * delimiter. The boundary is fixed once per instance and shared by getBody and getBodyContentType,
 * so the header and the body agree. Results go to a Listener set by enqueue or the three-argument
 * constructor, or to a RequestFuture that execute blocks on. deliverResponse and deliverError
 * forward to whichever of these is set. The Builder collects the url, file, headers and params
 * before construction.
 */
package a.a.a.a.a.b.j.h.request;

import app.net.request.NetworkResponse;
import app.net.request.Response2;
import app.net.auth.HttpHeaderParser;
import app.net.auth.RequestFuture;
import app.net.service.volley.NetworkService;

import com.sohu.mptv.ad.sdk.module.tool.volley.AuthFailureError;
import com.sohu.mptv.ad.sdk.module.tool.volley.ParseError;
import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class MultipartRequest extends Request<NetworkResponse> {

	/** 表单分隔符 */
	public final String dashes = "--";

	/** 换行符 */
	public final String crlf = "\r\n";

	/** 表单分隔符 */
	public final String boundary = "apiclient-" + System.currentTimeMillis();

	/** 上传文件的请求头部的键值对（可选） */
	public Map<String, String> headers = new HashMap<String, String>();

	/** 请求参数键值对（可选） */
	public Map<String, String> params = new HashMap<String, String>();

	/** 上传的文件数据（必填） */
	public FilePart file;

	/**
	 * Called by notifyListeners and deliverError only when it is not null.
	 */
	public Listener<NetworkResponse> listener;

	/**
	 * Created only by execute so the calling thread can block on it; it stays null for requests
	 * sent through enqueue.
	 */
	public RequestFuture<NetworkResponse> future;

	/**
	 * Uses method code 1 with no error listener. The Builder's own header and param maps are
	 * assigned, not copied, so later Builder calls still change this request.
	 */
	public MultipartRequest(Builder builder) {
		super(1, builder.getUrl(builder), null);
		this.file = builder.getFile(builder);
		this.headers = builder.getHeaders(builder);
		this.params = builder.getParams(builder);
	}

	/**
	 * The single file is keyed by its form name, and writeFile uses that key as the part's name
	 * attribute.
	 */
	public Map<String, FilePart> getFileParts() throws AuthFailureError {
		HashMap<String, FilePart> fileParts = new HashMap<String, MultipartRequest.FilePart>();
		fileParts.put(file.getFormName(), file);
		return fileParts;
	}

	@Override
	public void deliverResponse(NetworkResponse response) {
		notifyListeners(response);
	}

	/**
	 * 真正放入内存中的 body 数据和头部
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		// The whole body, file bytes included, is held in one byte array, so memory use grows with
		// the file size.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			// populate text payload
			Map<String, String> params = getParams();
			// An empty or null param map writes no text fields, and the body starts directly with
			// the file part.
			if (params != null && params.size() > 0) {
				writeParams(dos, params, getParamsEncoding());
			}

			// populate file payload
			Map<String, FilePart> fileParams = getFileParts();
			if (fileParams != null && fileParams.size() > 0) {
				writeFileParts(dos, fileParams);
			}

			// 表单结束标记
			dos.writeBytes(dashes + boundary + dashes + crlf);
			return bos.toByteArray();

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null is returned when an IOException, such as a file that cannot be opened, occurs while
		// the body is written.
		return null;

	}

	/**
	 * 返回头部的 Content-Type， type、boundary 部分
	 */
	@Override
	public String getBodyContentType() {
		// For a boundary "apiclient-123" the header is
		// "multipart/form-data;boundary=apiclient-123".
		return "multipart/form-data;boundary=" + boundary;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Falls back to the parent's headers only when the public field has been set to null; an
		// empty map is returned as it is.
		return headers == null ? super.getHeaders() : headers;
	}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {
		return this.params;
	}

	/**
	 * Sets the method and listener but no file; headers and params keep the empty maps from their
	 * initializers.
	 */
	public MultipartRequest(int method, String url, Listener<NetworkResponse> listener) {
		super(method, url, null);
		this.listener = listener;
	}

	@Override
	public Response2<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
		try {
			// The raw response is returned unchanged, and only the cache entry is derived from its
			// headers. Any exception becomes a ParseError result.
			return Response2.success(response, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response2.error(new ParseError(e));
		}
	}

	/**
	 * If both a listener and a future are set, both receive the same response.
	 */
	public void notifyListeners(NetworkResponse resp) {
		if (listener != null) {
			listener.onResponse(resp);
		}
		if (future != null) {
			future.onResponse(resp);
		}
	}

	/**
	 * The path is opened with FileInputStream only when getBody runs, so the file must exist at
	 * that time. A null or blank mimeType omits the part's Content-Type line.
	 */
	public static class FilePart {
		public String fileName;
		public String mimeType;
		public String formName;
		public String path; // File

		public FilePart(String fileName, String path, String formName, String mimeType) {
			super();
			this.fileName = fileName;
			this.mimeType = mimeType;
			this.formName = formName;
			this.path = path;
		}

		public String getFileName() {
			return fileName;
		}

		public String getPath() {
			return path;
		}

		public String getFormName() {
			return formName;
		}

		public String getMimeType() {
			return mimeType;
		}

	}

	/**
	 * Setters return this for chaining, and build hands the Builder to the request constructor,
	 * which reads its fields directly.
	 */
	public static final class Builder {
		public String url;
		public FilePart file;
		public Map<String, String> headers = new HashMap<String, String>();
		public Map<String, String> params = new HashMap<String, String>();

		public Builder(String url, FilePart file) {
			super();
			this.url = url;
			this.file = file;
		}

		/**
		 * A repeated key replaces the earlier value, because the maps are HashMaps.
		 */
		public Builder addHeader(String key, String value) {
			headers.put(key, value);
			return this;
		}

		public Builder addParam(String key, String value) {
			params.put(key, value);
			return this;
		}

		/**
		 * A null or empty map is ignored rather than clearing existing entries.
		 */
		public Builder addHeaders(Map<String, String> headers) {
			if (headers != null && !headers.isEmpty()) {
				this.headers.putAll(headers);
			}
			return this;
		}

		public Builder addParams(Map<String, String> params) {
			if (params != null && !params.isEmpty()) {
				this.params.putAll(params);
			}
			return this;
		}

		public Builder setFile(FilePart file) {
			this.file = file;
			return this;
		}

		public MultipartRequest build() {
			return new MultipartRequest(this);
		}

		public static String getUrl(Builder builder) {
			return builder.url;
		}

		public static FilePart getFile(Builder builder) {
			return builder.file;
		}

		public static Map getHeaders(Builder builder) {
			return builder.headers;
		}

		public static Map getParams(Builder builder) {
			return builder.params;
		}

		/**
		 * Entries with null values are skipped, and values are URL-encoded. For example, {a:"x y",
		 * b:null} with UTF-8 gives "a=x+y". If the encoding is unsupported, the raw value is
		 * appended.
		 */
		private StringBuilder encodeParams(Map<String, String> params, String paramsEncoding) {
			StringBuilder encodedParams = new StringBuilder();
			for (String key : params.keySet()) {
				String value = params.get(key);

				if (value == null)
					continue;
				encodedParams.append("&");
				encodedParams.append(key);
				encodedParams.append("=");
				try {
					encodedParams.append(URLEncoder.encode(value, paramsEncoding));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					encodedParams.append(value);
				}
			}
			// Each entry is prefixed with '&', so the first character is removed to drop the
			// leading separator.
			if (encodedParams.length() > 0) {
				encodedParams.deleteCharAt(0);
			}
			return encodedParams;
		}

	}

	public NetworkResponse execute(NetworkService networkService) {
		// The future is attached before the request is queued so a fast delivery already finds it.
		future = RequestFuture.newFuture();
		future.setRequest(this);
		networkService.addRequest(this);
		try {
			// Blocks until deliverResponse or deliverError completes the future. Null is returned
			// on interruption or on a delivered error.
			return future.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Does not block; the outcome arrives later through listener.onResponse or onErrorResponse.
	 */
	public void enqueue(NetworkService networkService, Listener<NetworkResponse> listener) {
		this.listener = listener;
		networkService.addRequest(this);
	}

	@Override
	public void deliverError(VolleyError error) {
		if (listener != null) {
			listener.onErrorResponse(error);
		}
		if (future != null) {
			future.onErrorResponse(error);
		}
	}

	private void writeParams(DataOutputStream dos, Map<String, String> params, String encoding)
			throws IOException {
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				writeField(dos, entry.getKey(), entry.getValue(), encoding);
			}
		} catch (UnsupportedEncodingException e) {
			// An UnsupportedEncodingException is rethrown as a RuntimeException, so it escapes
			// getBody's IOException catch instead of making it return null.
			throw new RuntimeException("Encoding not supported: " + encoding, e);
		}
	}

	/**
	 * 采用 multipart/form-data 的方式上传文件
	 */
	private void writeFileParts(DataOutputStream dos, Map<String, FilePart> fileParams) throws IOException {
		for (Map.Entry<String, FilePart> entry : fileParams.entrySet()) {
			writeFile(dos, entry.getValue(), entry.getKey());
		}
	}

	/**
	 * For key "a" and value "1" this writes "--B\r\nContent-Disposition: form-data;
	 * name=\"a\"\r\n\r\n1\r\n", where B is the boundary; the blank line separates part headers
	 * from content.
	 */
	private void writeField(DataOutputStream dos, String key, String value, String encoding)
			throws IOException {
		dos.writeBytes(dashes + boundary + crlf);
		dos.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" + crlf);
		dos.writeBytes(crlf);
		dos.write(value.getBytes(encoding));
		dos.writeBytes(crlf);
	}

	private void writeFile(DataOutputStream dos, FilePart file, String formname) throws IOException {
		// write file field
		dos.writeBytes(dashes + boundary + crlf);
		dos.writeBytes("Content-Disposition: form-data; name=\"" + formname + "\"; filename=\""
				+ file.getFileName() + "\"" + crlf);
		// The part's Content-Type line is written only when mimeType is non-blank.
		if (file.getMimeType() != null && !file.getMimeType().trim().isEmpty()) {
			dos.writeBytes("Content-Type: " + file.getMimeType() + crlf);
		}
		dos.writeBytes(crlf);

		FileInputStream fileInputStream = new FileInputStream(file.getPath());
		// Reads in chunks of at most 1 MiB, sized from available(). For a 2.5 MiB file the reads
		// are 1 MiB, 1 MiB and 0.5 MiB, then available() gives 0, a zero-length read returns 0,
		// and the loop ends.
		int maxBufferSize = 1024 * 1024;
		int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
		byte[] buffer = new byte[bufferSize];

		int length = fileInputStream.read(buffer, 0, bufferSize);

		while (length > 0) {
			dos.write(buffer, 0, bufferSize);
			bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
			length = fileInputStream.read(buffer, 0, bufferSize);
		}

		fileInputStream.close();
		// The CRLF after the content ends this part before the next delimiter.
		dos.writeBytes(crlf);
	}
}
