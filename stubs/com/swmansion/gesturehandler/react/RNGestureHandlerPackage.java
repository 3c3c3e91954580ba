// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.swmansion.gesturehandler.react;

import com.facebook.react.ReactPackage;

public class RNGestureHandlerPackage implements ReactPackage {
}
