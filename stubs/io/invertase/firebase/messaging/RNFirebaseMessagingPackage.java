// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package io.invertase.firebase.messaging;

import com.facebook.react.ReactPackage;

public class RNFirebaseMessagingPackage implements ReactPackage {
}
