/*
 * Requests location permissions, then reports whether Bluetooth is on and BleManager is connected
 * to the device with the given address.
 */
package app.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.ble.BleCallback;
import app.ble.BleManager;

public class LocationPermissionChecker {
	/**
	 * The context must be a FragmentActivity because of the cast. onConnected runs only when the
	 * permissions are granted, the adapter is enabled, BleManager is connected and its address
	 * equals MAC by case-sensitive String.equals. Every other path calls onDisconnected, so being
	 * connected to "AA:BB" while MAC is "aa:bb" gives onDisconnected.
	 */
	public static void checkBluetoothAndLocation(Context context, String MAC, BleCallback bleCallback){
		String[] permissions;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION};
		}else{
			permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION};
		}
		PermissionUtil.requestPermissions((FragmentActivity) context, isGranted -> {
			if (isGranted) {
				if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
					if (BleManager.getInstance().isConnected()){
						if (BleManager.getInstance().getConnectedAddress().equals(MAC)){
							bleCallback.onConnected();
						}else{
							bleCallback.onDisconnected();
						}
					}else{
						bleCallback.onDisconnected();
					}
				} else {
					bleCallback.onDisconnected();
				}
			} else {
				bleCallback.onDisconnected();
			}
		}, permissions);
	}
}
