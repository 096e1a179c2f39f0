package com.gd.tcmmerchantclient;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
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

    /** The text of the QR code in the picture (zxing's reader). */
    public static String qrText(BufferedImage picture) throws Exception {
        int width = picture.getWidth(), height = picture.getHeight();
        int[] argb = picture.getRGB(0, 0, width, height, null, 0, width);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, argb)))).getText();
    }

    /**
     * True when the view shows the picture: its bitmap and the picture scaled to it, cut into 4×4
     * cells, have the same mean grey in each cell (within 24 of 255). Needs native graphics.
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
        double[] a = cells(width, height, shown);
        double[] b = cells(width, height, scaled.getRGB(0, 0, width, height, null, 0, width));
        for (int i = 0; i < a.length; i++) {
            if (Math.abs(a[i] - b[i]) >= 24) {
                return false;
            }
        }
        return true;
    }

    /** The mean grey (over white where transparent) of each of 4×4 cells of ARGB pixels. */
    static double[] cells(int width, int height, int[] argb) {
        double[] sum = new double[16];
        int[] count = new int[16];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = argb[y * width + x], cell = y * 4 / height * 4 + x * 4 / width;
                int alpha = p >>> 24;
                sum[cell] += (((p >> 16 & 0xff) + (p >> 8 & 0xff) + (p & 0xff)) / 3.0 * alpha + 255 * (255 - alpha)) / 255;
                count[cell]++;
            }
        }
        for (int i = 0; i < 16; i++) {
            sum[i] /= count[i];
        }
        return sum;
    }
}
