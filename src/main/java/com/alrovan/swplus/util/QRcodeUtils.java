/*
 * Decodes a barcode from an Android Bitmap by copying its ARGB pixels into a zxing luminance
 * source, binarizing it and running the multi-format reader. Nothing is returned; the outcome goes
 * to the AnalyzeCallback, and whether text was found picks its success or failure method.
 */
package com.alrovan.swplus.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code (or another barcode) out of an image, with zxing.
 */
public class QRcodeUtils {

    /**
     * Both methods get back the same bitmap that was analyzed, which is null when analyzeBitmap
     * was given null.
     */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed(Bitmap bitmap);
    }

    /** Tells the callback the code's text, or that the image holds none. */
    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback callback) {
        String text = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, row after row, since the stride equals width; a 100x50 bitmap
            // fills 5000 entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            // TRY_HARDER lets the reader spend more time searching the image, which suits photos
            // where the code is small or skewed.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                Result result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
                text = result.getText();
            } catch (NotFoundException e) {
                text = null;
            }
        }
        // The decoding above runs even with a null callback; only the report is skipped.
        if (callback == null) {
            return;
        }
        // A null bitmap leaves text null, so that case always ends in onAnalyzeFailed(null).
        if (text != null) {
            callback.onAnalyzeSuccess(bitmap, text);
        } else {
            callback.onAnalyzeFailed(bitmap);
        }
    }
}
