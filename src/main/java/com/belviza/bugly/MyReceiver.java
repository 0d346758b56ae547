/*
 * Forwards the "data" string extra of each received broadcast to ActionScript as a status event
 * with code DATA_RECEIVE.
 */
package com.belviza.bugly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Mutable: RegistReceiver overwrites it with the action it registers for.
     */
    public static String MYRECEIVER_ACTION = "com.belviza.ane.myreceiver";

    private FREContext context;
    public MyReceiver(FREContext ctx){
        context=ctx;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("data");
        this.context.dispatchStatusEventAsync(AneContext.DATA_RECEIVE, msg);
    }
}
