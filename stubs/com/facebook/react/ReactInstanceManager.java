// Stand-in for React Native's ReactInstanceManager: starting the React app makes one context whose
// CatalystInstance holds every package's native modules, initialised; the start reaches "JS" as a logged
// AppRegistry.runApplication call. Follows which activity is resumed.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeArray;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public void startReactApplication(String moduleName) {
        // This stub builds the context synchronously on the calling thread, whereas React Native
        // builds its context in the background.
        if (currentReactContext == null) {
            ReactApplicationContext context = new ReactApplicationContext(application);
            List<NativeModule> modules = new ArrayList<>();
            for (ReactPackage reactPackage : packages) {
                modules.addAll(reactPackage.createNativeModules(context));
            }
            context.initializeWithInstance(new CatalystInstance(modules));
            for (NativeModule module : modules) {
                module.initialize();
            }
            currentReactContext = context;
        }
        WritableNativeArray appKey = new WritableNativeArray();
        appKey.pushString(moduleName);
        currentReactContext.getCatalystInstance().callFunction("AppRegistry", "runApplication", appKey);
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity) {
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostDestroy(Activity activity) {
        if (currentReactContext != null && currentReactContext.getCurrentActivity() == activity) {
            currentReactContext.onHostDestroy();
        }
    }
}
