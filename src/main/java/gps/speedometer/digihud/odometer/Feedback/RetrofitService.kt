package gps.speedometer.digihud.odometer.Feedback

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Uploads one feedback form: the seven chosen answers, the device and app details and the
 * user's message.
 */
interface RetrofitService {
    @FormUrlEncoded
    @POST("feedback")
    fun submitResponseRelease(
        @Field("answer1") answer1: String,
        @Field("answer2") answer2: String,
        @Field("answer3") answer3: String,
        @Field("answer4") answer4: String,
        @Field("answer5") answer5: String,
        @Field("answer6") answer6: String,
        @Field("answer7") answer7: String,
        @Field("manufacturer") manufacturer: String,
        @Field("device") device: String,
        @Field("appVersion") appVersion: String,
        @Field("sdk") sdk: String,
        @Field("message") message: String
    ): Call<Void>

    companion object {
        // No feedback server is known here; uploads to this address fail and report UploadingFail.
        const val BASE_URL = "https://feedback.example/"
    }
}
