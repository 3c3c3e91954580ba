// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.reactnative.ivpusic.imagepicker;

import com.facebook.react.ReactPackage;

public class PickerPackage implements ReactPackage {
}
