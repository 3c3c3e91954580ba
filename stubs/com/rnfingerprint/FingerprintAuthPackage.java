// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.rnfingerprint;

import com.facebook.react.ReactPackage;

public class FingerprintAuthPackage implements ReactPackage {
}
