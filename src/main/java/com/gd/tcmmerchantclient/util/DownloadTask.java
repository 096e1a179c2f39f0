/*
 * Downloads one URL into one file on OkHttp's worker thread. A network interceptor wraps the body
 * so ProgressResponseBody can report to the listener, and the single final true or false is posted
 * to the main thread.
 */
package com.gd.tcmmerchantclient.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 安装包下载：进度经 ProgressResponseBody 回调，结束后在主线程回调 updateDownLoadState
 */
public class DownloadTask {
    private final String url;
    private final File file;
    private final ProgressResponseBody.ProgressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadTask(String url, File file, ProgressResponseBody.ProgressListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    /**
     * 从 startPoint 字节处开始下载，大于 0 时续写到已有文件后面
     */
    public void download(final long startPoint) {
        // A new client is built for each download so its interceptor wraps every response body
        // with this task's listener.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), listener))
                            .build();
                })
                .build();
        // The Range header asks for everything from startPoint onward: 0 gives bytes=0-, the whole
        // file, and 1024 gives bytes=1024- to resume after 1024 bytes.
        Request request = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + startPoint + "-")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postState(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean finished = false;
                try {
                    if (response.isSuccessful()) {
                        file.getParentFile().mkdirs();
                        // Appends only when resuming and the server answered 206; a 200 carries
                        // the whole file, so the file is rewritten from the start instead of
                        // having a second copy appended.
                        BufferedSink sink = Okio.buffer(startPoint > 0 && response.code() == 206 ? Okio.appendingSink(file) : Okio.sink(file));
                        try {
                            sink.writeAll(response.body().source());
                        } finally {
                            sink.close();
                        }
                        // This is reached only after every byte is written, so a non-2xx code or
                        // an IOException leaves finished false.
                        finished = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closed on every path, including failed status codes and write errors.
                    response.close();
                }
                postState(finished);
            }
        });
    }

    private void postState(final boolean finished) {
        // Posting moves updateDownLoadState onto the main thread, since OkHttp runs both callbacks
        // on its own threads.
        handler.post(() -> listener.updateDownLoadState(finished));
    }
}
