/*
 * Final subclass of ObjectRequest that adds no state; each constructor passes its arguments
 * unchanged to the matching ObjectRequest constructor.
 */
package app.storage.model;

public final class DefaultObjectRequest extends ObjectRequest {

    public DefaultObjectRequest() {
    }

    public DefaultObjectRequest(int code, long status) {

        super(code, status);
    }

    public DefaultObjectRequest(int code, long status, String objectKey, ObjectType objectType) {

        super(code, status, objectKey, objectType);
    }
}
