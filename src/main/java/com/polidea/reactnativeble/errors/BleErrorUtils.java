/*
 * Builds BleError values for specific failures, setting the code and copying the given IDs into
 * the error's public fields.
 */
package com.polidea.reactnativeble.errors;

public class BleErrorUtils {

    public static BleError cannotMonitorCharacteristic(String message, String deviceID, String serviceUUID,
                                                       String characteristicUUID) {
        // No Android status is attached, and descriptorUUID stays null.
        BleError bleError = new BleError(BleErrorCode.CharacteristicNotifyChangeFailed, message, null);
        bleError.deviceID = deviceID;
        bleError.serviceUUID = serviceUUID;
        bleError.characteristicUUID = characteristicUUID;
        return bleError;
    }
}
