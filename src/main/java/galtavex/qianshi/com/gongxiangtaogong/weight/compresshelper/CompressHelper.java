/*
 * Shrinks an image to fit a maximum width and height and re-encodes it into the app's cache
 * directory. Settings come only from the Builder, whose build copies them into an instance that
 * compressToFile reads. Shrinking has two stages: a power-of-two subsample while decoding, then an
 * exact scale. An unreadable or undecodable input, or an output file that cannot be opened,
 * returns the input file unchanged.
 */
package galtavex.qianshi.com.gongxiangtaogong.weight.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按最大宽高缩小，再按格式和质量写入缓存目录
 */
public class CompressHelper {

    private final Context context;
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;
    private final String fileName;

    private CompressHelper(Builder b) {
        context = b.context;
        maxWidth = b.maxWidth;
        maxHeight = b.maxHeight;
        quality = b.quality;
        format = b.format;
        fileName = b.fileName;
    }

    /** 压缩文件；原图读不出时返回原文件 */
    public File compressToFile(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Reads only the size; an unreadable file leaves outWidth at -1, which the check below
        // catches.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        int w = opts.outWidth;
        int h = opts.outHeight;
        if (w <= 0 || h <= 0) {
            return file;
        }
        int sample = 1;
        // Doubles the subsample while both halved sides still reach the limits. For 4000x3000 with
        // limits 720x960, sample 2 gives 2000x1500, while 4 would give a height of 750, below 960,
        // so the sample stays 2.
        while (w / (sample * 2) >= maxWidth && h / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        // Fresh options, so the real decode is not bounds-only.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        if (bitmap == null) {
            return file;
        }
        // Takes the smaller ratio, capped at 1 so small images are not enlarged. For 2000x1500
        // this is min(0.36, 0.64) = 0.36, giving 720x540.
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap may return the same bitmap; recycling it then would destroy the
            // one still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // Without a set name, the millisecond time names the file; a fixed name makes each call
        // overwrite the last output.
        String name = fileName != null ? fileName : String.valueOf(System.currentTimeMillis());
        File out = new File(context.getCacheDir(), name + "." + extension());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(format, quality, fos);
        } catch (IOException e) {
            return file;
        } finally {
            // The bitmap is recycled on every path after decoding, so it is not usable once this
            // method returns.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return out;
    }

    private String extension() {
        if (format == Bitmap.CompressFormat.PNG) {
            return "png";
        }
        if (format == Bitmap.CompressFormat.JPEG) {
            return "jpg";
        }
        return "webp";
    }

    /**
     * Defaults are 720 by 960, quality 80, JPEG and no fixed name; the setters store values
     * unchecked.
     */
    public static class Builder {
        private final Context context;
        private float maxWidth = 720;
        private float maxHeight = 960;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String fileName;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
