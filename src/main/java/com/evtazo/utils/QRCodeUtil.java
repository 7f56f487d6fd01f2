/*
 * Encodes text as a square QR bitmap with ZXing, copies the module matrix into ARGB pixels, and
 * then, when a logo is given, draws it scaled into the centre.
 */
package com.evtazo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code pictures for share posters (ZXing).
 */
public class QRCodeUtil {

    /**
     * A size x size black-on-white QR code of content with logo drawn in its middle (a fifth of
     * the width; high error correction keeps it readable); null when encoding fails.
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H lets a scanner recover about 30% of damaged modules, which leaves room for the
        // logo that covers the middle.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Leaves a quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Pixels are stored row by row, while BitMatrix.get takes x before y.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // With size 500 and a logo 200 wide, scale is 0.5, so the logo ends up 100 px wide.
            float scale = size / 5f / logo.getWidth();
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            // Scaling about the centre keeps the centred logo centred: drawn at 150..350, it
            // shrinks to 200..300.
            canvas.scale(scale, scale, size / 2f, size / 2f);
            // A null Paint draws with default settings.
            canvas.drawBitmap(logo, (size - logo.getWidth()) / 2f, (size - logo.getHeight()) / 2f, null);
            canvas.restore();
        }
        return bitmap;
    }
}
