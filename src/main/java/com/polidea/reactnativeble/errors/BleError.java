package com.polidea.reactnativeble.errors;

/**
 * An error for JS: its code, message and Android status (null when there is none), and whichever
 * device, service, characteristic and descriptor IDs are known.
 */
public class BleError {

    public final BleErrorCode code;
    public final String message;
    /**
     * Integer rather than int, so null can stand for an error with no Android status.
     */
    public final Integer androidStatus;
    /**
     * The ID fields are not final: they stay null unless the converter or BleErrorUtils sets them.
     */
    public String deviceID;
    public String serviceUUID;
    public String characteristicUUID;
    public String descriptorUUID;

    public BleError(BleErrorCode code, String message, Integer androidStatus) {
        this.code = code;
        this.message = message;
        this.androidStatus = androidStatus;
    }
}
