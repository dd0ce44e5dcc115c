/*
 * Holds the result of storing an object by adding the stored object's metadata and ETag to
 * ObjectResponse. Both start null, and neither constructor sets them.
 */
package app.storage.model;

import storage.sdk.model.ObjectMetaData;

public final class PutObjectResponse extends ObjectResponse {

    public ObjectMetaData metaData = null;
    public String eTag;

    public PutObjectResponse() {
    }

    public PutObjectResponse(int tag, int status, String message) {

        super(tag, status, message);
    }

    public final String getETag() {

        return this.eTag;
    }

    public final ObjectMetaData getMetaData() {

        return this.metaData;
    }

    public final void setETag(final String eTag) {

        this.eTag = eTag;
    }

    public final void setMetaData(final ObjectMetaData metaData) {

        this.metaData = metaData;
    }

    @Override
    public final String toString() {

        // Null metadata prints as an empty string rather than the text null, the same as in
        // GetObjectResponse.
        String metaData = this.metaData != null ? this.metaData.toString() : "";

        return "BosPutObjectResponse [tag=" + this.tag + ", status=" + this.status + ", message=" +
                this.message + ", objectType=" + this.objectType + ", objectKey=" +
                this.objectKey + ", eTag=" + this.eTag + ", metaData=" + metaData + "]";
    }
}
