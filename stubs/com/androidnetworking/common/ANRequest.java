// Stand-in for the networking library's download request: a GET over OkHttp on a background thread,
// written to dirPath/fileName; progress (at most once per percent, only when the length is known)
// and the result are posted to the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private final DownloadBuilder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadProgressListener progressListener;

    private ANRequest(DownloadBuilder builder) {
        this.builder = builder;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
        Request request = new Request.Builder().url(builder.url).tag(builder.tag).build();
        // Each download gets its own new thread and starts at once, while the library runs
        // requests on its own executor ordered by Priority; this stub stores the priority in the
        // builder but never reads it.
        new Thread(() -> {
            File file = new File(builder.dirPath, builder.fileName);
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // The status code only goes into the message, while the library's ANError also
                    // gives it through getErrorCode(), which this stub's ANError lacks.
                    throw new ANError("HTTP " + response.code() + " " + builder.url);
                }
                write(response.body(), file);
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException | ANError e) {
                file.delete();
                ANError error = e instanceof ANError ? (ANError) e : new ANError(e);
                mainHandler.post(() -> listener.onError(error));
            }
        }, "download-" + builder.fileName).start();
    }

    private void write(ResponseBody body, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                if (progressListener != null && percent > lastPercent) {
                    lastPercent = percent;
                    long bytes = done;
                    mainHandler.post(() -> progressListener.onProgress(bytes, total));
                }
            }
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;
        private Priority priority = Priority.MEDIUM;
        private OkHttpClient okHttpClient;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public DownloadBuilder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
