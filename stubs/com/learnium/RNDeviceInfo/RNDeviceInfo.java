// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.learnium.RNDeviceInfo;

import com.facebook.react.ReactPackage;

public class RNDeviceInfo implements ReactPackage {
}
