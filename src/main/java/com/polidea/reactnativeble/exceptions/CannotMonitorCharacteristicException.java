package com.polidea.reactnativeble.exceptions;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Thrown when notifications or indications of a characteristic cannot be monitored.
 */
public class CannotMonitorCharacteristicException extends RuntimeException {

    private final BluetoothGattCharacteristic characteristic;

    /**
     * No message is passed on; the converter reads the service and characteristic UUIDs from the
     * characteristic.
     */
    public CannotMonitorCharacteristicException(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }
}
