// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.henninghall.date_picker;

import com.facebook.react.ReactPackage;

public class DatePickerPackage implements ReactPackage {
}
