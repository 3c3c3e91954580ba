/*
 * Gives the bridge this app's one native module, an ActivityStarterModule built over the given
 * React context, so JS can reach it by name.
 */
package com.draberel.bmiactiveionic;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * The app's own package: registers ActivityStarterModule with the bridge.
 */
public class ActivityStarterReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a fresh module, returned in an unmodifiable one-element list.
        return Collections.<NativeModule>singletonList(new ActivityStarterModule(reactContext));
    }
}
