// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre), which no registry serves.
// It keeps the Activity that the host hands it and the status events dispatched to it, in order.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
    private Activity activity;
    private final List<String> statusEvents = new ArrayList<String>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() throws IllegalStateException {
        return activity;
    }

    /** The host's part: the Activity the AIR application runs in. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void dispatchStatusEventAsync(String code, String level) throws IllegalArgumentException {
        statusEvents.add(code + " " + level);
    }

    /** The host's part: each dispatched event as "CODE LEVEL", oldest first. */
    public List<String> getStatusEvents() {
        return statusEvents;
    }
}
