package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Small working replacement for SmartMediaPicker: {@link #show()} starts the system picker
 * (ACTION_GET_CONTENT) or the camera from the activity, and {@link #getResultData} turns the
 * activity result into local file paths (content is copied into the cache dir), at most as many
 * as the last picker allowed.
 */
public class SmartMediaPicker {

    private static final int REQUEST_CODE = 2333;

    /** How many files the last shown picker allowed; the result is cut to this. */
    private static int lastMaxSelectable = 1;

    private final Builder builder;

    private SmartMediaPicker(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    /** Starts the picker; its result comes back to the activity's onActivityResult. */
    public void show() {
        Intent intent;
        boolean images = builder.maxImageSelectable > 0;
        boolean videos = builder.maxVideoSelectable > 0;
        if (builder.mediaPickerType == MediaPickerEnum.CAMERA) {
            if (videos && !images) {
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, builder.maxVideoLength / 1000);
            } else {
                // Without EXTRA_OUTPUT the camera returns the photo as a bitmap in the "data" extra.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            lastMaxSelectable = 1;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (images && videos) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                intent.setType(videos ? "video/*" : "image/*");
            }
            lastMaxSelectable = builder.maxImageSelectable + builder.maxVideoSelectable;
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, lastMaxSelectable > 1);
        }
        builder.activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The picked files as local paths, or null when the result is not the picker's or was
     * cancelled.
     */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size() && paths.size() < lastMaxSelectable; i++) {
                paths.add(toPath(context, uris.get(i), i));
            }
            Object photo = data.getExtras() != null ? data.getExtras().get("data") : null;
            if (uris.isEmpty() && photo instanceof Bitmap) {
                File file = cacheFile(context, 0, "jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                paths.add(file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return paths;
    }

    private static String toPath(Context context, Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = cacheFile(context, index, extension != null ? extension : "jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private static File cacheFile(Context context, int index, String extension) throws IOException {
        File dir = new File(context.getCacheDir(), "media_picker");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, System.currentTimeMillis() + "_" + index + "." + extension);
    }

    /** Collects the picker settings the app passes. */
    public static class Builder {

        private final Activity activity;
        private int maxImageSelectable;
        private int maxVideoSelectable;
        private boolean countable;
        private int maxVideoLength;
        private int maxVideoSize;
        private int maxHeight;
        private int maxWidth;
        private int maxImageSize;
        private ImageEngine imageEngine;
        private boolean isMirror;
        private MediaPickerEnum mediaPickerType = MediaPickerEnum.PHOTO_PICKER;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withMaxImageSelectable(int maxImageSelectable) {
            this.maxImageSelectable = maxImageSelectable;
            return this;
        }

        public Builder withMaxVideoSelectable(int maxVideoSelectable) {
            this.maxVideoSelectable = maxVideoSelectable;
            return this;
        }

        /** Kept for the library's own gallery; the system picker shows no counts. */
        public Builder withCountable(boolean countable) {
            this.countable = countable;
            return this;
        }

        /** Longest video in milliseconds; limits the camera's video capture. */
        public Builder withMaxVideoLength(int maxVideoLength) {
            this.maxVideoLength = maxVideoLength;
            return this;
        }

        /** Kept for the library's own gallery (MB); the system picker does not filter by size. */
        public Builder withMaxVideoSize(int maxVideoSize) {
            this.maxVideoSize = maxVideoSize;
            return this;
        }

        public Builder withMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder withMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withMaxImageSize(int maxImageSize) {
            this.maxImageSize = maxImageSize;
            return this;
        }

        /** Kept for the library's own gallery; the system picker draws its own thumbnails. */
        public Builder withImageEngine(ImageEngine imageEngine) {
            this.imageEngine = imageEngine;
            return this;
        }

        public Builder withIsMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder withMediaPickerType(MediaPickerEnum mediaPickerType) {
            this.mediaPickerType = mediaPickerType;
            return this;
        }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }
}
