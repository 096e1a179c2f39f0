/*
 * Decode messages come from CameraManager.requestPreviewFrame, one frame at a time. Each frame is
 * read only within its centre square, and one reader is reused for every frame. The verdict goes
 * to whatever handler the activity returns at that moment. A quit message ends the loop and with
 * it DecodeThread.run.
 */
package com.gd.tcmmerchantclient.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.MipcaActivityCapture;
import com.gd.tcmmerchantclient.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes preview frames on the decode thread and reports to the activity's handler.
 */
final class DecodeHandler extends Handler {

    /**
     * The Bundle key for the thumbnail; CaptureActivityHandler reads it back through this same
     * constant.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final MipcaActivityCapture activity;
    /**
     * Built once and reused for every frame on this thread; the hints set in the constructor stay
     * in place, and reset after each frame clears per-frame state.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(MipcaActivityCapture activity, Map<DecodeHintType, Object> hints) {
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            // The values are set by CameraManager.requestPreviewFrame: obj holds the YUV bytes,
            // arg1 the width and arg2 the height.
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Ending the looper lets Looper.loop in DecodeThread.run return, so the thread that
            // quitSynchronously joins can finish.
            Looper.myLooper().quit();
        }
    }

    /**
     * A code found goes to the activity's handler as decode_succeeded, with the result and a small
     * picture of the searched part; otherwise decode_failed asks for the next frame.
     */
    private void decode(byte[] data, int width, int height) {
        // For a 640 by 480 frame the side is 480 * 5 / 8 = 300, so the crop starts at (170, 90)
        // and is 300 by 300.
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            multiFormatReader.reset();
        }

        Handler handler = activity.getHandler();
        // With no handler the result is dropped, and no further frame is requested from here.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
