/*
 * Holds the result of fetching an object. It extends ObjectResponse with the object's metadata,
 * its content buffered in a ByteArrayOutputStream, and an ETag string. The fields are public and
 * also have plain accessors. No constructor sets them, so callers fill them in after construction.
 */
package app.storage.model;

import storage.sdk.model.ObjectMetaData;

import java.io.ByteArrayOutputStream;

public final class GetObjectResponse extends ObjectResponse {

    public ObjectMetaData metaData = null;

    public ByteArrayOutputStream objectContent = null;

    public String eTag;

    public GetObjectResponse() {
    }

    public GetObjectResponse(int tag, int status, String message) {

        super(tag, status, message);
    }

    public final String getETag() {

        return this.eTag;
    }

    public final ObjectMetaData getMetaData() {

        return this.metaData;
    }

    public final ByteArrayOutputStream getObjectContent() {

        return this.objectContent;
    }

    public final void setETag(final String eTag) {

        this.eTag = eTag;
    }

    public final void setMetaData(final ObjectMetaData metaData) {

        this.metaData = metaData;
    }

    public final void setObjectContent(final ByteArrayOutputStream objectContent) {

        this.objectContent = objectContent;
    }

    @Override
    public final String toString() {

        // Null metadata prints as an empty string and null content as size 0, so toString never
        // dereferences a missing part. Only the content's byte count is printed, never the bytes.
        String metaData = this.metaData != null ? this.metaData.toString() : "";
        int length = this.objectContent != null ? this.objectContent.size() : 0;

        return "BosGetObjectResponse [tag=" + tag + ", status=" + status + ", message=" + message +
                ", objectType=" + objectType + ", objectKey=" + objectKey + ", eTag=" + eTag +
                ", metaData=" + metaData + ", objectContent size=" + length + "]";
    }
}
