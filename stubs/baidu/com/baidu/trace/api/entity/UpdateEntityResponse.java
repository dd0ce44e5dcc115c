// Stand-in for the Baidu trace SDK's UpdateEntityResponse.
package com.baidu.trace.api.entity;

import coord.TraceResponse;

/**
 * Holds the tag, status and message passed to it, nothing more.
 */
public class UpdateEntityResponse extends TraceResponse {
    public UpdateEntityResponse(int tag, int status, String message) {
        super(tag, status, message);
    }

    @Override
    public String toString() {
        return "UpdateEntityResponse [tag=" + tag + ", status=" + status + ", message=" + message + "]";
    }
}
