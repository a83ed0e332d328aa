/*
 * Drives the module through its jsmethod entry points under Robolectric and checks two things: the
 * answers the page's callbacks receive and what the posted notification shows. Each call made with
 * call() appends its callback answer to page in arrival order. The notification is read back
 * through helpers shared with MusicNotifyExample, which inflate its RemoteViews as the shade
 * would. Clicks go through those inflated views and then idle the main looper. Cover tests serve
 * PNGs from a local HTTP server and join the module's download threads before asserting.
 */
package com.example.musicnotify;

import static com.example.musicnotify.MusicNotifyExample.apply;
import static com.example.musicnotify.MusicNotifyExample.awaitDownload;
import static com.example.musicnotify.MusicNotifyExample.cover;
import static com.example.musicnotify.MusicNotifyExample.posted;
import static com.example.musicnotify.MusicNotifyExample.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicNotifyTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with its own module and an
     * empty page list.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final UZWebView webView = new UZWebView(context);
    private final MusicNotify module = new MusicNotify(webView);
    /** What the page's callbacks got, ret as it is and err behind "err ". */
    private final List<String> page = new ArrayList<>();

    /**
     * Each call gets its own callback. A ret is kept as its JSON text and an err gets an "err "
     * prefix, so tests compare strings by their index in call order.
     */
    private UZModuleContext call(String params) throws Exception {
        return new UZModuleContext(webView, new JSONObject(params),
                (ret, err) -> page.add(ret != null ? ret.toString() : "err " + err));
    }

    /** The notification's normal and big views, as the shade shows them. */
    private View[] shownViews() {
        // posted returns null until the module has posted, so this throws unless open ran first.
        Notification notification = posted(context);
        return new View[] {apply(context, notification.contentView), apply(context, notification.bigContentView)};
    }

    private void assertShown(String title, String singer) {
        // Both layouts are checked, so the normal and big views must stay in step.
        for (View view : shownViews()) {
            assertEquals(title, text(view, R.id.song_name));
            assertEquals(singer, text(view, R.id.auth_name));
        }
    }

    private void click(int id) {
        MusicNotifyExample.click(context, id);
        // Idling runs whatever the click queued on the main looper, so its answer is in page
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openPostsTitleAndSingerOnThePackagesChannel() throws Exception {
        module.jsmethod_open(call("{\"musicName\":\"Song\",\"singerName\":\"Singer\"}"));
        assertEquals("{\"state\":\"success\"}", page.get(0));
        assertEquals(context.getPackageName(), posted(context).getChannelId());
        assertShown("Song", "Singer");

        // With empty params the module falls back to its own defaults for both texts.
        module.jsmethod_open(call("{}"));
        assertShown("海阔天空", "BEYOND");
    }

    @Test
    public void updateInfoChangesOnlyTheGivenTexts() throws Exception {
        module.jsmethod_open(call("{\"musicName\":\"Song\",\"singerName\":\"Singer\"}"));
        module.jsmethod_updateInfo(call("{\"musicName\":\"Next Song\",\"singerName\":\"Other\"}"));
        assertShown("Next Song", "Other");

        // An empty musicName leaves the title as it was. page.get(2) is the third answer, after
        // open and the first updateInfo.
        module.jsmethod_updateInfo(call("{\"musicName\":\"\",\"singerName\":\"Third\"}"));
        assertShown("Next Song", "Third");
        assertEquals("{\"state\":\"success\"}", page.get(2));
    }

    @Test
    public void setPlayShowsPauseAndSetPauseShowsPlay() throws Exception {
        module.jsmethod_open(call("{}"));
        assertButtons(View.VISIBLE, View.GONE);
        module.jsmethod_setPlay(call("{}"));
        assertButtons(View.GONE, View.VISIBLE);
        module.jsmethod_setPause(call("{}"));
        assertButtons(View.VISIBLE, View.GONE);
    }

    private void assertButtons(int play, int pause) {
        for (View view : shownViews()) {
            assertEquals(play, view.findViewById(R.id.playBtn).getVisibility());
            assertEquals(pause, view.findViewById(R.id.pauseBtn).getVisibility());
        }
    }

    @Test
    public void closeRemovesTheNotification() throws Exception {
        module.jsmethod_open(call("{}"));
        module.jsmethod_close(call("{}"));
        assertNull(posted(context));
    }

    @Test
    public void eachButtonReachesThePageOnce() throws Exception {
        module.jsmethod_open(call("{}"));
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.leftClick);
        click(R.id.rightClick);
        click(R.id.closeBtn);
        click(R.id.playBtn);
        module.jsmethod_setPlay(call("{}"));
        click(R.id.pauseBtn);
        // Seven answers, in this order: open, four clicks, setPlay, and the pause click. Play and
        // pause both report pauseOrPlayClick.
        assertEquals(List.of("{\"state\":\"success\"}", "{\"state\":\"preClick\"}", "{\"state\":\"nextClick\"}",
                "{\"state\":\"closeClick\"}", "{\"state\":\"pauseOrPlayClick\"}", "{\"state\":\"success\"}",
                "{\"state\":\"pauseOrPlayClick\"}"), page);
    }

    /**
     * The cover's decoded size identifies which URL it came from.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void coverFromUrlShowsAndUnreachableUrlKeepsIt() throws Exception {
        // The semaphore starts with no permits, so a /slow.png request blocks until the test
        // releases it.
        Semaphore slowGate = new Semaphore(0);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The cover is 5x3, the chunked image is 4x4, and the slow one is 2x2.
            byte[] png = path.equals("/cover.png") ? png(5, 3) : path.equals("/chunked.png") ? png(4, 4) : png(2, 2);
            if (path.equals("/slow.png")) {
                slowGate.acquireUninterruptibly();
            }
            // A length of 0 sends the body chunked, with no Content-Length.
            exchange.sendResponseHeaders(200, path.equals("/chunked.png") ? 0 : png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        // A cached pool keeps a blocked slow request from stalling the chunked one.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            module.jsmethod_open(call("{\"musicName\":\"Song\",\"file\":\"" + url + "/cover.png\"}"));
            awaitDownload();
            assertCover(5, 3);

            int closedPort;
            // Closing the socket frees its port, so a download from it fails to connect.
            try (ServerSocket socket = new ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            }
            module.jsmethod_updateInfo(call("{\"file\":\"http://127.0.0.1:" + closedPort + "/cover.png\"}"));
            awaitDownload();
            assertCover(5, 3);
            // The failed download keeps the 5x3 cover. The singer is the default because open gave
            // none.
            assertShown("Song", "BEYOND");

            // A cover that arrives after a later one, or after close, is dropped.
            module.jsmethod_updateInfo(call("{\"file\":\"" + url + "/slow.png\"}"));
            module.jsmethod_updateInfo(call("{\"file\":\"" + url + "/chunked.png\"}"));
            // The test polls at most 500 × 10 ms, about 5 seconds, until the chunked cover
            // appears. That download runs on its own thread.
            for (int wait = 0; wait < 500 && cover(shownViews()[0]).getWidth() != 4; wait++) {
                Thread.sleep(10);
            }
            // The 2x2 slow cover now arrives after the 4x4 one and must not replace it.
            slowGate.release();
            awaitDownload();
            assertCover(4, 4);

            module.jsmethod_updateInfo(call("{\"file\":\"" + url + "/slow.png\"}"));
            // Close comes before the slow cover is released, so its late arrival must not post the
            // notification again.
            module.jsmethod_close(call("{}"));
            slowGate.release();
            awaitDownload();
            assertNull(posted(context));
        } finally {
            // stop(0) shuts the server down without a grace period, even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * cover returns null while the placeholder shows, so this fails with an exception rather than
     * an assertion if no cover arrived.
     */
    private void assertCover(int width, int height) {
        for (View view : shownViews()) {
            assertEquals(width, cover(view).getWidth());
            assertEquals(height, cover(view).getHeight());
        }
    }
}
