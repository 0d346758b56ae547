/*
 * Exposes three native functions to the AIR runtime under string names. It also keeps one shared
 * receiver-registration function, so the broadcast receiver that function installs can be removed
 * when the context is disposed.
 */
package com.belviza.bugly;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AneContext extends FREContext {

    public static final String FUNCTION_INIT = "function_init";
    public static final String FUNCTION_CHECK_UPGRADE = "function_check_upgrade";
    public static final String FUNCTION_REGIST_RECEIVER = "function_regist_receiver";

    public static final String DATA_RECEIVE = "data_receive";

    /**
     * Held in a field so dispose reaches the same instance that recorded the registered receiver.
     */
    private final RegistReceiver registReceiver = new RegistReceiver();

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        map.put(FUNCTION_INIT, new Init());
        map.put(FUNCTION_CHECK_UPGRADE, new Upgrade());
        map.put(FUNCTION_REGIST_RECEIVER, registReceiver);

        return map;
    }

    @Override
    public void dispose() {
        registReceiver.unregister(getActivity());
    }


}
