/*
 * Turns a tap on either play or pause, which share one broadcast, into a pauseOrPlayClick reply to
 * the script saved by jsmethod_open. The first delivery after open only sets constructState and is
 * not reported.
 */
package com.example.musicnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class playMusicPlayReceiver extends BroadcastReceiver {
    public static Boolean constructState = false;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(constructState){
            JSONObject res = new JSONObject();
            try{
                res.put("state", "pauseOrPlayClick");
                MusicNotify.uzContext.success(res,false);
            } catch (Exception e){
                MusicNotify.uzContext.error(res, false);
            }
        } else {
            constructState = true;
        }
    }
}
