/*
 * Response holding a presigned URL string alongside the type, key, tag, status and message from
 * ObjectResponse. url starts null and is set only through setUrl or the public field.
 */
package app.storage.model;

public final class PresignedUrlResponse extends ObjectResponse {

    public String url;

    public PresignedUrlResponse() {
    }

    public PresignedUrlResponse(int tag, int status, String message) {

        super(tag, status, message);
    }

    public final String getUrl() {

        return this.url;
    }

    public final void setUrl(final String url) {

        this.url = url;
    }

    @Override
    public final String toString() {

        return "BosGeneratePresignedUrlResponse [tag=" + tag + ", status=" + status + ", message=" +
                message + ", objectType=" + objectType + ", objectKey=" + objectKey + ", url=" + url + "]";
    }
}
