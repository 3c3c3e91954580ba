// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package org.devio.rn.splashscreen;

import com.facebook.react.ReactPackage;

public class SplashScreenReactPackage implements ReactPackage {
}
