/*
 * Application that owns the single ReactNativeHost for the process: it lists every native package
 * whose modules and views JavaScript can use, names index as the JS entry module and turns
 * developer support off. SoLoader is initialized when the process starts so native libraries can
 * load before React runs. ActivityStarterModule.callJavaScript reaches the running React context
 * by casting the current activity's application to this class and asking for this host.
 */
package com.draberel.bmiactiveionic;

import android.app.Application;

import com.BV.LinearGradient.LinearGradientPackage;
import com.avishayil.rnrestart.ReactNativeRestartPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.corbt.keepawake.KCKeepAwakePackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.henninghall.date_picker.DatePickerPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.levelasquez.androidopensettings.AndroidOpenSettingsPackage;
import com.oblador.keychain.KeychainPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.polidea.reactnativeble.BlePackage;
import com.reactcommunity.rnlanguages.RNLanguagesPackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.rnfingerprint.FingerprintAuthPackage;
import com.rumax.reactnative.pdfviewer.PDFViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.twiliorn.library.TwilioPackage;
import com.vonovak.AddCalendarEventPackage;
import com.zmxv.RNSound.RNSoundPackage;

import io.invertase.firebase.RNFirebasePackage;
import io.invertase.firebase.messaging.RNFirebaseMessagingPackage;
import io.invertase.firebase.notifications.RNFirebaseNotificationsPackage;

import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.reactnative.camera.RNCameraPackage;

public class MainApplication extends Application implements ReactApplication {

    /**
     * Created once per Application instance and handed out by getReactNativeHost; the host builds
     * its instance manager from these settings when it is first requested.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, the JS bundle is loaded from the packaged assets rather
            // than from a development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // A native module is visible to JS only if a package listed here provides it, so
            // removing an entry removes that JS API; the order is the order the host registers
            // them in.
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new KCKeepAwakePackage(),
                    new SvgPackage(),
                    new RNGestureHandlerPackage(),
                    new ReactNativeRestartPackage(),
                    new DatePickerPackage(),
                    new AsyncStoragePackage(),
                    new AndroidOpenSettingsPackage(),
                    new ReactVideoPackage(),
                    new RNDeviceInfo(),
                    new LinearGradientPackage(),
                    new RNCameraPackage(),
                    new BlePackage(),
                    new PDFViewPackage(),
                    new FingerprintAuthPackage(),
                    new RNSoundPackage(),
                    new ActivityStarterReactPackage(),
                    new VectorIconsPackage(),
                    new KeychainPackage(),
                    new RNFirebasePackage(),
                    new RNFirebaseMessagingPackage(),
                    new RNFirebaseNotificationsPackage(),
                    new AddCalendarEventPackage(),
                    new PickerPackage(),
                    new RNLanguagesPackage(),
                    new SplashScreenReactPackage(),
                    new TwilioPackage()
            );
        }

        @Override
        protected String getJSMainModuleName() {
            // Entry file of the JS bundle, named without its extension.
            return "index";
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The false argument tells SoLoader that native libraries are not installed as an
        // exopackage.
        SoLoader.init(this, false);
    }
}
