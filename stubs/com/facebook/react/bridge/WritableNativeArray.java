// Stand-in for React Native's WritableNativeArray: the arguments of a call to JS.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * A plain ArrayList here, unlike the real class, which is backed by native memory.
 */
public class WritableNativeArray extends ArrayList<Object> {

    public void pushString(String value) {
        add(value);
    }
}
