/*
 * Translates failures from the BLE stack into BleError values carrying an error code, the message,
 * an optional status number and whichever device, service, characteristic or descriptor
 * identifiers the failure can supply. The public toError tests the throwable's type in order and
 * either builds the error itself or hands off to one of two private overloads: one maps a GATT
 * operation type plus status, the other maps a scan failure reason. UUIDs are turned into strings
 * with UUIDConverter before being stored. A throwable matching no branch becomes UnknownError with
 * its toString as the message.
 */
package com.polidea.reactnativeble.errors;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.polidea.reactnativeble.exceptions.CannotMonitorCharacteristicException;
import com.polidea.reactnativeble.utils.UUIDConverter;
import com.polidea.rxandroidble.exceptions.BleAlreadyConnectedException;
import com.polidea.rxandroidble.exceptions.BleCannotSetCharacteristicNotificationException;
import com.polidea.rxandroidble.exceptions.BleCharacteristicNotFoundException;
import com.polidea.rxandroidble.exceptions.BleConflictingNotificationAlreadySetException;
import com.polidea.rxandroidble.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble.exceptions.BleGattCallbackTimeoutException;
import com.polidea.rxandroidble.exceptions.BleGattCannotStartException;
import com.polidea.rxandroidble.exceptions.BleGattCharacteristicException;
import com.polidea.rxandroidble.exceptions.BleGattDescriptorException;
import com.polidea.rxandroidble.exceptions.BleGattException;
import com.polidea.rxandroidble.exceptions.BleGattOperationType;
import com.polidea.rxandroidble.exceptions.BleScanException;
import com.polidea.rxandroidble.exceptions.BleServiceNotFoundException;

import java.util.UUID;
import java.util.concurrent.TimeoutException;

public class ErrorConverter {

    /**
     * Branch order matters: the characteristic and descriptor GATT cases come before the plain
     * BleGattException case, so a throwable matching several takes the earlier branch, which
     * carries more UUIDs.
     */
    public BleError toError(Throwable throwable) {
        if (throwable instanceof CannotMonitorCharacteristicException) {
            // Both UUIDs come from the characteristic and its owning service; the same shape is
            // used for notification setup failures below.
            BluetoothGattCharacteristic characteristic = ((CannotMonitorCharacteristicException) throwable).getCharacteristic();
            BluetoothGattService service = characteristic.getService();
            return BleErrorUtils.cannotMonitorCharacteristic(throwable.getMessage(), null,
                    UUIDConverter.fromUUID(service.getUuid()),
                    UUIDConverter.fromUUID(characteristic.getUuid()));
        } else if (throwable instanceof TimeoutException) {
            // A plain TimeoutException gets the same code as a GATT callback timeout but has no
            // status to pass.
            return new BleError(BleErrorCode.OperationTimedOut, throwable.getMessage(), null);
        } else if (throwable instanceof BleAlreadyConnectedException) {
            return new BleError(BleErrorCode.DeviceAlreadyConnected, throwable.getMessage(), null);
        } else if (throwable instanceof BleCannotSetCharacteristicNotificationException) {
            BluetoothGattCharacteristic characteristic = ((BleCannotSetCharacteristicNotificationException) throwable).getBluetoothGattCharacteristic();
            BluetoothGattService service = characteristic.getService();
            return BleErrorUtils.cannotMonitorCharacteristic(throwable.getMessage(), null,
                    UUIDConverter.fromUUID(service.getUuid()),
                    UUIDConverter.fromUUID(characteristic.getUuid()));
        } else if (throwable instanceof BleCharacteristicNotFoundException) {
            // Only the characteristic UUID is known here, so service and device stay unset.
            UUID characteristicUuid = ((BleCharacteristicNotFoundException) throwable).getCharactersisticUUID();
            BleError bleError = new BleError(BleErrorCode.CharacteristicNotFound, throwable.getMessage(), null);
            bleError.characteristicUUID = UUIDConverter.fromUUID(characteristicUuid);
            return bleError;
        } else if (throwable instanceof BleConflictingNotificationAlreadySetException) {
            // Passes null for the service, as this exception carries only the characteristic UUID.
            UUID characteristicUuid = ((BleConflictingNotificationAlreadySetException) throwable).getCharacteristicUuid();
            return BleErrorUtils.cannotMonitorCharacteristic(throwable.getMessage(), null,
                    null, UUIDConverter.fromUUID(characteristicUuid));
        } else if (throwable instanceof BleDisconnectedException) {
            BleDisconnectedException exception = (BleDisconnectedException) throwable;
            // The exception's state goes into the status slot and the device address becomes
            // deviceID.
            BleError bleError = new BleError(BleErrorCode.DeviceDisconnected, throwable.getMessage(), exception.state);
            bleError.deviceID = exception.bluetoothDeviceAddress;
            return bleError;
        } else if (throwable instanceof BleScanException) {
            // The cast makes the call resolve to the private scan overload instead of recursing
            // into this method.
            return toError((BleScanException) throwable);
        } else if (throwable instanceof BleServiceNotFoundException) {
            BleError bleError = new BleError(BleErrorCode.ServiceNotFound, throwable.getMessage(), null);
            bleError.serviceUUID = UUIDConverter.fromUUID(((BleServiceNotFoundException) throwable).getServiceUUID());
            return bleError;
        } else if (throwable instanceof BleGattCallbackTimeoutException) {
            // GATT callback timeouts keep the status the exception reports, as do start failures
            // below.
            return new BleError(BleErrorCode.OperationTimedOut, throwable.getMessage(),
                    ((BleGattCallbackTimeoutException) throwable).getStatus());
        } else if (throwable instanceof BleGattCannotStartException) {
            return new BleError(BleErrorCode.OperationStartFailed, throwable.getMessage(),
                    ((BleGattCannotStartException) throwable).getStatus());
        } else if (throwable instanceof BleGattCharacteristicException) {
            BleGattCharacteristicException exception = (BleGattCharacteristicException) throwable;
            // Characteristic failures pass service and characteristic UUIDs and null for the
            // descriptor; the operation type then picks the code, e.g. CHARACTERISTIC_WRITE yields
            // CharacteristicWriteFailed with status, device address and both UUIDs filled in.
            return toError(exception.getStatus(), throwable.getMessage(), exception.getBleGattOperationType(),
                    exception.getMacAddress(), UUIDConverter.fromUUID(exception.characteristic.getService().getUuid()),
                    UUIDConverter.fromUUID(exception.characteristic.getUuid()), null);
        } else if (throwable instanceof BleGattDescriptorException) {
            BleGattDescriptorException exception = (BleGattDescriptorException) throwable;
            // Descriptor failures walk up from the descriptor to its characteristic and service so
            // all three UUIDs are filled.
            return toError(exception.getStatus(), throwable.getMessage(), exception.getBleGattOperationType(),
                    exception.getMacAddress(), UUIDConverter.fromUUID(exception.descriptor.getCharacteristic().getService().getUuid()),
                    UUIDConverter.fromUUID(exception.descriptor.getCharacteristic().getUuid()),
                    UUIDConverter.fromUUID(exception.descriptor.getUuid()));

        } else if (throwable instanceof BleGattException) {
            BleGattException exception = (BleGattException) throwable;
            // Only the device address is known, so every UUID argument is null.
            return toError(exception.getStatus(), throwable.getMessage(), exception.getBleGattOperationType(),
                    exception.getMacAddress(), null, null, null);
        }
        // Throwable.toString prefixes the class name to the message, so the unmapped type stays
        // visible.
        return new BleError(BleErrorCode.UnknownError, throwable.toString(), null);
    }

    /**
     * Maps the GATT operation type to an error code and copies only the identifiers that fit it:
     * connection, discovery, RSSI and MTU errors carry just the device id; characteristic errors
     * add service and characteristic UUIDs; descriptor errors add the descriptor UUID too.
     * CHARACTERISTIC_CHANGED counts as a read failure, and long and reliable writes count as write
     * failures.
     */
    private BleError toError(int status, String message, BleGattOperationType bleGattOperationType,
                             String deviceId, String serviceId, String characteristicId, String descriptorId) {
        // A null operation type matches no branch and ends as UnknownError with the status kept.
        if (BleGattOperationType.CONNECTION_STATE == bleGattOperationType) {
            BleError bleError = new BleError(BleErrorCode.DeviceDisconnected, message, status);
            bleError.deviceID = deviceId;
            return bleError;
        } else if (BleGattOperationType.SERVICE_DISCOVERY == bleGattOperationType) {
            BleError bleError = new BleError(BleErrorCode.ServicesDiscoveryFailed, message, status);
            bleError.deviceID = deviceId;
            return bleError;
        } else if (BleGattOperationType.CHARACTERISTIC_READ == bleGattOperationType ||
                BleGattOperationType.CHARACTERISTIC_CHANGED == bleGattOperationType) {
            BleError bleError = new BleError(BleErrorCode.CharacteristicReadFailed, message, status);
            bleError.deviceID = deviceId;
            bleError.serviceUUID = serviceId;
            bleError.characteristicUUID = characteristicId;
            return bleError;
        } else if (BleGattOperationType.CHARACTERISTIC_WRITE == bleGattOperationType ||
                BleGattOperationType.CHARACTERISTIC_LONG_WRITE == bleGattOperationType ||
                BleGattOperationType.RELIABLE_WRITE_COMPLETED == bleGattOperationType) {
            BleError bleError = new BleError(BleErrorCode.CharacteristicWriteFailed, message, status);
            bleError.deviceID = deviceId;
            bleError.serviceUUID = serviceId;
            bleError.characteristicUUID = characteristicId;
            return bleError;
        } else if (BleGattOperationType.DESCRIPTOR_READ == bleGattOperationType) {
            BleError bleError = new BleError(BleErrorCode.DescriptorReadFailed, message, status);
            bleError.deviceID = deviceId;
            bleError.serviceUUID = serviceId;
            bleError.characteristicUUID = characteristicId;
            bleError.descriptorUUID = descriptorId;
            return bleError;
        } else if (BleGattOperationType.DESCRIPTOR_WRITE == bleGattOperationType) {
            BleError bleError = new BleError(BleErrorCode.DescriptorWriteFailed, message, status);
            bleError.deviceID = deviceId;
            bleError.serviceUUID = serviceId;
            bleError.characteristicUUID = characteristicId;
            bleError.descriptorUUID = descriptorId;
            return bleError;
        } else if (BleGattOperationType.READ_RSSI == bleGattOperationType) {
            BleError bleError = new BleError(BleErrorCode.DeviceRSSIReadFailed, message, status);
            bleError.deviceID = deviceId;
            return bleError;
        } else if (BleGattOperationType.ON_MTU_CHANGED == bleGattOperationType) {
            BleError bleError = new BleError(BleErrorCode.DeviceMTUChangeFailed, message, status);
            bleError.deviceID = deviceId;
            return bleError;
        } else if (BleGattOperationType.CONNECTION_PRIORITY_CHANGE == bleGattOperationType) {
        }
        // Reached by any operation type without its own code, including
        // CONNECTION_PRIORITY_CHANGE; the status is still passed on.
        return new BleError(BleErrorCode.UnknownError, message, status);
    }

    /**
     * Maps a scan failure reason to a code, with no status since scans report none; e.g.
     * LOCATION_PERMISSION_MISSING becomes BluetoothUnauthorized. Any unlisted reason falls back to
     * ScanStartFailed, the same code as BLUETOOTH_CANNOT_START.
     */
    private BleError toError(BleScanException exception) {
        switch (exception.getReason()) {
            case BleScanException.BLUETOOTH_CANNOT_START:
                return new BleError(BleErrorCode.ScanStartFailed, exception.getMessage(), null);
            case BleScanException.BLUETOOTH_DISABLED:
                return new BleError(BleErrorCode.BluetoothPoweredOff, exception.getMessage(), null);
            case BleScanException.BLUETOOTH_NOT_AVAILABLE:
                return new BleError(BleErrorCode.BluetoothUnsupported, exception.getMessage(), null);
            case BleScanException.LOCATION_PERMISSION_MISSING:
                return new BleError(BleErrorCode.BluetoothUnauthorized, exception.getMessage(), null);
            case BleScanException.LOCATION_SERVICES_DISABLED:
                return new BleError(BleErrorCode.LocationServicesDisabled, exception.getMessage(), null);
        }
        return new BleError(BleErrorCode.ScanStartFailed, exception.getMessage(), null);
    }
}
