// Stand-in for the RongCloud IM kit (io.rong.imkit), written from this app's calls; not vendor code.
package io.rong.imkit.tools;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Shows the picture of an image message full size: its local copy, or else its remote one,
 * downloaded first into the cache folder.
 */
public class PhotoFragment extends Fragment {
    private ImageView imageView;

    public interface PhotoDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        return imageView;
    }

    public void initPhoto(Message message, final PhotoDownloadListener listener) {
        ImageMessage image = (ImageMessage) message.getContent();
        if (image.getLocalUri() != null) {
            imageView.setImageURI(image.getLocalUri());
            return;
        }
        final String remote = image.getRemoteUri().toString();
        final File file = new File(getContext().getCacheDir(), "rc_photo_" + Integer.toHexString(remote.hashCode()));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(remote).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                main.post(listener::onDownloadError);
                return;
            }
            main.post(() -> {
                imageView.setImageURI(Uri.fromFile(file));
                listener.onDownloaded(Uri.fromFile(file));
            });
        }).start();
    }
}
