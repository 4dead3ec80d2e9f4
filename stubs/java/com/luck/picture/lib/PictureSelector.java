// Stand-in for the PictureSelector image picker library: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies each picked content URI from the result intent into the save directory, downsampling
 * large images when compression is on, rather than reading the library's own selection list.
 */
public final class PictureSelector {
    private static Context context;
    static PictureSelectionModel options;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        context = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored here, whereas the library uses it to choose between images,
     * video and audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = options.selectionMode == PictureConfig.SINGLE ? 1 : options.maxSelectNum;
        String stamp = "IMG_" + System.currentTimeMillis() + "_";
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            try {
                result.add(save(uris.get(i), stamp + i));
            } catch (IOException e) {
                Log.e("PictureSelector", "cannot read " + uris.get(i), e);
            }
        }
        return result;
    }

    private static LocalMedia save(Uri uri, String name) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        byte[] bytes;
        try (InputStream in = resolver.openInputStream(uri)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
            bytes = buffer.toByteArray();
        }
        File dir = new File(options.compressSavePath);
        dir.mkdirs();
        Bitmap bitmap = null;
        if (options.compress && bytes.length > options.minimumCompressSize * 1024L) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            int sample = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / sample > 2048) sample *= 2;
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        }
        File out;
        if (bitmap != null) {
            out = new File(dir, name + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            bitmap.recycle();
        } else {
            String type = resolver.getType(uri);
            String ext = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                    : MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            out = new File(dir, name + "." + (ext == null || ext.isEmpty() ? "jpg" : ext));
            try (OutputStream os = new FileOutputStream(out)) {
                os.write(bytes);
            }
        }
        // The path field holds a content URI string, not a file path as in the library.
        return new LocalMedia(uri.toString(), out.getAbsolutePath());
    }
}
