/*
 * The constructor resolves the format name once, and encodeAsBitmap turns zxing's bit matrix into
 * an ARGB_8888 bitmap pixel by pixel.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws text as a square barcode bitmap with zxing, black on white. Only plain text is encoded,
 * so the bundle and the type are not read.
 */
public class QRCodeEncoder {

    private final String contents;
    private final BarcodeFormat format;
    private final int dimension;

    public QRCodeEncoder(String data, Bundle bundle, String type, String format, int dimension) {
        this.contents = data;
        // valueOf needs the exact enum name, e.g. "QR_CODE"; an unknown name throws
        // IllegalArgumentException here, before any encoding.
        this.format = BarcodeFormat.valueOf(format);
        this.dimension = dimension;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension);
        // The matrix can come out larger than dimension when the content needs more modules, so
        // the bitmap takes the matrix's own size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order to match setPixels with stride width: with width 200, the pixel
                // at x 3, y 2 goes to index 403.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
