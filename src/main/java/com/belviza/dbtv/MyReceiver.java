/*
 * Receives broadcasts that carry a per-process random token and forwards their "data" extra to
 * ActionScript as a DATA_RECEIVE status event.
 */
package com.belviza.dbtv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;

import java.math.BigInteger;
import java.security.SecureRandom;

public class MyReceiver extends BroadcastReceiver {
    public static String MYRECEIVER_ACTION = "com.belviza.dbtv.myreceiver";

    /**
     * 130 random bits written in base 32, created once when the class loads; MyActivity sends this
     * same value.
     */
    static final String SENDER_TOKEN = new BigInteger(130, new SecureRandom()).toString(32);

    private FREContext context;

    public MyReceiver(FREContext ctx) {
        context = ctx;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        android.os.Bundle extras = intent.getExtras();
        // Broadcasts with no extras or with a different token are dropped.
        if (extras == null || !SENDER_TOKEN.equals(extras.getString("token"))) {
            return;
        }
        String msg = extras.getString("data");
        this.context.dispatchStatusEventAsync(DbContext.DATA_RECEIVE, msg);
    }
}
