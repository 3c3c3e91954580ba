package com.draberel.bmiactiveionic;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric is the phone. It does the host's part only (no native libraries here, so
 * SoLoader is put in its test mode before the application starts), then starts MainActivity as the
 * launcher would and prints what started. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() {
        // Must come before the application starts; with lazy loading, buildActivity starts it.
        SoLoader.setInTestMode();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getSimpleName());
        System.out.println("Started: " + activity.getClass().getSimpleName());
        // The splash is the latest dialog; the first child of its content view holds the name
        // text.
        ViewGroup splash = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        System.out.println("Splash: " + ((TextView) splash.getChildAt(0)).getText());
        StringBuilder modules = new StringBuilder();
        // Modules come out in registration order; packages using the default createNativeModules
        // add none.
        for (NativeModule module : ((ReactApplication) activity.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getCatalystInstance().getNativeModules()) {
            modules.append(' ').append(module.getName());
        }
        System.out.println("Native modules:" + modules);
        // Every call to JS logged so far, in the order made, starting with
        // AppRegistry.runApplication.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) {
            System.out.println("To JS: " + item.msg);
        }
    }
}
