/*
 * Drives one AIR native extension inside Robolectric's Android the way the AIR runtime would.
 * start builds the extension that the descriptor names and hands its context a set-up Activity.
 * step then feeds that context one function call or broadcast at a time. After each step it builds
 * the activities the step started and runs the main looper. It returns the new started and
 * finished activities, toasts and status events as text lines, in that order.
 */
package com.belviza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the Adobe AIR host for one extension on Robolectric's Android.
 * mvn -q test -Dtest=AirHost -Dextension=DESCRIPTOR "-Dsteps=FUNCTION ARG ...; broadcast ACTION [DATA]"
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {

    @Test
    public void run() throws Exception {
        FREContext context = start(System.getProperty("extension"));
        // Without a steps property the split yields one empty string, which the emptiness check
        // skips. Each step is trimmed before it runs.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                for (String line : step(context, step.trim())) {
                    System.out.println(line);
                }
            }
        }
    }

    /** Creates the extension that the descriptor's initializer names and hands its context an Activity. */
    public static FREContext start(String descriptor) throws Exception {
        // Only the first initializer element counts. Its trimmed text must be a class name with a
        // no-argument constructor.
        String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(descriptor))
                .getElementsByTagName("initializer").item(0).getTextContent().trim();
        FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
        extension.initialize();
        FREContext context = extension.createContext(null);
        context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        return context;
    }

    /** Runs one step, plays the system for what it started, and gives the lines that the step shows. */
    public static List<String> step(FREContext context, String step) throws Exception {
        // Status events and shown toasts pile up over every step, so these sizes mark where this
        // step's own output starts.
        int events = context.getStatusEvents().size();
        int toasts = shownToasts().size();
        String[] words = step.split(" +");
        Activity activity = context.getActivity();
        if (words[0].equals("broadcast")) {
            Intent intent = new Intent(words[1]).setPackage(activity.getPackageName());
            // Only the third word becomes the "data" extra. setPackage keeps delivery within this
            // app's package.
            activity.sendBroadcast(words.length > 2 ? intent.putExtra("data", words[2]) : intent);
        } else {
            FREObject[] args = new FREObject[words.length - 1];
            for (int i = 1; i < words.length; i++) {
                // Only the exact words true and false become booleans; every other word, numbers
                // included, stays a String. For example, "f a true yes" gives a String, a boolean
                // and the String yes.
                boolean bool = words[i].equals("true") || words[i].equals("false");
                args[i - 1] = bool ? FREObject.newObject(Boolean.parseBoolean(words[i])) : FREObject.newObject(words[i]);
            }
            context.getFunctions().get(words[0]).call(context, args);
        }
        List<String> lines = new ArrayList<String>();
        startActivities(activity, lines);
        // Started activities were walked first, so their lines lead. This runs the main looper's
        // queued work so that whatever the step posted has run before toasts and events are
        // collected.
        shadowOf(Looper.getMainLooper()).idle();
        for (Toast toast : shownToasts().subList(toasts, shownToasts().size())) {
            lines.add("toast " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        for (String event : context.getStatusEvents().subList(events, context.getStatusEvents().size())) {
            lines.add("status " + event);
        }
        return lines;
    }

    /** Builds each activity that the given one started; when it finishes, hands its result back if one was asked for. */
    private static void startActivities(Activity from, List<String> lines) throws Exception {
        // Depth first: each started activity's own starts are walked before it is checked for
        // finishing. So an inner activity's finished line comes before its parent's.
        IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            String name = intent.getComponent().getClassName();
            StringBuilder line = new StringBuilder("started " + name);
            Bundle extras = intent.getExtras();
            // Extras are listed in key order, e.g. orderId before productId, so lines compare the
            // same on every run.
            for (String key : extras == null ? new TreeSet<String>() : new TreeSet<String>(extras.keySet())) {
                line.append(' ').append(key).append('=').append(extras.get(key));
            }
            lines.add(line.toString());
            Activity started = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            startActivities(started, lines);
            if (started.isFinishing()) {
                lines.add("finished " + name);
                // startActivity records a request code of -1. So only activities started for a
                // result hand their result code and intent back to the starter.
                if (next.requestCode >= 0) {
                    shadowOf(from).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
                }
            }
        }
    }

    private static List<Toast> shownToasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    }
}
