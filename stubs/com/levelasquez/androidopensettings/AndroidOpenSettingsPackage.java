// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.levelasquez.androidopensettings;

import com.facebook.react.ReactPackage;

public class AndroidOpenSettingsPackage implements ReactPackage {
}
