package com.draberel.bmiactiveionic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The incoming-call prompt that ActivityStarterModule.displayCallScreen starts. Accept brings the app
 * forward and tells JS to start the call screen; Decline tells JS the call was declined.
 */
public class PromptVideoActivity extends Activity {

    static ReactApplicationContext reactActivityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prompt_video);

        findViewById(R.id.accept_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept first brings the app forward, then tells JS to start the call screen;
                // only then is the prompt closed.
                ActivityStarterModule.triggerAcceptCall();
                ActivityStarterModule.triggerStartCallScreen();
                finish();
            }
        });

        findViewById(R.id.decline_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decline sends declineCall with the call ID stored by displayCallScreen, then
                // closes the prompt.
                ActivityStarterModule.triggerEndCall();
                finish();
            }
        });
    }
}
