// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.oblador.vectoricons;

import com.facebook.react.ReactPackage;

public class VectorIconsPackage implements ReactPackage {
}
