// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.reactnativecommunity.asyncstorage;

import com.facebook.react.ReactPackage;

public class AsyncStoragePackage implements ReactPackage {
}
