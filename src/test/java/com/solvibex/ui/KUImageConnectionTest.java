/*
 * Runs KUImageConnection against a local HTTP server that serves a 3 by 2 PNG with only the
 * top-left pixel set. A latch holds every response until the test releases it, so a cancel can
 * reach a task that is still waiting. download polls the AsyncTask and drains the main looper so
 * the task's callbacks run. A success reports size, pixel bytes and id to the native side, a
 * failed connection reports zeros and null, and a cancelled task reports nothing.
 */
package com.solvibex.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.solvibex.KJTestBase;
import com.solvibex.engine.NativeEngine;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

public class KUImageConnectionTest extends KJTestBase {
    HttpServer server;
    final CountDownLatch answer = new CountDownLatch(1);

    @Before
    public void serveAnImage() throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, 0xFF336699);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image.png", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServing() {
        server.stop(0);
    }

    static void download(Object connection, String url, boolean cancel) throws Exception {
        KUImageConnection.asyncWithContentsURL(connection, url);
        if (cancel) {
            KUImageConnection.cancel(connection);
        }
        // 500 rounds of 10 ms cap the wait at about five seconds, and the loop ends early once the
        // task is FINISHED.
        for (int i = 0; i < 500 && ((KUImageConnection) connection).getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    String imageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/image.png";
    }

    @Test
    public void downloadedImageReachesTheEngine() throws Exception {
        answer.countDown();
        download(KUImageConnection.createImageConnection(5), imageUrl(), false);
        // 24 bytes is 3 times 2 pixels at 4 bytes each.
        assertEquals("[nativeInitBitmapDC(3, 2, 24 bytes, 5)]", NativeEngine.received.toString());
        byte[] pixels = (byte[]) NativeEngine.received.get(0).args[2];
        int firstPixelSum = 0;
        for (int i = 0; i < 4; i++) {
            firstPixelSum += pixels[i] & 0xFF;
        }
        // The first pixel's four bytes add up to its three colour channels plus full alpha
        // whatever their byte order, so the check holds for RGBA and BGRA alike.
        assertEquals(0x33 + 0x66 + 0x99 + 0xFF, firstPixelSum);
        assertArrayEquals(new byte[4], Arrays.copyOfRange(pixels, 4, 8));
    }

    @Test
    public void failedDownloadReportsAnEmptyImageAndCancelledReachesNothing() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once gives a port that nothing is likely to
        // listen on, so this download fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        download(KUImageConnection.createImageConnection(6), "http://127.0.0.1:" + closedPort + "/image.png", false);
        Object cancelled = KUImageConnection.createImageConnection(7);
        // The server is released only after 200 ms, so cancel is called while the request is still
        // waiting.
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            answer.countDown();
        }).start();
        download(cancelled, imageUrl(), true);
        assertTrue(((KUImageConnection) cancelled).isCancelled());
        // Only id 6, the failed download, is recorded; the cancelled id 7 adds nothing.
        assertEquals("[nativeInitBitmapDC(0, 0, null, 6)]", NativeEngine.received.toString());
    }
}
