/*
 * Native function that asks Bugly's Beta module to check for an app upgrade, passing two booleans
 * from ActionScript.
 */
package com.belviza.bugly;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.tencent.bugly.beta.Beta;

public class Upgrade implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            Log.d("Upgrade", "Bugly");
            // Both arguments must be present and boolean. Otherwise the exception is caught below
            // and only logged under tag "Upgrade", and no check is made.
            Boolean isManual = args[0].getAsBool();
            Boolean isSilence = args[1].getAsBool();

            Beta.checkUpgrade(isManual, isSilence);

        } catch (IllegalStateException e) {
            Log.d("Upgrade", e.getMessage());
        } catch (FRETypeMismatchException e) {
            Log.d("Upgrade", e.getMessage());
        } catch (FREInvalidObjectException e) {
            Log.d("Upgrade", e.getMessage());
        } catch (FREWrongThreadException e) {
            Log.d("Upgrade", e.getMessage());
        } catch (Exception e){
            Log.d("Upgrade", e.getMessage());
        }
        // Always returns null; the outcome of the check is not reported through this return value.
        return null;
    }
}
