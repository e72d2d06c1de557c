/* Stand-in for Matisse (com.zhihu.matisse): the picker screen. It opens the system chooser (ACTION_GET_CONTENT)
   with the selection's types and limit, copies the picked files into the app cache, applies the filters, and
   returns their Uris and paths. */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    /** ArrayList&lt;Uri&gt; of the picked files */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /** ArrayList&lt;String&gt; of their absolute paths */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static final int REQUEST_CODE_PICK = 24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        SelectionSpec spec = SelectionSpec.getInstance();
        // Matisse shows its own media grid, drawn with the ImageEngine. This stub instead hands
        // the choice to the system chooser, so the engine and the theme options have no effect.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (spec.onlyShowImages()) {
            pick.setType("image/*");
        } else if (spec.onlyShowVideos()) {
            pick.setType("video/*");
        } else {
            pick.setType("*/*");
            List<String> types = new ArrayList<>();
            for (MimeType type : spec.mimeTypeSet) {
                types.add(type.getMimeTypeName());
            }
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        if (spec.maxSelectable > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(pick, REQUEST_CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        SelectionSpec spec = SelectionSpec.getInstance();
        List<Uri> picked = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                picked.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        if (picked.size() > spec.maxSelectable) {
            Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
            // The system chooser cannot cap how many files are picked, so extra picks are cut off
            // here after the choice. Matisse instead stops the user at maxSelectable inside its
            // grid.
            picked = picked.subList(0, spec.maxSelectable);
        }

        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : picked) {
            String mimeType = mimeTypeOf(uri);
            File file;
            try {
                // For content Uris the returned paths are copies in the app cache, not the media
                // files themselves as with Matisse. Filters run on these copies, after picking
                // rather than while selecting.
                file = toFile(uri, mimeType);
            } catch (IOException e) {
                Toast.makeText(this, "文件读取失败", Toast.LENGTH_SHORT).show();
                continue;
            }
            String refused = null;
            for (Filter filter : spec.filters) {
                if (refused == null && filter.needFiltering(mimeType)) {
                    refused = filter.filter(this, file);
                }
            }
            if (refused != null) {
                Toast.makeText(this, refused, Toast.LENGTH_SHORT).show();
                continue;
            }
            uris.add(uri);
            paths.add(file.getAbsolutePath());
        }

        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private String mimeTypeOf(Uri uri) {
        String type = getContentResolver().getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type;
    }

    /**
     * A file Uri is used in place; other content is copied into the cache so the app gets a path.
     */
    private File toFile(Uri uri, String mimeType) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File dir = new File(getCacheDir(), "matisse");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode())
                + (extension == null ? "" : "." + extension));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
