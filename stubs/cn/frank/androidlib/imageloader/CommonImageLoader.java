/* Small stand-in for cn.frank.androidlib (the app's base library), written for this app; not the library's code. */
package cn.frank.androidlib.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image loader: getInstance().load(url or resource id).error(res).placeholder(res).into(view).
 * A resource id is set on the view at once. A URL shows the placeholder at once, is downloaded on
 * a background thread, and its bitmap is set on the main thread; a failed download (or an empty
 * URL) shows the error image. Only the latest request for a view is applied to it. Call into()
 * on the main thread.
 */
public final class CommonImageLoader {

    private static final CommonImageLoader INSTANCE = new CommonImageLoader();

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "CommonImageLoader");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The latest request per view, touched on the main thread only.
     */
    private final Map<ImageView, Request> latest = new WeakHashMap<>();

    private CommonImageLoader() {
    }

    public static CommonImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(String url) {
        return new Request(url, 0);
    }

    public Request load(int resId) {
        return new Request(null, resId);
    }

    /**
     * One load, configured by chaining and started by into().
     */
    public final class Request {
        private final String url;
        private final int resId;
        private int errorResId;
        private int placeholderResId;

        private Request(String url, int resId) {
            this.url = url;
            this.resId = resId;
        }

        public Request error(int resId) {
            this.errorResId = resId;
            return this;
        }

        public Request placeholder(int resId) {
            this.placeholderResId = resId;
            return this;
        }

        public void into(final ImageView imageView) {
            // A newer request for the view makes any pending download for it stale.
            latest.remove(imageView);
            if (resId != 0) {
                imageView.setImageResource(resId);
                return;
            }
            if (TextUtils.isEmpty(url)) {
                showError(imageView);
                return;
            }
            if (placeholderResId != 0) {
                imageView.setImageResource(placeholderResId);
            }
            latest.put(imageView, this);
            executor.execute(() -> {
                final Bitmap bitmap = download(url);
                mainHandler.post(() -> {
                    if (latest.get(imageView) != this) {
                        return;
                    }
                    latest.remove(imageView);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        showError(imageView);
                    }
                });
            });
        }

        private void showError(ImageView imageView) {
            if (errorResId != 0) {
                imageView.setImageResource(errorResId);
            }
        }
    }

    /**
     * Downloads and decodes one image; null on any failure.
     */
    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
