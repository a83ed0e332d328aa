/*
 * Reports a close-button tap to the script as state closeClick through MusicNotify.uzContext. A
 * delivery while constructState is false is not reported; it only sets the flag, which
 * jsmethod_open clears before its arming broadcast.
 */
package com.example.musicnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class playMusicCloseReceiver extends BroadcastReceiver {
    public static Boolean constructState = false;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(constructState){
            JSONObject res = new JSONObject();
            try{
                res.put("state", "closeClick");
                MusicNotify.uzContext.success(res,false);
            } catch (Exception e){
                MusicNotify.uzContext.error(res, false);
            }
        } else {
            constructState = true;
        }
    }
}
