/* Stand-in for OkGo (com.lzy.okgo.callback.FileCallback): writes the response body to destFileDir/destFileName, reporting progress on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String fileName = destFileName;
        if (fileName == null || fileName.isEmpty()) {
            // The name comes only from the URL's last path segment here; OkGo tries the
            // Content-Disposition header first.
            fileName = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        // A null destFileDir throws here, where OkGo falls back to a download folder on external
        // storage.
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(response.request().url().toString(), file, current, total);
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        postProgress(response.request().url().toString(), file, current, total < 0 ? current : total);
        return file;
    }

    private void postProgress(String url, File file, long current, long total) {
        final Progress progress = new Progress();
        progress.url = url;
        progress.filePath = file.getAbsolutePath();
        progress.fileName = file.getName();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) current / total : 0f;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
