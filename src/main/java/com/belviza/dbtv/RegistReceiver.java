/*
 * Native function that replaces any earlier MyReceiver with a new one, registered on the AIR
 * activity for an action supplied by ActionScript. unregister is shared with the context's
 * dispose.
 */
package com.belviza.dbtv;

import android.app.Activity;
import android.content.IntentFilter;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class RegistReceiver implements FREFunction {
    private MyReceiver myreceiver;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            String action = args[0].getAsString();
            // Writing the static action first means this filter and MyActivity's later broadcasts
            // both use the new action.
            MyReceiver.MYRECEIVER_ACTION = action;
            Log.d("REGIST_RECEIVER", "REGIST_RECEIVER");
            // Unregistering before registering keeps a single receiver, so repeated calls do not
            // dispatch each result more than once.
            unregister(context.getActivity());
            MyReceiver myreceiver = new MyReceiver(context);
            context.getActivity().registerReceiver(myreceiver, new IntentFilter(MyReceiver.MYRECEIVER_ACTION));
            // Stored only after registerReceiver returns, so a failure leaves the field null.
            this.myreceiver = myreceiver;
        } catch (IllegalStateException e) {
            Log.d("RegistReceiver", e.getMessage());
        } catch (FRETypeMismatchException e) {
            Log.d("RegistReceiver", e.getMessage());
        } catch (FREInvalidObjectException e) {
            Log.d("RegistReceiver", e.getMessage());
        } catch (FREWrongThreadException e) {
            Log.d("RegistReceiver", e.getMessage());
        } catch (Exception e) {
            Log.d("RegistReceiver", e.getMessage());
        }
        return null;
    }

    void unregister(Activity activity) {
        if (myreceiver != null) {
            activity.unregisterReceiver(myreceiver);
            myreceiver = null;
        }
    }
}
