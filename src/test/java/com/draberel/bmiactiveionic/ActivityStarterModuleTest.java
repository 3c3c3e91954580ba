/*
 * Drives ActivityStarterModule on Robolectric: before each test MainActivity is started through
 * the stub React host, and the module registered as "ActivityStarter" is fetched from the catalyst
 * instance. Calls toward JS are checked through the "ReactNativeJS" log lines the stub
 * CatalystInstance writes. Started activities are checked through the shadow application's queue
 * of started intents, and the front task the module inspects is faked through the shadow
 * ActivityManager's task list. Promises are replaced by a recorder that keeps the last resolved
 * value and reject code.
 */
package com.draberel.bmiactiveionic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Promise;
import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActivityStarterModuleTest {

    /**
     * Used as the front task's package to make the app itself appear to be in front.
     */
    private static final String PACKAGE = "com.draberel.bmiactiveionic";

    /**
     * Kept so tests can pause, stop and destroy MainActivity, which takes away the module's
     * current activity.
     */
    private ActivityController<MainActivity> main;
    private ActivityStarterModule module;

    /**
     * Keeps only the last resolved value and reject code; the reject message is dropped, and a
     * field that was never set stays null.
     */
    private static class RecordingPromise implements Promise {
        Object value;
        String rejectCode;

        @Override
        public void resolve(Object value) {
            this.value = value;
        }

        @Override
        public void reject(String code, String message) {
            rejectCode = code;
        }
    }

    @Before
    public void startApp() {
        // Must come before building MainActivity, because the lazily loaded application starts
        // then and would otherwise load native libraries.
        SoLoader.setInTestMode();
        // setup runs create, start and resume, so the stub instance manager builds the React
        // context, initialises the modules and records MainActivity as the current activity.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The lookup key is the name the module reports from getName; the context exists only
        // because MainActivity's onCreate started the React app.
        module = (ActivityStarterModule) ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getCatalystInstance().getNativeModule("ActivityStarter");
    }

    /**
     * True when any logged JS call matches exactly, for example
     * "AppRegistry.runApplication[DrabeRel]", which is module, method and the argument array's
     * text.
     */
    private static boolean reachedJs(String call) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) {
            if (item.msg.equals(call)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the task list with one task whose base activity is packageName's MainActivity;
     * numActivities is the task's activity count, which the accept path reads.
     */
    private static void topTask(String packageName, int numActivities) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(packageName, packageName + ".MainActivity");
        task.numActivities = numActivities;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    /**
     * Takes the oldest intent not yet taken from the shadow application's queue, or null when none
     * is left.
     */
    private static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Flags are compared exactly, so any extra flag on the intent fails the check.
     */
    private static void assertStarted(Class<?> activity, int flags, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertEquals(flags, intent.getFlags());
    }

    /**
     * Puts another app in front so displayCallScreen starts the prompt, then builds the prompt
     * from the started intent; callId becomes the module's stored ID.
     */
    private PromptVideoActivity promptForCall(String callId) {
        topTask("com.other.app", 1);
        module.displayCallScreen(callId, new RecordingPromise());
        return Robolectric.buildActivity(PromptVideoActivity.class, nextStartedActivity()).setup().get();
    }

    @Test
    public void startShowsSplashAndRegistersInitialisedActivityStarter() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // The splash dialog's content view holds the app name as its first child.
        TextView name = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("DrabeRel", name.getText().toString());
        assertTrue(reachedJs("AppRegistry.runApplication[DrabeRel]"));
        ActivityStarterModule.triggerStartCallScreen(); // works only once initialize has run
        assertTrue(reachedJs("RCTDeviceEventEmitter.emit[NotificationValue, true]"));
    }

    @Test
    public void getActivityNameGivesCurrentActivityOrNone() {
        List<Object> names = new ArrayList<>();
        module.getActivityName(args -> names.add(args[0]));
        // Destroying the resumed activity clears the stub context's current activity, so the
        // second call finds none.
        main.pause().stop().destroy();
        module.getActivityName(args -> names.add(args[0]));
        assertEquals(Arrays.asList("MainActivity", "No current activity"), names);
    }

    @Test
    public void getActivityNameAsPromiseResolvesOrRejects() {
        RecordingPromise resumed = new RecordingPromise(), gone = new RecordingPromise();
        module.getActivityNameAsPromise(resumed);
        main.pause().stop().destroy();
        module.getActivityNameAsPromise(gone);
        assertEquals("MainActivity", resumed.value);
        // A rejection leaves value null, so this pair shows the promise was rejected and not
        // resolved.
        assertEquals(Arrays.asList(null, "NO_ACTIVITY"), Arrays.asList(gone.value, gone.rejectCode));
    }

    @Test
    public void getActivityStatusFollowsCurrentActivity() {
        RecordingPromise resumed = new RecordingPromise(), gone = new RecordingPromise();
        module.getActivityStatus(resumed);
        main.pause().stop().destroy();
        module.getActivityStatus(gone);
        // The status resolves to a boolean: true while MainActivity is current, false after it is
        // destroyed.
        assertEquals(Arrays.asList(true, false), Arrays.asList(resumed.value, gone.value));
    }

    @Test
    public void finishActivityFinishesCurrentActivity() {
        module.finishActivity();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void displayCallScreenStartsPromptOnlyOverAnotherApp() {
        RecordingPromise overOther = new RecordingPromise(), overSelf = new RecordingPromise();
        topTask("com.other.app", 1);
        module.displayCallScreen("call-7", overOther);
        assertStarted(PromptVideoActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, nextStartedActivity());
        assertEquals("call-7", ActivityStarterModule.getCallId());
        // With the app itself in front no prompt starts, yet the new call ID is still stored and
        // the promise still resolves with "ACTIVITY".
        topTask(PACKAGE, 1);
        module.displayCallScreen("call-8", overSelf);
        assertNull(nextStartedActivity());
        assertEquals("call-8", ActivityStarterModule.getCallId());
        assertEquals(Arrays.asList("ACTIVITY", "ACTIVITY"), Arrays.asList(overOther.value, overSelf.value));
    }

    @Test
    public void callJavaScriptReachesJsAlert() {
        module.callJavaScript();
        assertTrue(reachedJs("JavaScriptVisibleToJava.alert[Hello, JavaScript!]"));
    }

    @Test
    public void nameAndConstants() {
        assertEquals("ActivityStarter", module.getName());
        // Comparing the toString text also pins the order in which the module's constants map
        // iterates.
        assertEquals("{declineCall=declineCall, StartNotification=NotificationValue}", module.getConstants().toString());
    }

    @Test
    public void acceptBringsAppForwardAndStartsCallScreen() {
        PromptVideoActivity prompt = promptForCall("call-1");
        // With two activities in the app's task, accept reorders MainActivity to the front; with
        // one, as below, it adds NO_HISTORY instead.
        topTask(PACKAGE, 2);
        prompt.findViewById(R.id.accept_button).performClick();
        // The prompt's own intent was already taken by promptForCall, so the next intent is the
        // one that brings the app forward.
        Intent reorder = nextStartedActivity();
        assertStarted(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, reorder);
        assertEquals(Intent.ACTION_MAIN, reorder.getAction());
        assertTrue(reachedJs("RCTDeviceEventEmitter.emit[NotificationValue, true]"));
        assertTrue(prompt.isFinishing());
        PromptVideoActivity second = promptForCall("call-2");
        topTask(PACKAGE, 1);
        second.findViewById(R.id.accept_button).performClick();
        assertStarted(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY, nextStartedActivity());
    }

    @Test
    public void declineEmitsDeclineCallWithStoredId() {
        PromptVideoActivity prompt = promptForCall("call-3");
        // The emitted ID is the one displayCallScreen stored, so the prompt carries no ID of its
        // own.
        prompt.findViewById(R.id.decline_button).performClick();
        assertTrue(reachedJs("RCTDeviceEventEmitter.emit[declineCall, call-3]"));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void triggerDeclineAndAcceptCallWithCleanStack() {
        // An app task with three activities is in front; acceptCallWithCleanStack still starts
        // MainActivity with FLAG_ACTIVITY_NEW_TASK alone.
        topTask(PACKAGE, 3);
        ActivityStarterModule.triggerDecline(true);
        assertTrue(reachedJs("RCTDeviceEventEmitter.emit[DeclineCall, true]"));
        ActivityStarterModule.acceptCallWithCleanStack();
        assertStarted(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, nextStartedActivity());
    }
}
