// Stand-in for React Native's core package: the core modules need the real runtime; it registers none.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
