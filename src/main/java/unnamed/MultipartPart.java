package unnamed;

import okhttp3.MultipartBody$Part$Companion;

/**
 * Pairs a part's headers with its body, both stored as given.
 */
public final class MultipartPart {
  public static final MultipartBody$Part$Companion Companion = new MultipartBody$Part$Companion(null);
  public final RequestBodyBase body;
  public final Headers headers;

  public MultipartPart(Headers headers, RequestBodyBase body) {
    this.headers = headers;
    this.body = body;
  }
}
