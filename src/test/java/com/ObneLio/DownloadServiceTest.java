/*
 * Runs DownloadService against a local HttpServer that the JVM proxy properties route its URL to.
 * The tests check the written file, the percentage broadcasts, the toast, the text VideoPlay shows
 * and how the service stops. The server can hold back the tail of its body until releaseRest
 * opens, which freezes a download midway. await polls while idling the main looper, because
 * DownloadRequest posts progress and completion to that looper and the test thread must run them.
 */
package com.ObneLio;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.ObneLio.Utility.DownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static com.ObneLio.MainActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service's fixed URL goes through the JVM's HTTP proxy setting to a server on this machine,
 * which serves a tenth of the 6000000 bytes the service expects.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * A download of all 600000 bytes reports 10 percent, because the service's total is ten times
     * larger.
     */
    final byte[] video = new byte[600000];
    /**
     * This counter proves that a second start made no second request.
     */
    final AtomicInteger requests = new AtomicInteger();
    /**
     * No test opens this latch itself; stopServer opens it so that a handler thread held mid-body
     * can finish.
     */
    final CountDownLatch releaseRest = new CountDownLatch(1);
    /**
     * Holds the number of bytes the handler withholds until releaseRest opens. It defaults to 0,
     * which sends the whole body at once. It is volatile because the server thread reads it.
     */
    volatile int heldBack;
    HttpServer server;

    @Before
    public void serveVideo() throws IOException {
        // A fixed seed gives the same bytes on every run, and random content makes a truncated or
        // reordered copy fail assertArrayEquals.
        new Random(7).nextBytes(video);
        // Port 0 lets the system pick a free port; the chosen port is read back for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The full length is always announced, even when part of the body is held back, so the
            // client waits for the rest instead of seeing the end of the stream.
            exchange.sendResponseHeaders(200, video.length);
            OutputStream out = exchange.getResponseBody();
            out.write(video, 0, video.length - heldBack);
            // The flush lets the client receive and count the first part before this handler
            // thread blocks.
            out.flush();
            try {
                releaseRest.await();
            } catch (InterruptedException e) {
                // An interrupt ends the exchange without sending the tail.
                return;
            }
            out.write(video, video.length - heldBack, heldBack);
            out.close();
        });
        server.start();
        // With these properties set, HttpURLConnection sends any plain http URL to this server,
        // whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // The latch is opened first so that a handler still waiting on the tail returns before the
        // server stops.
        releaseRest.countDown();
        server.stop(0);
        // The properties are cleared so that later tests in the same JVM connect directly.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static List<Integer> percentages() {
        List<Integer> percentages = new ArrayList<>();
        // Robolectric records every broadcast sent during the test; those with other actions are
        // skipped, and a missing "per" extra reads as -1.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (DownloadService.NOTIFICATION.equals(intent.getAction())) {
                percentages.add(intent.getIntExtra("per", -1));
            }
        }
        return percentages;
    }

    static int lastPercentage() {
        List<Integer> percentages = percentages();
        // It returns -1 when nothing was broadcast, so an expected value of 0 or more fails rather
        // than passing on an empty list.
        return percentages.isEmpty() ? -1 : percentages.get(percentages.size() - 1);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop runs up to 1000 rounds of 10 ms, about ten seconds; each round runs the tasks
        // posted to the main looper, where progress and completion arrive.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void downloadButtonDownloadsAndVideoPlayShowsThePercentage() throws Exception {
        // setup runs the activity through onResume, so its receiver is registered before the
        // download starts.
        VideoPlay play = Robolectric.buildActivity(VideoPlay.class, MainActivityTest.openFromLauncher(0)).setup().get();
        play.findViewById(R.id.btn_download).performClick();
        Intent started = shadowOf(play).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());

        // The service is started with the same intent VideoPlay sent; startCommand(0, 1) passes
        // flags 0 and start id 1.
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());

        assertEquals("Video Successfully Download", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(video, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "abc.mp4").toPath()));
        List<Integer> percentages = percentages();
        // More than two broadcasts in non-decreasing order show that progress was reported along
        // the way, not only at the end.
        assertTrue(percentages.size() > 2);
        for (int i = 1; i < percentages.size(); i++) {
            assertTrue(percentages.get(i - 1) <= percentages.get(i));
        }
        // 600000 of 6000000 bytes gives 10.
        assertEquals(10, lastPercentage());
        assertEquals("10 %", text(play.findViewById(R.id.txt_download_per)));
    }

    @Test
    public void failedDownloadIsBroadcastAndStopsTheService() throws Exception {
        // With the server stopped the connection fails; the service must still stop itself, and
        // its last broadcast must be 0.
        server.stop(0);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(0, lastPercentage());
    }

    @Test
    public void secondStartWhileRunningRebroadcastsTheLastPercentage() throws Exception {
        // Holding back half the body freezes the download at 300000 bytes, which is 5 percent of
        // 6000000, until stopServer releases the rest.
        heldBack = video.length / 2;
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        await(() -> lastPercentage() == 5);
        int broadcasts = percentages().size();

        service.startCommand(0, 2);

        // The check runs without await, so the repeated broadcast of 5 is sent synchronously by
        // the second start, while requests stays at 1.
        assertEquals(broadcasts + 1, percentages().size());
        assertEquals(5, lastPercentage());
        assertEquals(1, requests.get());
    }
}
