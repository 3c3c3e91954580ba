// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package org.reactnative.camera;

import com.facebook.react.ReactPackage;

public class RNCameraPackage implements ReactPackage {
}
