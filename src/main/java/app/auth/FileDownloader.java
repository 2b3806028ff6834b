/*
 * Downloads a URL into a file. download builds a request tagged for cancellation and enqueues it
 * on the shared OkHttp client. On OkHttp's worker thread it then streams the body to dir/fileName
 * and hands the outcome to deliver, which posts it through OkHttpUtils' delivery. Each outcome
 * reaches the caller through one of the callback's two methods.
 */
package app.auth;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into dir/fileName over the app's OkHttp client, tagged so cancelTag stops it;
 * the callback runs on the main thread.
 */
public class FileDownloader {

    public interface DownloadCallback {
        void onSuccess(File file, String path);

        void onFailure(String message);
    }

    public static void download(String url, Object tag, String dir, String fileName, final DownloadCallback callback) {
        final File file = new File(dir, fileName);
        Request request;
        try {
            // A malformed or unsupported URL makes the builder throw. That failure is reported at
            // once on the calling thread, not through deliver.
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (RuntimeException e) {
            callback.onFailure("下载地址无效");
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status is reported with its code, for example "下载失败:404". The response
                // is closed here because its body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(callback, null, "下载失败:" + response.code());
                    return;
                }
                // Creates dir if needed; an existing file with the same name is overwritten by the
                // FileOutputStream.
                file.getParentFile().mkdirs();
                // try-with-resources closes the body stream and the file, and the finally block
                // closes the response as well.
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    // Success is posted only after the whole body has been copied in 8 KB chunks.
                    deliver(callback, file, null);
                } catch (IOException e) {
                    deliver(callback, null, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Posts through OkHttpUtils' delivery so the callback runs on the main thread. A non-null file
     * means success; otherwise error is passed to onFailure.
     */
    private static void deliver(final DownloadCallback callback, final File file, final String error) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (file != null) {
                    callback.onSuccess(file, file.getAbsolutePath());
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }
}
