// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.horcrux.svg;

import com.facebook.react.ReactPackage;

public class SvgPackage implements ReactPackage {
}
