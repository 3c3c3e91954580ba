// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.vonovak;

import com.facebook.react.ReactPackage;

public class AddCalendarEventPackage implements ReactPackage {
}
