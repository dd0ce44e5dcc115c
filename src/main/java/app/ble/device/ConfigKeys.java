/*
 * Holds string keys for the bound-device settings store.
 */
package app.ble.device;

public interface ConfigKeys {

    /**
     * 本机绑定的设定名称
     */
    String CONFIGURE_FILE_NAME_KEY = "configure_file_name";

    /**
     * SharePreference 本机绑定设备key
     */
    String SP_BOUND_DEVICE_KEY = "sp_bound_device";

}
