/*
 * Holds a response's content type, length and bytes. Instances are created only through the
 * Builder, whose three fields are copied in at build time.
 */
package net.jalvovia;

import java.nio.charset.StandardCharsets;

public class ResponseBody2 {
    private String contentType;
    private long contentLength;
    private byte[] responseBody;

    private ResponseBody2(Builder builder) {
        this.contentType = builder.contentType;
        this.contentLength = builder.contentLength;
        this.responseBody = builder.responseBody;
    }

    public final byte[] getResponseBody() {
        // Returns the stored array itself, so changes made by the caller show up in this body.
        return this.responseBody;
    }

    public String toString() {
        // Decodes the body as UTF-8 for display. responseBody must be set first, because the
        // String constructor throws NullPointerException on a null array.
        return "ResponseBodyAdapter{contentType='" + this.contentType + "', contentLength=" + this.contentLength + ", responseByte=" + new String(this.responseBody, StandardCharsets.UTF_8) + "}";
    }

    public static final class Builder {
        private String contentType;
        private long contentLength;
        private byte[] responseBody;

        public ResponseBody2 build() {
            return new ResponseBody2(this);
        }

        public Builder setResponseBody(byte[] responseBody) {
            this.responseBody = responseBody;
            return this;
        }

        public Builder setContentLength(long contentLength) {
            this.contentLength = contentLength;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }
    }
}
