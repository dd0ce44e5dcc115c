/*
 * Base response for object operations. It extends TraceResponse, whose tag, status and message it
 * prints, and adds an object type that defaults to image and a key that defaults to the empty
 * string.
 */
package app.storage.model;

import coord.TraceResponse;

public class ObjectResponse extends TraceResponse {

    public ObjectType objectType = ObjectType.image;
    public String objectKey = "";

    public ObjectResponse() {
    }

    /**
     * Neither constructor sets objectType or objectKey, so both keep their defaults until the
     * setters or fields are assigned.
     */
    public ObjectResponse(int tag, int status, String message) {

        super(tag, status, message);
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

    @Override
    public String toString() {

        return "BosObjectResponse [tag=" + this.tag + ", status=" + this.status + ", message=" +
                this.message + ", objectType=" + this.objectType + ", objectKey=" + this.objectKey + "]";
    }
}
