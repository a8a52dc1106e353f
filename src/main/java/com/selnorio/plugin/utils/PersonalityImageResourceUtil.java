/*
 * Renders any Drawable into a bitmap and saves it under iqiyigame/personality on external storage,
 * with a file suffix that follows the compression format.
 */
package com.selnorio.plugin.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the app's drawables to files that the plugin, which cannot read the app's resources,
 * shows in its pages.
 */
public class PersonalityImageResourceUtil {

    public static File getImageDir() {
        return new File(FileUtils.getExternalStorageDirectory(), "iqiyigame/personality");
    }

    /**
     * Writes the drawable as name.png (or .jpg, .webp); a null drawable writes nothing.
     */
    public static void drawableToFile(Drawable drawable, String name, Bitmap.CompressFormat format) {
        if (drawable == null) {
            return;
        }
        Bitmap bitmap;
        // A BitmapDrawable already has pixels; any other drawable is drawn onto a new ARGB bitmap
        // of its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Intrinsic size is -1 for drawables with no fixed size, such as a plain colour, so it
            // is raised to 1 to keep createBitmap from throwing.
            bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        File dir = getImageDir();
        // The result of mkdirs is not checked; if the folder cannot be made, opening the file
        // fails and the error is logged.
        dir.mkdirs();
        // Any format other than PNG and JPEG gets .webp.
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name + suffix));
            // Quality 100 has no effect on lossless PNG and gives the least compression for JPEG
            // and WebP.
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            GameLog.log_e("PersonalityImageResourceUtil drawableToFile " + name + " " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
