package com.velrifen.helper.databinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.velrifen.helper.utilities.S3Item;

import java.io.File;

/**
 * Images named by their file-store path. The sync keeps local copies in the same folders under
 * the external files dir; until one is there the view keeps its placeholder.
 */
public class ImageBindingAdapters {

    public static void setImage(ImageView view, S3Item.S3URL image) {
        Bitmap bitmap = loadBitmap(view.getContext(), image);
        if (bitmap != null) {
            // A null bitmap leaves whatever the view already shows, so a reused view may keep an
            // earlier image.
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * @return the decoded local copy, or null when there is no path or no copy yet
     */
    public static Bitmap loadBitmap(Context context, S3Item.S3URL image) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and then nothing
        // loads.
        if (image == null || image.getFileName().isEmpty() || base == null) {
            return null;
        }
        // The dir is joined to the base as text, so it needs its own leading separator.
        File file = new File(base + image.getDir(), image.getFileName());
        // decodeFile also returns null for a file it cannot decode.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
