// Stand-in for React Native's ReactContext: the app's context with its CatalystInstance and the current
// activity. A JS module from getJSModule sends each call to CatalystInstance.callFunction.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.Arrays;

public class ReactContext extends ContextWrapper {

    private CatalystInstance catalystInstance;
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        this.catalystInstance = catalystInstance;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public <T> T getJSModule(final Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                (proxy, method, args) -> {
                    WritableNativeArray arguments = new WritableNativeArray();
                    arguments.addAll(Arrays.asList(args));
                    catalystInstance.callFunction(jsInterface.getSimpleName(), method.getName(), arguments);
                    return null;
                }));
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Only records the activity, whereas React Native's context also notifies its lifecycle event
     * listeners.
     */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostDestroy() {
        currentActivity = null;
    }
}
