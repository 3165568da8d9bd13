/*
 * Sends a feedback form through RetrofitService and reports progress as FeedbackStatus values on a
 * StateFlow. Callers collect feedbackStatusListener, then call sendSelectedFeedBack, which checks
 * connectivity, emits StartUploading and enqueues an asynchronous call. The callbacks emit the
 * outcome on the main dispatcher. Each failure state is reset to null 50 ms later, while
 * UploadedSuccess stays until the next change.
 */
package gps.speedometer.digihud.odometer.koin.viewmodel

import android.content.Context
import android.os.Build

import com.fast.adhelper.printNewLine
import com.google.gson.Gson

import gps.speedometer.digihud.odometer.Feedback.RetrofitService
import gps.speedometer.digihud.odometer.utils.isInternetAvailable

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackUseCase(
    private val context: Context,
    private val retrofitService: RetrofitService
) {
    /**
     * Null means idle; only this class writes it, while collectors get the read-only view.
     */
    private val _feedBackStatus = MutableStateFlow<FeedbackStatus?>(null)
    // define feedback status
    val feedbackStatusListener = _feedBackStatus.asStateFlow()


    suspend fun sendSelectedFeedBack(listOfFeedBack: ArrayList<String>, message: String = "") {
        if (context.isInternetAvailable()) {
            val deviceManufacture = Build.MANUFACTURER
            val deviceName = Build.MODEL
            val appVersion = "2.7.9"
            val deviceSDK = Build.VERSION.SDK_INT

            printNewLine("FeedbackUseCase: Record to be sending" + "ListOfFeedback:${Gson().toJson(listOfFeedBack)}" + " \n" + "Message:$message"+"\ndeviceManufacture:$deviceManufacture" + " --- deviceName:$deviceName" + " --- appVersion:$appVersion" + " --- deviceSDK:$deviceSDK")

            _feedBackStatus.emit(StartUploading)


            try {
                // Indexes 0 to 6 must exist; fewer entries throw IndexOutOfBoundsException, which
                // the catch below turns into ErrorInFeedback.
                retrofitService.submitResponseRelease(
                    listOfFeedBack[0], listOfFeedBack[1],listOfFeedBack[2],listOfFeedBack[3],listOfFeedBack[4], listOfFeedBack[5], listOfFeedBack[6], deviceManufacture, deviceName, appVersion, deviceSDK.toString(), message
                ).enqueue(object : Callback<Void> {
                    // Retrofit calls onResponse for any HTTP reply, including error status codes,
                    // so every server response counts as success.
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        // The callback runs outside this suspend function, so a new coroutine is
                        // needed to call the suspending emit.
                        CoroutineScope(Dispatchers.Main).launch {
                            _feedBackStatus.emit(UploadedSuccess)
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        t.printStackTrace()


                        CoroutineScope(Dispatchers.Main).launch {
                            _feedBackStatus.emit(UploadingFail)
                            // StateFlow ignores a value equal to its current one, so resetting to
                            // null lets a repeated failure reach collectors again.
                            delay(50)
                            _feedBackStatus.emit(null)
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                _feedBackStatus.emit(ErrorInFeedback)
                delay(50)
                _feedBackStatus.emit(null)
            }
        } else {
            _feedBackStatus.emit(InternetNotFound)
            delay(50)
            _feedBackStatus.emit(null)
        }

    }

}
