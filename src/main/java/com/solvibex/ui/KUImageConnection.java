/*
 * Downloads an image from a URL on a background thread and delivers its raw pixels to native code.
 * Native code creates the task with a delegate handle and starts it with a URL. The bitmap decoded
 * in doInBackground reaches onPostExecute, which queues the handoff on the GL thread with the
 * width, height and pixel bytes. Any failure produces a null bitmap rather than an exception.
 */
package com.solvibex.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.axmol.lib.AxmolActivity;

public class KUImageConnection extends AsyncTask<String, Void, Bitmap> {
    int _validated = 0;
    long delegate;
    public KUImageConnection(long delegate){
        this.delegate = delegate;
    }
    private static byte[] getPixels(Bitmap image) {
        if (image != null) {
            // Allocates four bytes per pixel, so a 100x50 image gives 20000 bytes, then copies the
            // bitmap's pixels into that array in native byte order.
            byte[] pixels = new byte[image.getWidth() * image.getHeight() * 4];
            ByteBuffer buf = ByteBuffer.wrap(pixels);
            buf.order(ByteOrder.nativeOrder());
            image.copyPixelsToBuffer(buf);
            return pixels;
        }
        return null;
    }

    static Object createImageConnection(long delegate)
    {
        return new KUImageConnection(delegate);
    }

    static void cancel(Object obj) throws InterruptedException {
        ((KUImageConnection)obj).cancel(true);
    }

    static void asyncWithContentsURL(Object obj, String url) {
        KUImageConnection asyncobj = (KUImageConnection)obj;
        // An AsyncTask can be executed only once, so each download needs a new object from
        // createImageConnection.
        asyncobj.execute(url);
    }
    static void releaseImageConnection(Object obj)
    {

    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected Bitmap doInBackground(String... urls) {
        Bitmap bitmap = null;
        try {
            // Only the first URL is used; any extra arguments are ignored.
            bitmap = downloadUrl(urls[0]);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static native void nativeInitBitmapDC(int width, int height, byte [] pixels, long delegate);
    @Override
    protected void onPostExecute(final Bitmap result) {
        // a failed download still reaches the delegate, as an empty image with no pixels
        super.onPostExecute(result);
        ((AxmolActivity) AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {

                byte[] pixels = getPixels(result);
                KUImageConnection.nativeInitBitmapDC(result == null ? 0 : result.getWidth(), result == null ? 0 : result.getHeight(), pixels, delegate);
            }
        });

    }
    private Bitmap downloadUrl(String strUrl) throws IOException {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            URL url = new URL(strUrl);
            conn = (HttpURLConnection)url.openConnection();
            conn.connect();
            in = conn.getInputStream();
            // decodeStream returns null when the data cannot be decoded, and that case also
            // reaches the delegate as an empty image.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // either may be unset when opening or connecting failed
            if (in != null) {
                in.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
}
