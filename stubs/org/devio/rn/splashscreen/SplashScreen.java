// Stand-in for react-native-splash-screen: shows the app's res/layout/launch_screen.xml in a
// full-screen dialog over the activity.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

public class SplashScreen {

    /**
     * Unlike the library, this skips the null-activity check and the UI-thread hop, and the dialog
     * is kept nowhere, so nothing can hide it.
     */
    public static void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(activity.getResources().getIdentifier("launch_screen", "layout", activity.getPackageName()));
        dialog.setCancelable(false);
        dialog.show();
    }
}
