/*
 * Native function that sets Bugly's Beta upgrade options from five ActionScript arguments, then
 * initializes Bugly and its channel against the application context.
 */
package com.belviza.bugly;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class Init implements FREFunction {
    private static final String TAG = "OnUILifecycleListener";
    /**
     * Static, so it holds the context from the latest call.
     */
    private static FREContext ctx;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        ctx = context;
        try {
            Log.d("Upgrade", "Init");

            // Arguments are read by position: appid, channel, debug flag, auto-check flag,
            // auto-download-on-Wi-Fi flag. A shorter array throws ArrayIndexOutOfBoundsException,
            // which the final catch handles.
            String appid = args[0].getAsString();
            String channel = args[1].getAsString();
            Boolean isDebug = args[2].getAsBool();
            Boolean autoCheckUpgrade = args[3].getAsBool();
            Boolean autoDownloadOnWifi = args[4].getAsBool();
            // The Beta options are assigned before Bugly.init so they are already in place when
            // initialization runs. Hotfix is forced off whatever the arguments say.
            Beta.autoInit = true;
            Beta.autoCheckUpgrade =  autoCheckUpgrade;
            Beta.showInterruptedStrategy = true;
            Beta.enableNotification = true;
            Beta.autoDownloadOnWifi = autoDownloadOnWifi;
            Beta.enableHotfix = false;
            Bugly.init(ctx.getActivity().getApplicationContext(), appid, isDebug);
            Bugly.setAppChannel(ctx.getActivity().getApplicationContext(), channel);
        } catch (IllegalStateException e) {
            Log.d("Init", String.valueOf(e.getMessage()));
        } catch (FRETypeMismatchException e) {
            Log.d("Init", String.valueOf(e.getMessage()));
        } catch (FREInvalidObjectException e) {
            Log.d("Init", String.valueOf(e.getMessage()));
        } catch (FREWrongThreadException e) {
            Log.d("Init", String.valueOf(e.getMessage()));
        } catch (Exception e){
            Log.d("Init", String.valueOf(e.getMessage()));
        }
        // Returns null both on success and on every caught failure, so the caller cannot tell them
        // apart.
        return null;
    }
}
