/*
 * Exposes the pay and receiver-registration functions to the AIR runtime. The registration
 * function is kept in a field so dispose can unregister the receiver it installed.
 */
package com.belviza.dbtv;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class DbContext extends FREContext {

    public static final String FUNCTION_PAY = "function_pay";
    public static final String FUNCTION_REGIST_RECEIVER = "function_regist_receiver";

    public static final String DATA_RECEIVE = "data_receive";

    private final RegistReceiver registReceiver = new RegistReceiver();

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        map.put(FUNCTION_PAY, new Pay());
        map.put(FUNCTION_REGIST_RECEIVER, registReceiver);

        return map;
    }

    @Override
    public void dispose() {
        // Unregisters against the current activity; if no receiver was registered this does
        // nothing.
        registReceiver.unregister(getActivity());
    }


}
