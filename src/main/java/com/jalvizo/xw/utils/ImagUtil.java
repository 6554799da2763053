/*
 * Loads images from three sources: encrypted files under the app's quiz assets, HTTP URLs, and
 * Glide requests that load straight into an ImageView. Asset and web bitmaps are scaled by the
 * same rule, which fits them inside a box 14/15 of the screen width wide and 8/15 of it tall while
 * keeping the aspect ratio. Web downloads run on ThreadPool, are cached by URL in a shared
 * synchronized map, and reach a Callback through handler. The single instance comes from get(),
 * and handler is bound to the Looper of the thread that first calls get(), so that first call
 * decides which thread runs callbacks.
 */
package com.jalvizo.xw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvizo.xw.PluginUtils;
import com.dalvirex.baseproject.utils.ThreadPool;
import com.dalvirex.baseproject.utils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImagUtil {
    private static ImagUtil instance;
    /**
     * Cache keyed by URL and shared by getWebImg and getWebGif: it holds scaled Bitmaps from the
     * first and raw byte arrays from the second. Nothing in this class removes entries, so each
     * cached image stays for the life of the instance.
     */
    Map<String, Object> map = Collections.synchronizedMap(new HashMap<String, Object>());

    private ImagUtil() {
    }

    /**
     * Creates the single instance on the first call; the second null check inside the lock stops
     * two threads that both saw null from each building one.
     */
    public static ImagUtil get() {
        if (instance == null) {
            synchronized (ImagUtil.class) {
                if (instance == null) {
                    instance = new ImagUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a .jpg or .png name to its .t asset, decrypts it and scales it to fit the box. Returns
     * null if the asset can't be read or a scaled side truncates to 0.
     */
    public android.graphics.Bitmap showWebImg(String url) {
        // bundled images are stored encrypted under a ".t" extension
        url = url.trim();
        // Only a trailing extension is swapped, so "a/b.png" becomes "a/b.t"; any other name is
        // looked up unchanged.
        if (url != null && url.endsWith(".jpg")) {
            url = url.substring(0, url.lastIndexOf(".jpg")) + ".t";
        } else if (url != null && url.endsWith(".png")) {
            url = url.substring(0, url.lastIndexOf(".png")) + ".t";
        }

        Bitmap mybitmap = getImageFromAssetsFile(url);
        if (mybitmap == null) {
            return mybitmap;
        }
        int mybitmapWidth = mybitmap.getWidth();
        int myHeight = mybitmap.getHeight();

        // Box size comes from the screen width: for a width of 1080, heightJ is 576 and widthJ is
        // 1008.
        int heightJ = UIUtils.width * 8 / 15;
        int widthJ = UIUtils.width * 14 / 15;

        float xH = heightJ * 1.0f / myHeight;
        float xW = widthJ * 1.0f / mybitmapWidth;
        float x;
        // Taking the smaller ratio makes both sides fit. A 2000x1000 image in the 1008x576 box
        // gives xW 0.504 and xH 0.576, so x is 0.504 and the result is 1008x504. Images smaller
        // than the box are scaled up.
        if (xH < xW) {
            x = xH;
        } else {
            x = xW;
        }
        // The casts truncate: a 5000x1 image gets x = 0.2016, so its height becomes 0.
        int widthdp = (int) (mybitmapWidth * x);
        int heightdp = (int) (myHeight * x);

        // createScaledBitmap rejects zero sizes, so these checks return null first.
        if (widthdp <= 0) {
            return null;
        }
        if (heightdp <= 0) {
            return null;
        }
        Bitmap mybiz = Bitmap.createScaledBitmap(mybitmap, widthdp, heightdp, true);
        return mybiz;
    }

    /**
     * Opens quiz/<fileName> from the app's assets and lets EncryptUtils.aesDecrypt turn the stream
     * into a bitmap. An IOException is logged and gives null, and the finally block closes the
     * stream whether or not decryption succeeded.
     */
    private android.graphics.Bitmap getImageFromAssetsFile(String fileName) {
        android.graphics.Bitmap image = null;
        InputStream is = null;
        try {
            is = PluginUtils.app().getResources().getAssets().open("quiz/" + fileName);
            image = EncryptUtils.aesDecrypt(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;
    }

    /**
     * Same asset lookup, but ".gif" becomes ".g" and the decrypted bytes are returned undecoded,
     * for a loader that handles GIF data. An IOException gives null.
     */
    public byte[] getGifFromAssetsFile(String url) {
        // bundled gifs are stored encrypted under a ".g" extension
        url = url.trim();
        if (url != null && url.endsWith(".gif")) {
            url = url.substring(0, url.lastIndexOf(".gif")) + ".g";
        }
        byte[] gif = null;
        InputStream is = null;
        try {
            is = PluginUtils.app().getResources().getAssets().open("quiz/" + url);
            gif = EncryptUtils.aesDecryptBytes(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return gif;
    }

    /**
     * Same name mapping and decryption as showWebImg, but the bitmap keeps its stored size.
     */
    public android.graphics.Bitmap showWebImgNoSize(String url) {
        url = url.trim();
        if (url != null && url.endsWith(".jpg")) {
            url = url.substring(0, url.lastIndexOf(".jpg")) + ".t";
        } else if (url != null && url.endsWith(".png")) {
            url = url.substring(0, url.lastIndexOf(".png")) + ".t";
        }
        return getImageFromAssetsFile(url);
    }

    /**
     * Downloads and decodes on the calling thread with no cache and no scaling, and errors reach
     * the caller. The nested finally blocks close the stream before the connection is
     * disconnected. BitmapFactory.decodeStream returns null for data it can't decode.
     */
    public Bitmap getImage(String imgurl) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(imgurl).openConnection();
        try {
            InputStream is = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Glide is started with the application context, so the load is not tied to an activity's
     * lifecycle. The model may be anything Glide accepts, and any exception is only logged.
     */
    public void setImage(ImageView imageView, Object model) {
        try {
            Glide.with(PluginUtils.app()).load(model).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The one placeholder resource is shown both while loading and when the load fails.
     */
    public void setImage(ImageView imageView, Object model, int placeholder) {
        try {
            Glide.with(PluginUtils.app()).load(model)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true makes Glide bypass its memory cache for this load.
     */
    public void setImage(ImageView imageView, Object model, int placeholder, boolean skipMemoryCache) {
        try {
            Glide.with(PluginUtils.app()).load(model)
                    .skipMemoryCache(skipMemoryCache)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asGif forces GIF decoding, so a source that isn't a GIF fails and shows the placeholder.
     */
    public void setImageGif(ImageView imageView, Object model, int placeholder) {
        try {
            Glide.with(PluginUtils.app()).asGif().load(model)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs getWebImg on ThreadPool, then posts the result through handler so the callback runs on
     * that handler's Looper thread. The callback gets a scaled Bitmap or null, and with a null
     * callback the download and caching still take place.
     */
    public void setImage(String imgurl, final Callback callback) {
        try {

            ThreadPool.execute(new Runnable() {
                public void run() {
                    final Bitmap img = getWebImg(imgurl);
                    ImagUtil.this.handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onCallback(img);
                                    }
                                }
                            }
                    );

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow for raw bytes: getWebGif runs on ThreadPool and the callback receives a byte[] or
     * null on handler's thread.
     */
    public void setImageGif(String imgurl, final Callback callback) {
        try {
            ThreadPool.execute(new Runnable() {
                public void run() {
                    final byte[] img = getWebGif(imgurl);
                    ImagUtil.this.handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onCallback(img);
                                    }
                                }
                            }
                    );

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached scaled bitmap for the URL, or downloads, decodes, scales and caches it.
     * An empty URL or any exception gives null. Images that truncate to a zero side are not
     * cached, so each call downloads them again.
     */
    public Bitmap getWebImg(String imgurl) {
        try {
            if (!TextUtils.isEmpty(imgurl)) {
                Bitmap img = (Bitmap) map.get(imgurl);
                Logs.e("img = " + img);
                if (img == null) {
                    Logs.e("imgurl = " + imgurl);
                    // Blocking network read; setImage(String, Callback) calls this method from a
                    // ThreadPool worker.
                    InputStream is = new URL(imgurl).openStream();
                    img = BitmapFactory.decodeStream(is);
                    is.close();
                    int mybitmapWidth = img.getWidth();
                    int myHeight = img.getHeight();

                    // Same box and ratio rule as showWebImg, written out in floats step by step.
                    int heightJ = UIUtils.width * 8 / 15;
                    int widthJ = UIUtils.width * 14 / 15;
                    float xh = 1.0f;
                    float heightf = (float) myHeight;
                    xh = xh * heightJ;
                    xh = xh / heightf;
                    float intJ = 1.0f;
                    float widthf = (float) mybitmapWidth;
                    intJ = intJ * widthJ;
                    intJ = intJ / widthf;
                    float x = 1.0f;
                    if (xh < intJ) {
                        x = xh;
                    } else {
                        x = intJ;
                    }
                    float widthff = (float) mybitmapWidth;
                    float heightff = (float) myHeight;
                    int widthdp = (int) (widthff * x);
                    int heightdp = (int) (heightff * x);

                    if (widthdp <= 0) {
                        return null;
                    }
                    if (heightdp <= 0) {
                        return null;
                    }
                    img = Bitmap.createScaledBitmap(img, widthdp, heightdp, true);
                    // The scaled copy is what gets stored, so a later call for the same URL skips
                    // both the download and the scaling.
                    map.put(imgurl, img);
                }
                return img;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the raw bytes of the URL without decoding them, and caches them. A read error
     * partway through returns null and caches nothing.
     */
    public byte[] getWebGif(String imgurl) {
        try {
            if (!TextUtils.isEmpty(imgurl)) {
                byte[] img = (byte[]) map.get(imgurl);
                if (img == null) {
                    InputStream is = new URL(imgurl).openStream();
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    // The loop reads in 4 KB chunks until read returns -1, and outStream grows to
                    // hold the whole body.
                    byte[] buffer = new byte[1024 * 4];
                    int len = 0;
                    try {
                        while (-1 != (len = is.read(buffer))) {
                            outStream.write(buffer, 0, len);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        is.close();
                        return null;
                    }
                    is.close();
                    img = outStream.toByteArray();
                    // Later callers all receive this same array, so a change one of them makes to
                    // it is seen by the others.
                    map.put(imgurl, img);
                }
                return img;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Reads the EXIF orientation of the file at path and rotates img to match. Only the three pure
     * rotation values change the bitmap; any other value, including mirrored ones or a missing tag
     * read as NORMAL, returns img as is, and so does an IOException when reading the file.
     */
    public android.graphics.Bitmap rotateImageIfRequired(String path, android.graphics.Bitmap img) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(img, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(img, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(img, 270);
                default:
                    return img;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return img;
    }

    /**
     * Builds a rotated, filtered copy and then recycles the source, so after a rotation only the
     * returned bitmap may be drawn. For 90 and 270 degrees the width and height swap.
     */
    private android.graphics.Bitmap rotateImage(android.graphics.Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        android.graphics.Bitmap rotatedImg = android.graphics.Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }



    /**
     * Field initializers run during construction, so handler exists before any setImage call. The
     * no-arg Handler constructor attaches it to the Looper of the constructing thread.
     */
    public Handler handler = new UIHndler(this);

    /**
     * A static class that holds ImagUtil only through a WeakReference, so the handler does not
     * itself keep the instance reachable. It forwards each message to handler(Message) while the
     * instance still exists.
     */
    private static class UIHndler extends Handler {

        WeakReference<ImagUtil> weak;

        public UIHndler(ImagUtil object) {
            super();
            weak = new WeakReference<ImagUtil>(object);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImagUtil Ui = weak.get();
            if (Ui != null) {
                Ui.handler(msg);
            }
        }

    }

    /**
     * UIHandler
     *
     * @param msg :消息
     */
    private void handler(Message msg) {
        // Only what 0 is matched, and it takes no action. Runnables posted by the setImage methods
        // run directly and never pass through here.
        switch (msg.what) {
            case 0: {
                break;
            }
        }
    }

    /**
     * Receives a Bitmap from setImage(String, Callback), a byte[] from setImageGif(String,
     * Callback), or null when the fetch fails. The receiver has to cast.
     */
    public interface Callback {
        void onCallback(Object o);
    }

}
