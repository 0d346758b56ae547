/*
 * Extension entry point; createContext ignores contextType and returns a new DbContext on each
 * call.
 */
package com.belviza.dbtv;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class DbExtension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        return new DbContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }

}
