// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.zmxv.RNSound;

import com.facebook.react.ReactPackage;

public class RNSoundPackage implements ReactPackage {
}
