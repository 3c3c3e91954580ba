/*
 * Checks ErrorConverter.toError against RxAndroidBle and plain Java exceptions on Robolectric:
 * each case builds a throwable, converts it and compares the code, the Android status and all four
 * IDs. Scan reasons map to scan or adapter codes with no status. GATT exceptions carry their
 * status, the device address and, as far as the failing object reaches, the service,
 * characteristic and descriptor UUIDs. A throwable the converter does not recognise falls back to
 * UnknownError with the throwable's text as message.
 */
package com.polidea.reactnativeble.errors;

import static com.polidea.rxandroidble.exceptions.BleGattOperationType.*;
import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.facebook.soloader.SoLoader;
import com.polidea.reactnativeble.exceptions.CannotMonitorCharacteristicException;
import com.polidea.rxandroidble.exceptions.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ErrorConverterTest {

    /**
     * The address the shadow device reports, expected back as deviceID.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:FF";
    private static final UUID SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Expected IDs are the UUIDs' toString forms.
     */
    private static final String S = SERVICE.toString(), C = CHARACTERISTIC.toString(), D = DESCRIPTOR.toString();

    /**
     * Each call makes a new shadow GATT over a device with MAC, so MAC is the address the
     * converter reads.
     */
    private static BluetoothGatt gatt() {
        SoLoader.setInTestMode(); // a BluetoothDevice asks for the application, which then starts
        return ShadowBluetoothGatt.newInstance(ShadowBluetoothDevice.newInstance(MAC));
    }

    /**
     * Adding the characteristic to a primary service links it to that service, so the converter
     * can reach the service UUID through it.
     */
    private static BluetoothGattCharacteristic characteristic() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC, 0, 0);
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /**
     * Arrays.copyOf pads ids to four, matched in the order device, service, characteristic,
     * descriptor; for example, null, S, C expects no device, a known service and characteristic,
     * and no descriptor.
     */
    private static BleError check(Throwable throwable, BleErrorCode code, Integer status, String... ids) {
        BleError error = new ErrorConverter().toError(throwable); // the IDs not given must be null
        assertEquals(code, error.code);
        assertEquals(status, error.androidStatus);
        assertEquals(Arrays.asList(Arrays.copyOf(ids, 4)), Arrays.asList(error.deviceID, error.serviceUUID, error.characteristicUUID, error.descriptorUUID));
        return error;
    }

    @Test
    public void scanReasons() {
        // Scan failures carry no status and no IDs; the cannot-start and internal-error reasons
        // both give ScanStartFailed.
        check(new BleScanException(BleScanException.BLUETOOTH_CANNOT_START), BleErrorCode.ScanStartFailed, null);
        check(new BleScanException(BleScanException.BLUETOOTH_DISABLED), BleErrorCode.BluetoothPoweredOff, null);
        check(new BleScanException(BleScanException.BLUETOOTH_NOT_AVAILABLE), BleErrorCode.BluetoothUnsupported, null);
        check(new BleScanException(BleScanException.LOCATION_PERMISSION_MISSING), BleErrorCode.BluetoothUnauthorized, null);
        check(new BleScanException(BleScanException.LOCATION_SERVICES_DISABLED), BleErrorCode.LocationServicesDisabled, null);
        check(new BleScanException(BleScanException.SCAN_FAILED_INTERNAL_ERROR), BleErrorCode.ScanStartFailed, null);
    }

    @Test
    public void gattOperationTypesCarryTheirIds() {
        // Connection, discovery, RSSI and MTU failures give only the device address, and status
        // 133 passes through unchanged.
        check(new BleGattException(gatt(), 133, CONNECTION_STATE), BleErrorCode.DeviceDisconnected, 133, MAC);
        check(new BleGattException(gatt(), 133, SERVICE_DISCOVERY), BleErrorCode.ServicesDiscoveryFailed, 133, MAC);
        check(new BleGattException(gatt(), 133, READ_RSSI), BleErrorCode.DeviceRSSIReadFailed, 133, MAC);
        check(new BleGattException(gatt(), 133, ON_MTU_CHANGED), BleErrorCode.DeviceMTUChangeFailed, 133, MAC);
        // A connection priority change has no specific code, and its error carries no device ID
        // either.
        check(new BleGattException(gatt(), 133, CONNECTION_PRIORITY_CHANGE), BleErrorCode.UnknownError, 133);
        // A read failure and a changed notification both report CharacteristicReadFailed.
        for (BleGattOperationType type : new BleGattOperationType[] {CHARACTERISTIC_READ, CHARACTERISTIC_CHANGED}) {
            check(new BleGattCharacteristicException(gatt(), characteristic(), 5, type), BleErrorCode.CharacteristicReadFailed, 5, MAC, S, C);
        }
        // All three write kinds, reliable-write completion included, give
        // CharacteristicWriteFailed.
        for (BleGattOperationType type : new BleGattOperationType[] {CHARACTERISTIC_WRITE, CHARACTERISTIC_LONG_WRITE, RELIABLE_WRITE_COMPLETED}) {
            check(new BleGattCharacteristicException(gatt(), characteristic(), 5, type), BleErrorCode.CharacteristicWriteFailed, 5, MAC, S, C);
        }
        BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(DESCRIPTOR, 0);
        // The descriptor is attached to a characteristic that already sits in a service, so the
        // converter can climb from descriptor to characteristic to service for all three UUIDs.
        characteristic().addDescriptor(descriptor);
        check(new BleGattDescriptorException(gatt(), descriptor, 6, DESCRIPTOR_READ), BleErrorCode.DescriptorReadFailed, 6, MAC, S, C, D);
        check(new BleGattDescriptorException(gatt(), descriptor, 6, DESCRIPTOR_WRITE), BleErrorCode.DescriptorWriteFailed, 6, MAC, S, C, D);
    }

    @Test
    public void characteristicAndServiceExceptions() {
        BleErrorCode monitor = BleErrorCode.CharacteristicNotifyChangeFailed;
        // Monitoring failures report no device and no status; the UUIDs come from the
        // characteristic and its service.
        check(new CannotMonitorCharacteristicException(characteristic()), monitor, null, null, S, C);
        check(new BleCannotSetCharacteristicNotificationException(characteristic()), monitor, null, null, S, C);
        // Built from a bare UUID, this exception gives the characteristic ID but no service.
        check(new BleConflictingNotificationAlreadySetException(CHARACTERISTIC, true), monitor, null, null, null, C);
        check(new BleCharacteristicNotFoundException(CHARACTERISTIC), BleErrorCode.CharacteristicNotFound, null, null, null, C);
        // A missing service reports only its UUID, in second place after a null device.
        check(new BleServiceNotFoundException(SERVICE), BleErrorCode.ServiceNotFound, null, null, S);
    }

    @Test
    public void connectionTimeoutsAndUnknown() {
        // The expected status for the timeout and cannot-start exceptions below, which are built
        // without one.
        int unknown = BleGattException.UNKNOWN_STATUS;
        // A disconnect reports its status, 8, and the address, with no UUIDs.
        check(new BleDisconnectedException(MAC, 8), BleErrorCode.DeviceDisconnected, 8, MAC);
        // Already-connected carries no ID, although the exception is built with an address.
        check(new BleAlreadyConnectedException(MAC), BleErrorCode.DeviceAlreadyConnected, null);
        // A plain TimeoutException maps to OperationTimedOut, like the GATT callback timeout
        // below.
        check(new TimeoutException(), BleErrorCode.OperationTimedOut, null);
        check(new BleGattCallbackTimeoutException(gatt(), CHARACTERISTIC_READ), BleErrorCode.OperationTimedOut, unknown);
        check(new BleGattCannotStartException(gatt(), CHARACTERISTIC_WRITE), BleErrorCode.OperationStartFailed, unknown);
        Throwable other = new IllegalStateException("boom");
        // The fallback message is the throwable's toString, class name included, here
        // "java.lang.IllegalStateException: boom".
        assertEquals(other.toString(), check(other, BleErrorCode.UnknownError, null).message);
    }
}
