// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {
}
