/* Stand-in for the zhy okhttputils library's OkHttpUtils and its GET / multipart POST builders and RequestCall: only the members the app calls, done over okhttp3. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Entry point: {@code OkHttpUtils.get().url(u).build().execute(cb)} and
 * {@code OkHttpUtils.post().addFile(name, fileName, file).url(u).build().execute(cb)}.
 * The request runs on okhttp3's own threads; the callback's parseNetworkResponse runs there too,
 * and onResponse / onError are posted to the Android main thread.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpUtils() {
    }

    /**
     * Unlike the library's GetBuilder and PostFormBuilder, which also take params, headers and a
     * tag, these builders here hold only a URL, plus file parts for POST. A POST without files
     * sends an empty form body.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    private static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Builds a GET request. */
    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    /** Builds a POST request; with files added the body is multipart/form-data. */
    public static class PostFormBuilder {
        private String url;
        private final List<Object[]> files = new ArrayList<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        /** Adds a file part under the form field {@code name}, sent with the file name {@code filename}. */
        public PostFormBuilder addFile(String name, String filename, File file) {
            files.add(new Object[]{name, filename, file});
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            if (files.isEmpty()) {
                body = new FormBody.Builder().build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Object[] part : files) {
                    String filename = (String) part[1];
                    String type = URLConnection.guessContentTypeFromName(filename);
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart((String) part[0], filename, RequestBody.create(mediaType, (File) part[2]));
                }
                body = multipart.build();
            }
            return new RequestCall(new Request.Builder().url(url).post(body).build());
        }
    }

    /** A built request, run with execute(callback). */
    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final Callback<T> callback) {
            final com.squareup.okhttp.Request oldRequest = toOldRequest(request);
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    runOnMain(() -> callback.onError(oldRequest, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + request.url());
                        }
                        final T result = callback.parseNetworkResponse(response);
                        runOnMain(() -> callback.onResponse(result));
                    } catch (final Exception e) {
                        runOnMain(() -> callback.onError(oldRequest, e));
                    } finally {
                        response.close();
                    }
                }
            });
        }

        /** The same request as an okhttp 2 Request, which is what the app's callbacks receive. */
        private static com.squareup.okhttp.Request toOldRequest(Request request) {
            com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder()
                    .url(request.url().toString());
            for (int i = 0; i < request.headers().size(); i++) {
                builder.addHeader(request.headers().name(i), request.headers().value(i));
            }
            final RequestBody body = request.body();
            com.squareup.okhttp.RequestBody oldBody = null;
            if (body != null) {
                oldBody = new com.squareup.okhttp.RequestBody() {
                    @Override
                    public com.squareup.okhttp.MediaType contentType() {
                        MediaType type = body.contentType();
                        return type == null ? null : com.squareup.okhttp.MediaType.parse(type.toString());
                    }

                    @Override
                    public long contentLength() throws IOException {
                        return body.contentLength();
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        body.writeTo(sink);
                    }
                };
            }
            return builder.method(request.method(), oldBody).build();
        }
    }
}
