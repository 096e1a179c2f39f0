/*
 * Shows the image from a Rong IM message, passed as the message parcelable extra, in the
 * PhotoFragment declared in the layout. It prefers the image's local Uri and falls back to the
 * remote one. It then hands the message to the fragment, records the downloaded Uri, or shows a
 * toast when the download fails.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;

import io.rong.imkit.tools.PhotoFragment;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * 融云图片预览
 */
public class RongPhotoActivity extends BaseActivity {

    Uri imageUri;
    PhotoFragment photoFragment;
    /**
     * Set only by the fragment's download callback, so it stays null until a download finishes.
     */
    Uri downloadedUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rong_photo;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        photoFragment = (PhotoFragment) this.getSupportFragmentManager().findFragmentById(R.id.photo_fragment);
        Message message = (Message) this.getIntent().getParcelableExtra("message");
        // The message extra must be present; its content is cast to ImageMessage, and null content
        // leaves the fragment uninitialised.
        ImageMessage messageContent = (ImageMessage) message.getContent();
        if(messageContent != null) {
            this.imageUri = messageContent.getLocalUri() == null?messageContent.getRemoteUri():messageContent.getLocalUri();
            // With neither a local nor a remote Uri, the fragment is never initialised, so neither
            // an image nor an error toast appears.
            if(this.imageUri != null) {
                this.photoFragment.initPhoto(message, new PhotoFragment.PhotoDownloadListener() {
                    @Override
                    public void onDownloaded(Uri uri) {
                        RongPhotoActivity.this.downloadedUri = uri;
                    }

                    @Override
                    public void onDownloadError() {
                        Toast.makeText(RongPhotoActivity.this, R.string.rc_notice_download_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
