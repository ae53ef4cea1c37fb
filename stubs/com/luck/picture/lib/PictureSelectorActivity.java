/*
 * Stand-in for the PictureSelector library's picker screen (not served): lists the pictures in the
 * device's picture folders (the app's own and the shared one); a tap picks one (with one-picture
 * settings it returns at once), "Done" returns the picks. Each pick gets, as the settings ask, a
 * centred square crop (cutPath) and a compressed JPEG copy (compressPath) in the cache folder.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "extra_result_media";

    public final List<File> pictures = new ArrayList<>();
    public final ArrayList<LocalMedia> picked = new ArrayList<>();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        if (config.selectionMedias != null) picked.addAll(config.selectionMedias);
        // Pictures here come only from listing the files in these two folders, filtered by file
        // extension, unlike PictureSelector, which loads the device's media through the media
        // store.
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        List<String> names = new ArrayList<>();
        for (File f : pictures) names.add(f.getName());
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> pick(pictures.get(position)));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> finishWithPicks());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) pictures.add(f);
        }
    }

    public void pick(File file) {
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        if (config.selectionMode != 1 && picked.size() >= config.maxSelectNum) return;
        LocalMedia media = new LocalMedia(file.getAbsolutePath());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The crop here is an automatic centred square made without showing any screen, unlike
        // PictureSelector, which opens an interactive crop screen for each picked picture.
        if (config.enableCrop && bitmap != null) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            media.cutPath = write(square, Bitmap.CompressFormat.PNG, 100, "crop_", ".png");
        }
        if (config.isCompress && bitmap != null) {
            media.compressPath = write(bitmap, Bitmap.CompressFormat.JPEG, 80, "compress_", ".jpg");
        }
        picked.add(media);
        if (config.selectionMode == 1) finishWithPicks();
    }

    private String write(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String prefix, String suffix) {
        try {
            File out = File.createTempFile(prefix, suffix, getCacheDir());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(format, quality, stream);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public void finishWithPicks() {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, picked));
        finish();
    }
}
