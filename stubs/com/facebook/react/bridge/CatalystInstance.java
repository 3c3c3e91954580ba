// Stand-in for React Native's CatalystInstance: holds the native modules by name. There is no JS engine,
// so each call to JS is logged (tag "ReactNativeJS") instead.
package com.facebook.react.bridge;

import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalystInstance {

    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();

    public CatalystInstance(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.put(module.getName(), module);
        }
    }

    public NativeModule getNativeModule(String moduleName) {
        return nativeModules.get(moduleName);
    }

    public Collection<NativeModule> getNativeModules() {
        return nativeModules.values();
    }

    public void callFunction(String module, String method, WritableNativeArray arguments) {
        Log.i("ReactNativeJS", module + "." + method + arguments);
    }
}
