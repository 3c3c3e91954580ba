// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.brentvatne.react;

import com.facebook.react.ReactPackage;

public class ReactVideoPackage implements ReactPackage {
}
