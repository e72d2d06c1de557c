/* Stand-in for Alibaba NUI speech SDK (com.alibaba.idst.nui.CommonUtils): the SDK's work folder, and copying the app's bundled model files (assets/nui) into it. */
package com.alibaba.idst.nui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtils {
    private static final String ASSET_DIR = "nui";

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), ASSET_DIR).getAbsolutePath();
    }

    /** Copies assets/nui/* into the work folder; false when there is nothing to copy or a copy fails. */
    public static boolean copyAssetsData(Context context) {
        File target = new File(getModelPath(context));
        if (!target.exists() && !target.mkdirs()) {
            return false;
        }
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(ASSET_DIR);
            if (names == null || names.length == 0) {
                return false;
            }
            byte[] buffer = new byte[8192];
            for (String name : names) {
                InputStream in = assets.open(ASSET_DIR + "/" + name);
                OutputStream out = new FileOutputStream(new File(target, name));
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
