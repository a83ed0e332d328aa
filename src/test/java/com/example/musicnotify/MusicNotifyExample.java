package com.example.musicnotify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The module's start: does the APICloud engine's part under Robolectric, from a file of calls,
 * one a line: "METHOD {params}" calls jsmethod_METHOD as the page would, "click VIEW" taps a
 * button of the posted notification. Run: mvn -q test -Dtest=MusicNotifyExample -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class MusicNotifyExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UZWebView webView = new UZWebView(context);
        MusicNotify module = new MusicNotify(webView);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            String[] call = line.trim().split("\\s+", 2);
            if ("click".equals(call[0])) {
                click(context, R.id.class.getField(call[1]).getInt(null));
            } else {
                JSONObject params = new JSONObject(call.length > 1 ? call[1] : "{}");
                module.getClass().getMethod("jsmethod_" + call[0], UZModuleContext.class).invoke(module,
                        new UZModuleContext(webView, params, (ret, err) -> System.out.println("callback " + (ret != null ? "ret " + ret : "err " + err))));
                if (params.has("file")) {
                    awaitDownload();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(shown(context));
        }
    }

    /** The notification that the module has posted, or null. */
    static Notification posted(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1989520);
    }

    /** Views as the notification shade inflates them. */
    static View apply(Context context, RemoteViews views) {
        return views.apply(context, new FrameLayout(context));
    }

    /** Taps a view of the posted notification, as the shade would. */
    static void click(Context context, int id) {
        apply(context, posted(context).contentView).findViewById(id).performClick();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The cover's bitmap, or null while the placeholder shows. */
    static Bitmap cover(View view) {
        Drawable drawable = ((ImageView) view.findViewById(R.id.song_file)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Waits a few seconds at most for the module's cover downloads to end. */
    static void awaitDownload() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == MusicNotify.class) {
                thread.join(5000);
            }
        }
    }

    static String shown(Context context) {
        Notification notification = posted(context);
        if (notification == null) {
            return "  no notification is posted";
        }
        View view = apply(context, notification.contentView);
        Bitmap cover = cover(view);
        return "  title: " + text(view, R.id.song_name) + ", singer: " + text(view, R.id.auth_name)
                + ", shows: " + (view.findViewById(R.id.playBtn).getVisibility() == View.VISIBLE ? "Play" : "Pause")
                + ", cover: " + (cover != null ? cover.getWidth() + "x" + cover.getHeight() : "none");
    }
}
