package app.core

import com.renmedor.android.data.model.RolinkTalkerResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * The talker look-up that RolinkApiManager builds with Retrofit: the name of whoever is talking
 * behind a gateway callsign right now.
 */
interface RolinkApi {
    @GET("api/talker")
    fun getTalkerInfo(): Call<RolinkTalkerResponse>
}
