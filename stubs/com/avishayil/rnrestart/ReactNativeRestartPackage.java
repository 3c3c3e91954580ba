// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.avishayil.rnrestart;

import com.facebook.react.ReactPackage;

public class ReactNativeRestartPackage implements ReactPackage {
}
