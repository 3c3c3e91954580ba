// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.corbt.keepawake;

import com.facebook.react.ReactPackage;

public class KCKeepAwakePackage implements ReactPackage {
}
