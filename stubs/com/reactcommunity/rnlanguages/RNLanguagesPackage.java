// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.reactcommunity.rnlanguages;

import com.facebook.react.ReactPackage;

public class RNLanguagesPackage implements ReactPackage {
}
