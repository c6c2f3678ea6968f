package unnamed;

import okhttp3.internal.http2.ErrorCode;

/**
 * Stands for okhttp's HTTP/2 ErrorCode (an enum, which cannot be extended): the code the code
 * reads, with the real one it is.
 */
public enum ErrorType {
    PROTOCOL_ERROR(ErrorCode.PROTOCOL_ERROR);

    public final ErrorCode code;

    ErrorType(ErrorCode code) {
        this.code = code;
    }
}
