package com.gd.tcmmerchantclient;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

/** Pictures as the stub server serves them and as the screens show them. */
public class Pictures {

    /** The picture an address answers with; it must answer 200 with that content type. */
    public static BufferedImage served(String url, String type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertEquals(type, connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            return ImageIO.read(in);
        }
    }

    /** The text of the QR code that the picture is, nothing else in it (zxing's reader, pure barcode). */
    public static String qrText(BufferedImage picture) throws Exception {
        int width = picture.getWidth(), height = picture.getHeight();
        int[] argb = picture.getRGB(0, 0, width, height, null, 0, width);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, argb))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * True when the view shows the picture: its bitmap's pixels and those of the picture scaled to it
     * differ by less than 50 (of 255) in mean grey (a QR code scaled down to a small view stays
     * within that, a plain placeholder does not). Needs native graphics.
     */
    public static boolean shows(ImageView view, BufferedImage picture) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] shown = new int[width * height];
        bitmap.getPixels(shown, 0, width, 0, 0, width, height);
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.drawImage(picture.getScaledInstance(width, height, Image.SCALE_AREA_AVERAGING), 0, 0, null);
        g.dispose();
        int[] expected = scaled.getRGB(0, 0, width, height, null, 0, width);
        double difference = 0;
        for (int i = 0; i < shown.length; i++) {
            difference += Math.abs(grey(shown[i]) - grey(expected[i]));
        }
        return difference / shown.length < 50;
    }

    /** The grey of an ARGB pixel, over white where it is transparent. */
    static double grey(int argb) {
        int alpha = argb >>> 24;
        return (((argb >> 16 & 0xff) + (argb >> 8 & 0xff) + (argb & 0xff)) / 3.0 * alpha + 255 * (255 - alpha)) / 255;
    }
}
