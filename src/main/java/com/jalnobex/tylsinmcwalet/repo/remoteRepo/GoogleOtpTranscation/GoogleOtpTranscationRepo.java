/*
 * Runs the one-time-code network calls asynchronously through Retrofit and reports each outcome to
 * one listener held in a static field. getInstance keeps a single shared instance, and setListner
 * must follow before any request because the callbacks use the listener without a null check.
 * sendResponse verifies a code, and getQrCode fetches the setup QR data with its secret key. In
 * both, a missing body, a false status or a transport failure ends in onError.
 */
package com.jalnobex.tylsinmcwalet.repo.remoteRepo.GoogleOtpTranscation;

import com.jalnobex.tylsinmcwalet.data.models.GoogleOtp.GoogleCodeModel;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleOtpTranscationRepo implements GoogleOtpTranscationServices {

    private static GoogleOtpTranscationRepo instance;
    private static GoogleOtpTranscationListner googleOtpTranscationListner;
    private static ApiInterface apiInterface;

    /**
     * Reassigns the shared API interface on every call, even when the singleton already exists.
     * Call this before setListner, which returns the static instance and would return null
     * otherwise.
     */
    public static GoogleOtpTranscationRepo getInstance() {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        if (instance == null) {
            instance = new GoogleOtpTranscationRepo();
        }
        return instance;
    }

    @Override
    public GoogleOtpTranscationRepo setListner(GoogleOtpTranscationListner listner) {
        googleOtpTranscationListner = listner;
        return instance;
    }

    @Override
    public void sendResponse(String otp) {
        // A null body means a non-2xx reply, so the HTTP status message goes to onError.
        apiInterface.verifyGoogleOtp(otp).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel statusModel = response.body();
                if (statusModel == null) {
                    googleOtpTranscationListner.onError(response.message());
                } else if(statusModel.getStatus()) {
                    googleOtpTranscationListner.onSuccess();
                    googleOtpTranscationListner.showToast(statusModel.getMsg());
                } else {
                    googleOtpTranscationListner.onError(statusModel.getMsg());
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                googleOtpTranscationListner.onError(t.getLocalizedMessage());

            }
        });
    }

    @Override
    public void getQrCode(String token, String contactNo) {
        apiInterface.getGoogleOtpCode(token, contactNo).enqueue(new Callback<GoogleCodeModel>() {
            @Override
            public void onResponse(Call<GoogleCodeModel> call, Response<GoogleCodeModel> response) {
                GoogleCodeModel codeModel = response.body();
                // The message field carries the QR code data and is passed along with the secret
                // key. A non-2xx reply has no body and goes to onError.
                if (codeModel == null)
                    googleOtpTranscationListner.onError(response.message());
                else
                    googleOtpTranscationListner.setQrCode(codeModel.getMsg(), codeModel.getSecretKey());

            }

            @Override
            public void onFailure(Call<GoogleCodeModel> call, Throwable t) {
                googleOtpTranscationListner.onError(t.getLocalizedMessage());


            }
        });


    }

    @Override
    public void checkGoogleOtp() {

    }

    @Override
    public void sendOtpToEmail(String email) {

    }

}
