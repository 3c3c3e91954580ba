/*
 * Hosts the JavaScript root component DrabeRel, showing the splash screen before super.onCreate
 * builds the React view.
 */
package com.draberel.bmiactiveionic;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        SplashScreen.show(this);

        super.onCreate(savedInstanceState);

    }

    @Override
    protected String getMainComponentName() {
        return "DrabeRel";
    }
}
