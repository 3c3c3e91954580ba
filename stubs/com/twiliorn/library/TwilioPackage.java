// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.twiliorn.library;

import com.facebook.react.ReactPackage;

public class TwilioPackage implements ReactPackage {
}
