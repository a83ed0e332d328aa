/*
 * Shows an ongoing media notification whose custom small and expanded views carry the song title,
 * the singer, a cover image, and previous, next, play/pause and close buttons, all driven from
 * script through the jsmethod_ calls. jsmethod_open must run first, because it builds the two
 * RemoteViews, the Notification and the manager that every other method edits and reposts under
 * one id. Button taps travel as broadcasts to four separate receiver classes, which reply through
 * the context that open keeps in uzContext. Covers download on a background thread that takes the
 * module lock before touching the views, as the synchronized js methods do, and a request counter
 * keeps only the newest cover.
 */
package com.example.musicnotify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

//音乐播放的时候的信息条设置模块
public class MusicNotify extends UZModule{

    public MusicNotify(UZWebView webView){
        super(webView);
        this.webView = webView;
    }
    /**
     * Set by jsmethod_open and used by every later notify and cancel, so it is null until open has
     * run.
     */
    NotificationManager myManager;//定义通知栏管理器
    /**
     * Static so the broadcast receivers, which hold no reference to this module, can reply to the
     * script; each call to open replaces it.
     */
    public static UZModuleContext uzContext;//注入APICloud的moduleContext通信模块
    public static String playerSubThings = "";
    public NotificationManager manager;//常规通知栏管理器
    public static Boolean loadOver = false;//状态
    public static UZResourcesIDFinder uzResourcesIDFinder;//定义Apicloud的资源文件注入模块
    public static int add = 0;
    //控制的几个Action参数，具体的含义看对应名称
    private static String ACTION_PRE_SONG = "action.presong";
    private static String ACTION_NEXT_SONG = "action.nextsong";
    private static String ACTION_CLOSE_SONG = "action.closesong";
    private static String ACTION_PLAY_SONG = "action.playsong";
    public static  Boolean setTimelisten = true;
    /**
     * Static copy of myManager, assigned in jsmethod_open just before the first notify.
     */
    public static NotificationManager myManagers;

    /**
     * Every method gives both views the same edits, so the collapsed and expanded layouts stay in
     * step.
     */
    public RemoteViews normalView;//创建常规情况下要显示样式
    public RemoteViews bigView;//创建大图情况下要显示的样式
    public Boolean setTimeState = true;
    LinearLayout linearLayout;
    /**
     * notify and cancel all use this one id, so each update replaces the single shown notification
     * rather than adding another.
     */
    int notificationId = 1989520;//定义当前通知栏的ID
    //当前通知栏
    Notification myNotification = null;
    UZWebView webView;
    public static Boolean bigLoadState = false;
    /** Counts setFile and close calls, so a download can tell whether a later one came after it. */
    int coverRequest = 0;

    //通过url的形式设置通知栏的图片
    public void setFile(String url){
        // Runs on its own thread because network access is not allowed on the main thread. Any
        // failure is only printed, and the notification keeps its previous image. A download that
        // ends after a later setFile or close is dropped, so an older cover never replaces a newer one.
        final int request = ++coverRequest;
        Thread thread = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // Nothing is fetched for an empty url, but the counter raised above still
                    // counts this call as the newest request.
                    if (!"".equals(url)){
                        URL myFileUrl = new URL(url);
                        Bitmap bitmap = null;
                        URLConnection conn = myFileUrl.openConnection();
                        HttpURLConnection httpConn = (HttpURLConnection) conn;
                        int length = httpConn.getContentLength();
                        conn.connect();
                        // 将得到的数据转化成InputStream
                        InputStream is = conn.getInputStream();
                        // 将InputStream转换成Bitmap
                        // 显示获取的图片
                        // Without a length (a chunked response) the buffer gets the default size.
                        BufferedInputStream bs = new BufferedInputStream(is, length > 0 ? length : 8192);
                        bitmap = BitmapFactory.decodeStream(bs);
                        // The views are edited under the module's lock, as the js methods edit them.
                        synchronized (MusicNotify.this) {
                            // Example: open starts request 1 with cover A, and updateInfo then
                            // starts request 2 with cover B; if A finishes last, 1 differs from
                            // coverRequest 2 and A is dropped.
                            if (request == coverRequest) {
                                normalView.setImageViewBitmap(R.id.song_file, bitmap);

                                bigView.setImageViewBitmap(R.id.song_file, bitmap);
                                // Reposting under the same id is what makes the new bitmap appear
                                // in the shown notification.
                                myManager.notify(notificationId, myNotification);
                            }
                        }
                        bs.close();
                        // 关闭流
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    //更新方法
    public synchronized void jsmethod_updateInfo(UZModuleContext moduleContext){
        String musicName = moduleContext.optString("musicName", "");
        String singerName =  moduleContext.optString("singerName", "");
        String coverFile = moduleContext.optString("file", "");
        // Each field is optional: an empty or missing value leaves that text as it was, so the
        // script can send only what changed.
        if(!"".equals(musicName)){
            normalView.setTextViewText(R.id.song_name, musicName);
            bigView.setTextViewText(R.id.song_name, musicName);
        }
        if(!"".equals(singerName)){
            normalView.setTextViewText(R.id.auth_name, singerName);
            bigView.setTextViewText(R.id.auth_name, singerName);
        }

        // The notification is reposted before any download starts, so text changes appear at once
        // and the cover follows when setFile finishes.
        myManager.notify(notificationId, myNotification);
        // An empty file keeps the current cover, and because setFile is skipped, a download still
        // running for an earlier call stays valid.
        if (!"".equals(coverFile)){
            setFile(coverFile);
        }
        // The reply is sent whether or not anything changed; error is used only if building or
        // sending the success reply throws.
        JSONObject resulter = new JSONObject();
        try{
            resulter.put("state", "success");
            moduleContext.success(resulter, false);
        } catch (Exception e){
            moduleContext.error(resulter,  false);
        }
    }

    //设置当前状态为播放状态
    public synchronized void jsmethod_setPlay(UZModuleContext moduleContext){
        // Playing shows the pause button and hides play. Both buttons fire the same broadcast, so
        // the receiver cannot tell them apart and the script must track the state itself.
        normalView.setViewVisibility(R.id.playBtn, View.GONE);
        normalView.setViewVisibility(R.id.pauseBtn, View.VISIBLE);

        bigView.setViewVisibility(R.id.playBtn, View.GONE);
        bigView.setViewVisibility(R.id.pauseBtn, View.VISIBLE);
        myManager.notify(notificationId, myNotification);
        JSONObject resulter = new JSONObject();
        try{
            resulter.put("state", "success");
            moduleContext.success(resulter, false);
        } catch (Exception e){
            moduleContext.error(resulter,  false);
        }
    }

    //设置当前状态为暂停状态
    public synchronized void jsmethod_setPause(UZModuleContext moduleContext){
        // The reverse of jsmethod_setPlay; these two are the only methods that switch the button
        // pair.
        normalView.setViewVisibility(R.id.playBtn, View.VISIBLE);
        normalView.setViewVisibility(R.id.pauseBtn, View.GONE);
        bigView.setViewVisibility(R.id.playBtn, View.VISIBLE);
        bigView.setViewVisibility(R.id.pauseBtn, View.GONE);
        myManager.notify(notificationId, myNotification);
        JSONObject resulter = new JSONObject();
        try{
            resulter.put("state", "success");
            moduleContext.success(resulter, false);
        } catch (Exception e){
            moduleContext.error(resulter,  false);
        }
    }
    //关闭通知栏方法
    public synchronized void jsmethod_close(UZModuleContext uzModuleContext){
        // This removes the notification and drops a cover still downloading. uzContext and the
        // receiver flags keep their values until the next open.
        coverRequest++;
        // Cancelling leaves the views and myNotification in place, so a later updateInfo, setPlay
        // or setPause posts the notification again under the same id.
        myManager.cancel(notificationId);//执行设置
    }

    //开启音乐播放通知栏
    public synchronized void jsmethod_open(UZModuleContext moduleContext){
        // Saved first so that the receivers reply to whichever script opened most recently.
        uzContext = moduleContext;
        // Unlike updateInfo, a missing name or singer falls back to these defaults instead of
        // being left as it was.
        String musicName = moduleContext.optString("musicName", "海阔天空");
        String singerName =  moduleContext.optString("singerName", "BEYOND");
        String coverFile = moduleContext.optString("file", "");
        // Each open rebuilds the manager, both views and the notification, discarding earlier
        // edits such as a downloaded cover or the play/pause state.
        myManager = (NotificationManager)moduleContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        normalView = new RemoteViews(moduleContext.getContext().getPackageName(), R.layout.layout_small_view);
        //设置标题title
        normalView.setTextViewText(R.id.song_name,musicName);
        //设置歌手名字
        normalView.setTextViewText(R.id.auth_name, singerName);

        // The flags are cleared before the arming broadcasts below. Each receiver sets its own
        // flag on its first delivery and reports only from the second on.
        playMusicCloseReceiver.constructState = false;
        playMusicPlayReceiver.constructState = false;
        playMusicReceiver.constructState = false;
        playMusicRightReceiver.constructState = false;
        bigView = new RemoteViews(moduleContext.getContext().getPackageName(), R.layout.layout_big_view);
        //设置标题title
        bigView.setTextViewText(R.id.song_name,musicName);
        //设置歌手名字
        bigView.setTextViewText(R.id.auth_name, singerName);
        //设置上一首点击对应的Intent
        Intent previousButtonIntent = new Intent(ACTION_PRE_SONG);
        // The receivers tell buttons apart by class and action, not by these extras.
        previousButtonIntent.putExtra("modeId",100);
        //设置下一首点击对应的Intent
        Intent nextButtonIntent = new Intent(ACTION_NEXT_SONG);
        nextButtonIntent.putExtra("modeId",101);
        //设置关闭点击对应的Intent
        Intent closeButtonIntent = new Intent(ACTION_CLOSE_SONG);
        closeButtonIntent.putExtra("modeId",102);
        //设置播放点击对应的Intent
        Intent playButtonIntent = new Intent(ACTION_PLAY_SONG);
        playButtonIntent.putExtra("modeId",103);

        // From Android 8, each intent names its receiver class and is broadcast once right away.
        // That broadcast is the arming delivery that sets the receiver's flag, so it is not
        // reported as a tap.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            previousButtonIntent.setComponent(new ComponentName(moduleContext.getContext(), playMusicReceiver.class));
            moduleContext.getContext().sendBroadcast(previousButtonIntent);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            nextButtonIntent.setComponent(new ComponentName(moduleContext.getContext(), playMusicRightReceiver.class));
            moduleContext.getContext().sendBroadcast(nextButtonIntent);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            closeButtonIntent.setComponent(new ComponentName(moduleContext.getContext(), playMusicCloseReceiver.class));
            moduleContext.getContext().sendBroadcast(closeButtonIntent);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            playButtonIntent.setComponent(new ComponentName(moduleContext.getContext(), playMusicPlayReceiver.class));
            moduleContext.getContext().sendBroadcast(playButtonIntent);
        }
        //新建广播，设置当前上一首广播行为
        PendingIntent pendPreviousButtonIntent = PendingIntent.getBroadcast(moduleContext.getContext(), 0, previousButtonIntent, 0);
        //新建广播，设置当前下一首广播行为
        PendingIntent pendNextButtonIntent = PendingIntent.getBroadcast(moduleContext.getContext(), 0, nextButtonIntent, 0);
        //新建广播，设置当前关闭广播行为
        PendingIntent pendCloseButtonIntent = PendingIntent.getBroadcast(moduleContext.getContext(), 0, closeButtonIntent, 0);
        //新建广播，设置当前播放广播行为
        PendingIntent pendPlayButtonIntent = PendingIntent.getBroadcast(moduleContext.getContext(), 0, playButtonIntent, 0);

        // All four PendingIntents use request code 0 but stay separate because their actions
        // differ. Extras play no part in that match, so with flags 0 an existing PendingIntent
        // keeps the extras it was first made with.
        normalView.setOnClickPendingIntent(R.id.leftClick, pendPreviousButtonIntent);
        normalView.setOnClickPendingIntent(R.id.rightClick, pendNextButtonIntent);
        normalView.setOnClickPendingIntent(R.id.closeBtn,  pendCloseButtonIntent);
        normalView.setOnClickPendingIntent(R.id.playBtn,  pendPlayButtonIntent);
        // Play and pause share one PendingIntent, so both report pauseOrPlayClick.
        normalView.setOnClickPendingIntent(R.id.pauseBtn,  pendPlayButtonIntent);
        //设置当前上一首点击对应的组件
        bigView.setOnClickPendingIntent(R.id.leftClick,pendPreviousButtonIntent);
        //设置当前下一首点击对应的组件
        bigView.setOnClickPendingIntent(R.id.rightClick,pendNextButtonIntent );
        bigView.setOnClickPendingIntent(R.id.closeBtn,pendCloseButtonIntent );
        bigView.setOnClickPendingIntent(R.id.playBtn, pendPlayButtonIntent);
        bigView.setOnClickPendingIntent(R.id.pauseBtn, pendPlayButtonIntent);

        // This constructor takes no channel, so on Android 8 and later the channel id is set
        // further down.
        Notification.Builder myBuilder = new Notification.Builder(moduleContext.getContext());
        //新建通知notification
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Log.d("版本信息", "24");
            // Only from Android 7 is bigView attached as the expanded layout; earlier versions
            // show just normalView.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Log.d("jason", "走了大图设置的操作哦");
                myBuilder.setContentTitle(musicName)
                        .setContent(normalView)
                        .setSubText("") //等于2条通知的下面有更多
                        .setOngoing(true) //不能删除
                        .setTicker(musicName)
                        .setSmallIcon(R.drawable.koma)
                        .setWhen(System.currentTimeMillis())
                        .setCustomBigContentView(bigView)
                        .setPriority(Notification.PRIORITY_HIGH);
            } else {
                Log.d("jason", "走了小图的操作");
                // Later setter calls replace earlier ones, so setVibrate and setSound both end as
                // null on this path.
                myBuilder.setContentTitle(musicName)
                        .setContent(normalView)
                        .setSubText("") //等于2条通知的下面有更多
                        .setOngoing(true) //不能删除
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setVibrate(new long[]{0})
                        .setSound(null) //静音（其实是将通知的声音设置为 null 即可）
                        .setTicker(musicName)
                        .setSmallIcon(R.drawable.koma)
                        .setVibrate(null) //振动设置为null
                        .setSound(null)   // 关闭系统默认声音
                        .setLights(0, 0, 0)//关闭系统默认灯光
                        .setPriority(Notification.PRIORITY_HIGH);
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Log.d("版本通知", "走了我这个信息");
            // The channel id is the package name. Once a channel exists, later create calls with
            // the same id do not change its sound, lights or vibration, so editing these lines
            // leaves already installed apps as they were unless the id changes.
            NotificationChannel channel = new NotificationChannel(moduleContext.getContext().getPackageName(), "通知", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("no sound");
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            myManager.createNotificationChannel(channel);
            myBuilder.setChannelId(moduleContext.getContext().getPackageName());
        }
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            myNotification = myBuilder.build();
        }

        myManagers = myManager;
        // The notification first appears here, before any downloaded cover is set.
        myManager.notify(notificationId, myNotification);
        // Called even when file is empty, which raises the counter and so drops a cover still
        // downloading for an earlier song.
        setFile(coverFile);
        JSONObject resulter = new JSONObject();
        try{
            resulter.put("state", "success");
            moduleContext.success(resulter, false);
        } catch (Exception e){
            moduleContext.error(resulter,  false);
        }
    }
}
