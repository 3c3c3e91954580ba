/*
 * Names each kind of BLE failure reported to JS as a BleError's code; UnknownError covers
 * throwables and GATT operations that map to no more specific code.
 */
package com.polidea.reactnativeble.errors;

public enum BleErrorCode {
    UnknownError,
    OperationTimedOut,
    OperationStartFailed,
    BluetoothUnsupported,
    BluetoothUnauthorized,
    BluetoothPoweredOff,
    LocationServicesDisabled,
    ScanStartFailed,
    DeviceDisconnected,
    DeviceAlreadyConnected,
    DeviceRSSIReadFailed,
    DeviceMTUChangeFailed,
    ServicesDiscoveryFailed,
    ServiceNotFound,
    CharacteristicNotFound,
    CharacteristicReadFailed,
    CharacteristicWriteFailed,
    CharacteristicNotifyChangeFailed,
    DescriptorReadFailed,
    DescriptorWriteFailed
}
