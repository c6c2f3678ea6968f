/*
 * Immutable pairing of one part's headers with its request body, which also exposes the OkHttp
 * multipart part companion as a static field.
 */
package unnamed;

import okhttp3.Headers;
import okhttp3.MultipartBody;

public final class MultipartPart {
  public static final MultipartBody.Part.Companion Companion = MultipartBody.Part.Companion;
  public final RequestBodyBase body;
  public final Headers headers;

  public MultipartPart(Headers headers, RequestBodyBase body) {
    this.headers = headers;
    this.body = body;
  }
}
