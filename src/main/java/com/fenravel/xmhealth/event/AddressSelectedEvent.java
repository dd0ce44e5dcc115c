package com.fenravel.xmhealth.event;

/**
 * A shipping address was picked from the list for the current order.
 */
public class AddressSelectedEvent {
    public int addressId;

    public AddressSelectedEvent(int addressId) {
        this.addressId = addressId;
    }

    public int getAddressId() {
        return addressId;
    }
}
