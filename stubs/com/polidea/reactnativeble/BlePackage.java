// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.polidea.reactnativeble;

import com.facebook.react.ReactPackage;

public class BlePackage implements ReactPackage {
}
