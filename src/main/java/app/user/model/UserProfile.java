/*
 * Mutable profile record with four public String fields and an enabled flag. There is no explicit
 * constructor, so a new instance starts with all Strings null and enabled false.
 */
package app.user.model;

public class UserProfile {
    public String name, phone, email, address;
    /**
     * Read through isEnabled, following the bean naming for booleans.
     */
    public boolean enabled;

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
