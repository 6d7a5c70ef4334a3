/*
 * xUtils: working replacement (the library is not served). display loads the image at a URL on a
 * background thread (memory cache, then the disk cache folder, then the network) and sets it into
 * the view on the main looper; a later display call on the same view wins.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

    private final Context context;
    private final File diskCacheDir;
    private final LruCache<String, Bitmap> memoryCache;
    private final Map<View, String> pending = new WeakHashMap<View, String>();

    public BitmapUtils(Context context, String diskCachePath, float memoryCacheSizePercent) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.diskCacheDir = new File(diskCachePath);
        int maxBytes = (int) Math.max(1024 * 1024, Runtime.getRuntime().maxMemory() * memoryCacheSizePercent);
        this.memoryCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public <T extends View> void display(final T container, final String uri) {
        if (container == null || TextUtils.isEmpty(uri)) {
            return;
        }
        pending.put(container, uri);
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            show(container, cached);
            return;
        }
        HttpUtils.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(uri, bitmap);
                HttpUtils.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(pending.get(container))) {
                            show(container, bitmap);
                        }
                    }
                });
            }
        });
    }

    private void show(View container, Bitmap bitmap) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        } else {
            container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private Bitmap load(String uri) {
        try {
            File cacheFile = new File(diskCacheDir, Integer.toHexString(uri.hashCode()) + "_" + uri.length());
            byte[] bytes;
            if (cacheFile.exists()) {
                bytes = HttpUtils.readAll(new FileInputStream(cacheFile));
            } else if (uri.startsWith("/")) {
                bytes = HttpUtils.readAll(new FileInputStream(uri));
            } else {
                bytes = HttpUtils.readAll(new URL(uri).openStream());
                diskCacheDir.mkdirs();
                FileOutputStream out = new FileOutputStream(cacheFile);
                out.write(bytes);
                out.close();
            }
            // The bytes are decoded at full size, whereas xUtils samples the bitmap down to a
            // maximum size before caching and showing it.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }
}
