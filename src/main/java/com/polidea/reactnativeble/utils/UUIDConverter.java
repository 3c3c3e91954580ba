/*
 * Turns a UUID into its lowercase, hyphenated text form for JS.
 */
package com.polidea.reactnativeble.utils;

import java.util.UUID;

public class UUIDConverter {

    public static String fromUUID(UUID uuid) {
        return uuid.toString();
    }
}
