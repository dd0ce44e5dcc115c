/*
 * Callback with one method for each response kind: get, put and presigned URL.
 */
package app.storage.model;

public interface ResponseHandler {

    void handleGetObjectResponse(final GetObjectResponse response);

    void handlePutObjectResponse(final PutObjectResponse response);

    void handlePresignedUrlResponse(final PresignedUrlResponse response);
}
