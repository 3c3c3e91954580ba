/*
 * Exposes a React Native module named ActivityStarter that lets JavaScript inspect or finish the
 * current Android activity and raise a call prompt screen, and lets native code push call events
 * back to JavaScript. The constructor stores the application context in a static field, and
 * initialize stores the device event emitter. The static trigger and launch methods depend on
 * both, so they work only after a module instance has been built and initialized.
 * displayCallScreen records the call id that triggerEndCall later sends with the declineCall
 * event. Because these fields are static, the most recently constructed module's context is the
 * one every static method uses.
 */
package com.draberel.bmiactiveionic;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class ActivityStarterModule extends ReactContextBaseJavaModule {

  /**
   * Static so the static trigger methods, which have no module instance, can reach the context;
   * each new module instance overwrites it.
   */
  private static ReactApplicationContext reactContext;

  private static ReadableMap callData;

  /**
   * Null until initialize runs, and every emit in the static triggers dereferences it, so triggers
   * must not fire before initialization.
   */
  private static DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;

  ActivityStarterModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;
    // Hands the same context to PromptVideoActivity through its static field.
    PromptVideoActivity.reactActivityContext = context;
  }

  @Override
  public void initialize() {
    super.initialize();
    eventEmitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
  }

  private static String callId;

  public ReadableMap setCallData(@Nonnull ReadableMap mappedCalldata) {

      callData = mappedCalldata;

    return callData;
  }

  static ReadableMap getCallData () {
    return callData;
  }

  /**
   * Not exposed to JS; displayCallScreen uses it to keep the id that triggerEndCall emits.
   */
  public String setCallId(@Nonnull String id) {

    callId = id;

    return callId;
  }

  static String getCallId () {
    return callId;
  }

  /**
   * Constants appear on the JS module object: StartNotification's value matches the event name
   * triggerStartCallScreen emits, and declineCall matches the event triggerEndCall emits, so JS
   * can subscribe by constant.
   */
  @Nullable
  @Override
  public Map<String, Object> getConstants() {

      final Map<String, Object> constants = new HashMap<>();
      constants.put("declineCall", "declineCall");
      constants.put("StartNotification", "NotificationValue");

    return constants;
  }

  @Override
  public String getName() {
    // JS reaches this module as NativeModules.ActivityStarter.
    return "ActivityStarter";
  }


  /**
   * Invokes the callback exactly once; a missing activity is reported as a plain string, not as an
   * error.
   */
  @ReactMethod
  void getActivityName(@Nonnull Callback successCallback) {

    Activity activity = getCurrentActivity();

    if (activity != null) {

      successCallback.invoke(activity.getClass().getSimpleName());

    } else {

      successCallback.invoke("No current activity");
    }

  }

  @ReactMethod
  void finishActivity () {

    Activity activity = getCurrentActivity();

    if (activity != null) {
      activity.finish();
    } else {
      // With no activity nothing is finished, and the note goes to standard output rather than the
      // Android log.
      System.out.print("NO_ACTIVITY No current activity");
    }
  }


  /**
   * Promise form of getActivityName: rejects with code NO_ACTIVITY instead of resolving with a
   * message.
   */
  @ReactMethod
  void getActivityNameAsPromise(@Nonnull Promise promise) {


    Activity activity = getCurrentActivity();

    if (activity != null) {

      promise.resolve(activity.getClass().getSimpleName());

    } else {
      promise.reject ("NO_ACTIVITY", "No current activity");
    }
  }

  /**
   * Reads the first of up to three recent tasks, which the platform lists most recent first, and
   * launches PromptVideoActivity only when that task's base activity belongs to another package;
   * if this app is already in front, no screen starts. Either way the id is stored and the promise
   * resolves with "ACTIVITY".
   */
  @ReactMethod
  void displayCallScreen(@Nonnull String callId, Promise promise) {

    ActivityManager mngr = (ActivityManager) reactContext.getApplicationContext().getSystemService( Context.ACTIVITY_SERVICE );
    List<ActivityManager.RunningTaskInfo> runningTasks = mngr.getRunningTasks(3);
    ActivityManager.RunningTaskInfo task  = runningTasks.get(0);
    // Show the call prompt only when another app owns the top task
    if (!reactContext.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName())) {

      Intent launchIntent = new Intent(reactContext.getApplicationContext(), PromptVideoActivity.class);
      // NEW_TASK is required because the start comes from the application context, not from an
      // activity.
      launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


      reactContext.getApplicationContext().startActivity(launchIntent);
    }



    // Stored after the launch, so triggerEndCall can send this id when the call is declined.
    setCallId(callId);



      promise.resolve("ACTIVITY");

  }

  /**
   * Resolves and never rejects: true when a current activity exists, false otherwise.
   */
  @ReactMethod
  void getActivityStatus(@Nonnull Promise promise) {


      Activity activity =  getCurrentActivity();

      if (activity != null) {
        promise.resolve(true);
      } else {

        promise.resolve(false);
      }

  }



  /**
   * Calls the alert function of the JS module JavaScriptVisibleToJava with one string argument,
   * using the context held by the application's instance manager rather than the static field;
   * nothing happens when there is no activity or no running React context.
   */
  @ReactMethod
  void callJavaScript() {

    Activity activity = getCurrentActivity();

    if (activity != null) {
      // The cast requires the activity's application to be MainApplication.
      MainApplication application = (MainApplication) activity.getApplication();
      ReactNativeHost reactNativeHost = application.getReactNativeHost();
      ReactInstanceManager reactInstanceManager = reactNativeHost.getReactInstanceManager();
      ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
      if (reactContext != null) {
        CatalystInstance catalystInstance = reactContext.getCatalystInstance();
        WritableNativeArray params = new WritableNativeArray();
        params.pushString("Hello, JavaScript!");
        catalystInstance.callFunction("JavaScriptVisibleToJava", "alert", params);
      }
    }
  }


  // Trigger for emitting events to JS
  static void triggerEndCall() {

      // The call id is null until displayCallScreen has stored one.
      eventEmitter.emit("declineCall", getCallId());
  }

  // Trigger for emitting events to JS
  static void triggerStartCallScreen() {


      // Sends true under the same name as the StartNotification constant.
      eventEmitter.emit("NotificationValue", true);
  }

  // Trigger for emitting events to JS
  static void triggerDecline(boolean decline) {

        // Emits under the name DeclineCall, with the caller's flag as payload.
        eventEmitter.emit("DeclineCall", decline);

  }

  // Trigger for emitting events to JS
  static void triggerAcceptCall() {

    // Counts the activities in the most recent task: with more than one, the app's launcher intent
    // is started with REORDER_TO_FRONT so an existing instance is brought forward; with one or
    // fewer, a new MainActivity starts with NO_HISTORY so it is not kept in the back stack once
    // the user leaves it.
    ActivityManager mngr = (ActivityManager) reactContext.getApplicationContext().getSystemService( Context.ACTIVITY_SERVICE );
    int numActivities = mngr.getRunningTasks(3).get(0).numActivities;
    if (numActivities > 1) {

      String packageName = reactContext.getApplicationContext().getPackageName();
      Intent launchIntent = reactContext.getPackageManager().getLaunchIntentForPackage(packageName);
      // cloneFilter keeps only action, data, type, component and categories, so flags from the
      // launch intent are dropped; NEW_TASK is added back, as the application context needs it.
      launchIntent = launchIntent.cloneFilter();
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      reactContext.getApplicationContext().startActivity(launchIntent);

    } else {

        Intent launchIntent = new Intent(reactContext.getApplicationContext(), MainActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);

        reactContext.getApplicationContext().startActivity(launchIntent);
    }
  }

  /**
   * Starts MainActivity with NEW_TASK only, so unlike the else branch of triggerAcceptCall the
   * activity stays in history.
   */
  static void acceptCallWithCleanStack() {
    Intent launchIntent = new Intent(reactContext.getApplicationContext(), MainActivity.class);
    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    reactContext.getApplicationContext().startActivity(launchIntent);
  }
}
