/*
 * Downloads one image over HTTP on its own thread, decodes it downsampled, and stores the bitmap
 * and a blurred copy in the shared ImageCache before reporting to the ImageCallback. After the URL
 * check and cache.prepare(), a GET is issued. On status 200 the image size is read first, a sample
 * factor is chosen, the entity is decoded, and the blur is reused or rebuilt. Every failure goes
 * to onError.
 */
package com.views.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

import com.views.view.images.ImageScaler;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 负责图片的下载
 */
class BitmapDownloadTask extends Thread {

    final String url;
    final ImageCallback callback;
    final ImageCache cache;

    BitmapDownloadTask(ImageCache cache, String url, ImageCallback callback) {
        this.cache = cache;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        //没有图片或者回调不可用则空执行此加载方法
        if (url == null || !url.startsWith("http:") || callback == null) {
            // Only URLs beginning with "http:" pass, so an "https:" URL is rejected here; with a
            // null callback the failure is only logged.
            cache.log("loadBitmapFromNet exception：ImageCallback is null or image url is invalid==" + url);
            if (callback != null) {
                callback.onError(new IllegalArgumentException("ImageCallback is null or image url is invalid==" + url));
            }
            return;
        }

        cache.prepare();

        HttpClient client = new DefaultHttpClient();
        // Connection timeout in milliseconds for this Apache client.
        client.getParams().setParameter("http.connection.timeout", 5000);
        HttpGet httpGet = new HttpGet(this.url);

        try {
            HttpResponse mHttpResponse = client.execute(httpGet);
            if (mHttpResponse.getStatusLine().getStatusCode() == 200) {
                HttpEntity mHttpEntity = mHttpResponse.getEntity();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight. It
                // reads a second stream opened from the URL, leaving the entity content unread for
                // the full decode.
                options.inJustDecodeBounds = true;
                InputStream boundsStream = new URL(url).openStream();
                try {
                    BitmapFactory.decodeStream(boundsStream, null, options);
                } finally {
                    boundsStream.close();
                }

                // The longest side is halved while its half is still at least 300. For example,
                // 1300 gives 650 and then 325, so the scale is 4; any side under 600 keeps scale
                // 1.
                int maxLength = (options.outWidth > options.outHeight ? options.outWidth : options.outHeight);
                int implicailSacle = 1;
                while (maxLength / 2 >= 300) {//too big bitmap
                    maxLength /= 2;
                    implicailSacle *= 2;
                }

                // A fresh Options clears inJustDecodeBounds, so this decode yields pixels sampled
                // by the factor found above.
                options = new BitmapFactory.Options();
                options.inSampleSize = implicailSacle;
                String bmUrl = url + "_bm";
                String blurUrl = url + "_blur";
                Bitmap resourceImage = BitmapFactory.decodeStream(mHttpEntity.getContent(), null, options);


                //做原始图片缓存
                cache.putBitmap(cache.bitmapCache, bmUrl, resourceImage);

                //做模糊处理
                //缓存可用则直接使用
                Bitmap blur;
                SoftReference<Bitmap> blurCacheReference = cache.bitmapCache.get(blurUrl);
                // The cached blur is reused only while its soft reference still holds a bitmap
                // that is not recycled. Otherwise the blur is rebuilt from the new bitmap and
                // cached under the "_blur" key.
                if (blurCacheReference != null && blurCacheReference.get() != null && !blurCacheReference.get().isRecycled()) {
                    blur = blurCacheReference.get();
                    cache.log(" Blur cache enbled");
                }
                //缓存失效时候则重置
                else {
                    cache.log(" restart Blur which is wasting");
                    blur = ImageScaler.blur(resourceImage, 12, false);
                    cache.putBitmap(cache.bitmapCache, blurUrl, blur);
                }

                // Called on this download thread, not the UI thread.
                callback.onLoaded(url, resourceImage, blur);
                cache.log(" from net download image and cache ok");
            } else {
                cache.log("loadBitmapFromNet exception: Response Code is " + mHttpResponse.getStatusLine().getStatusCode());
                callback.onError(new IllegalArgumentException(" Response Code is " + mHttpResponse.getStatusLine().getStatusCode()));
            }
        } catch (Exception e) {
            cache.log("loadBitmapFromNet exception" + e);
            callback.onError(e);
            e.printStackTrace();
        } finally {
            // Releases the client's connections after success, a non-200 status or an exception.
            client.getConnectionManager().shutdown();
        }
    }
}
