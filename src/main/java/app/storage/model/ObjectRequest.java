/*
 * Base request that names a stored object by key and type, extends TrackSession and passes code
 * and status to it. objectKey starts null and objectType starts as image, so the no-arg and
 * two-arg constructors leave both defaults.
 */
package app.storage.model;

import coord.TrackSession;

public class ObjectRequest extends TrackSession {

    public String objectKey = null;
    public ObjectType objectType = ObjectType.image;

    public ObjectRequest() {
    }

    public ObjectRequest(int code, long status) {

        super(code, status);
    }

    /**
     * Overwrites both defaults; a null objectType is stored as null.
     */
    public ObjectRequest(int code, long status, String objectKey, ObjectType objectType) {

        super(code, status);

        this.objectKey = objectKey;
        this.objectType = objectType;
    }

    public String getObjectKey() {

        return this.objectKey;
    }

    public ObjectType getObjectType() {

        return this.objectType;
    }

    public void setObjectKey(final String objectKey) {

        this.objectKey = objectKey;
    }

    public void setObjectType(final ObjectType objectType) {

        this.objectType = objectType;
    }

    /**
     * Prints only the key and type, not the inherited code and status.
     */
    @Override
    public String toString() {

        final StringBuffer sb = new StringBuffer("BosObjectRequest{");
        sb.append("objectKey='").append(this.objectKey).append('\'');
        sb.append(", objectType=").append(this.objectType);
        sb.append('}');

        return sb.toString();
    }
}
