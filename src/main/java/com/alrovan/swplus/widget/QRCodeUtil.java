/*
 * Builds QR bitmaps in two steps. zxing first encodes the content into a BitMatrix of the
 * requested size, using whichever hints are given. Each cell of the matrix then becomes one pixel
 * of the dark or the light colour in an ARGB_8888 bitmap. The short form fills in fixed hints and
 * colours and calls the full form.
 */
package com.alrovan.swplus.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * Draws QR code images with zxing's QRCodeWriter.
 */
public class QRCodeUtil {

    /**
     * A square black-on-white QR code of content, size pixels wide, UTF-8, error correction H and a
     * margin of one module. Gives null for empty content or a size below 1.
     */
    public static Bitmap createQRCodeBitmap(String content, int size) {
        return createQRCodeBitmap(content, size, size, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
    }

    /**
     * The full form: width and height in pixels, the character set, the error correction level
     * ("L", "M", "Q" or "H"), the margin in modules, and the colours of dark and light modules.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrection, String margin, int colorBlack, int colorWhite) {
        // Checked first, so the pixel array and the bitmap are never made for empty content or a
        // size below 1.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // A null or empty hint string leaves that hint out, so zxing uses its own default for
            // it.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                // valueOf accepts only the exact enum names. Any other string throws
                // IllegalArgumentException, which the catch below does not handle.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The array is in row-major order: pixel (x, y) is at index y * width + x, which
            // matches the stride of width given to setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = bitMatrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
