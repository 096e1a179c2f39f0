/*
 * Wraps an OkHttp response body so that reading it reports progress. The constructor reports the
 * content length. source() lazily wraps the body's source in a ForwardingSource, and each of its
 * reads posts that read's byte count to the listener on the main thread. Type and length calls
 * pass straight to the wrapped body.
 */
package com.gd.tcmmerchantclient.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载的测度类
 */
public class ProgressResponseBody extends ResponseBody {

  public interface ProgressListener {
    void onPreExecute(long contentLength);
    void updateProgress(long progress,  boolean done);
    void updateDownLoadState(boolean isFinish);
  }

  private final ResponseBody body;
  private Handler handler;
  private final ProgressListener listener;
  private BufferedSource bufferedSource;

  public ProgressResponseBody(ResponseBody body, ProgressListener listener) throws IOException {
    this.body = body;
    this.listener = listener;
    // Bound to the main looper, so the posted listener callbacks run on the UI thread whichever
    // thread reads the body.
    handler = new Handler(Looper.getMainLooper());
    if (listener != null) {
      // Called at once on the constructing thread; contentLength is -1 when the body length is
      // unknown.
      listener.onPreExecute(contentLength());
    }
  }

  private Source wrapSource(Source source) {
    return new ForwardingSource(source) {
      long totalRead = 0L;
      @Override
      public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // A read of -1 marks end of stream and adds nothing; for example, reads of 8192, 4000 and
        // -1 leave totalRead at 12192.
        totalRead += read != -1 ? read : 0;
        Log.e("jindu",totalRead+"");
        if (listener != null) {
          // Copied into a final local so the posted Runnable can use it; the listener gets this
          // single read's count, which is -1 on the last call.
          final long finalRead = read;
          handler.post(new Runnable() {
            @Override
            public void run() {
              listener.updateProgress(finalRead,  true);
            }
          });
        }
        return read;
      }
    };
  }

  @Override
  public MediaType contentType() {
    return body.contentType();
  }

  @Override
  public long contentLength() {
    return body.contentLength();
  }

  @Override
  public BufferedSource source() {
    // Built once and cached, so every caller shares one buffered source and one running total.
    if (bufferedSource == null) {
      bufferedSource = Okio.buffer(wrapSource(body.source()));
    }
    return bufferedSource;
  }
}
