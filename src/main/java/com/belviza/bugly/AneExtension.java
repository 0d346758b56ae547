/*
 * Entry point for the AIR extension; every createContext call returns a new AneContext, whatever
 * contextType is passed.
 */
package com.belviza.bugly;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AneExtension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        return new AneContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }

}
