/*
 * Starts an asynchronous OkHttp GET for a URL, streams the body into the target file and posts
 * onSuccess with the file or onFailure with the exception message to the context's main looper.
 * Each Downloader owns one OkHttpClient reused by all its calls, and download returns at once
 * while the result arrives later.
 */
package modules.app.base.util.download;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import modules.app.base.callback.DownloadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file on OkHttp's threads and reports the file or the failure on the main
 * thread of the given context.
 */
public class Downloader {
    private final OkHttpClient client = new OkHttpClient();

    public void download(String url, String targetPath, DownloadCallback callback, Context context) {
        // Bound to the main looper, so the callback runs on the UI thread although OkHttp answers
        // on its own threads.
        Handler main = new Handler(context.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File target = new File(targetPath);
                try (ResponseBody body = response.body()) {
                    // A non-2xx reply such as 404 becomes the IOException "HTTP 404" and reaches
                    // onFailure through the same catch as write errors.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File parent = target.getParentFile();
                    // Missing parent directories are created first; a failed mkdirs is reported as
                    // a failure before any file is opened.
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    // FileOutputStream overwrites an existing file, and both streams close before
                    // success is posted, so the file is complete when onSuccess runs.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    main.post(() -> callback.onSuccess(target));
                } catch (IOException e) {
                    main.post(() -> callback.onFailure(e.getMessage()));
                }
            }
        });
    }
}
