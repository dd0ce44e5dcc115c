package com.fenravel.xmhealth.event;

/**
 * A shipping address was added or edited; addressId is the one to use now.
 */
public class AddressChangedEvent {
    public int addressId;

    public AddressChangedEvent(int addressId) {
        this.addressId = addressId;
    }

    public int getAddressId() {
        return addressId;
    }
}
