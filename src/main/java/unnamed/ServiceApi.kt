/*
 * Declares the two generic calls Retrofit turns into HTTP requests, a GET and a POST. Each call
 * supplies its own path, query parameters and headers, and the POST adds a raw body. Both suspend
 * and return the unparsed response with its status.
 */
package unnamed

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The backend's transport, made by Retrofit: paths are relative to the base URL.
 */
interface ServiceApi {
    @GET
    suspend fun get(
        @Url path: String,
        @QueryMap query: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): Response<ResponseBody>

    @POST
    suspend fun post(
        @Url path: String,
        @QueryMap query: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody,
    ): Response<ResponseBody>
}
