// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.oblador.keychain;

import com.facebook.react.ReactPackage;

public class KeychainPackage implements ReactPackage {
}
