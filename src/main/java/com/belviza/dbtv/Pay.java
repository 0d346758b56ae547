/*
 * Native function that starts a payment: it packs four ActionScript strings into a Bundle and
 * launches MyActivity. The result comes back later as a DATA_RECEIVE status event, not through
 * this call.
 */
package com.belviza.dbtv;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class Pay implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // Argument order is orderId, productId, productName, productPrice; the bundle keys
            // match the ones MyActivity reads in onCreate.
            String orderId = args[0].getAsString();
            String productId = args[1].getAsString();
            String productName = args[2].getAsString();
            String productPrice = args[3].getAsString();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putString("productId", productId);
            bundle.putString("productName", productName);
            bundle.putString("productPrice", productPrice);
            Intent intent = new Intent(context.getActivity(), MyActivity.class);
            intent.putExtras(bundle);
            // Returns right after launching. The receiver must already be registered through
            // function_regist_receiver, or the result broadcast never reaches ActionScript.
            context.getActivity().startActivity(intent);
        } catch (IllegalStateException e) {
            Log.d("Pay", e.getMessage());
        } catch (FRETypeMismatchException e) {
            Log.d("Pay", e.getMessage());
        } catch (FREInvalidObjectException e) {
            Log.d("Pay", e.getMessage());
        } catch (FREWrongThreadException e) {
            Log.d("Pay", e.getMessage());
        } catch (Exception e) {
            Log.d("Pay", e.getMessage());
        }

        return null;
    }


}
