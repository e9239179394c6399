/*
 * Declares the HTTP endpoints Retrofit implements from these annotations. Each method sends a
 * form-url-encoded POST to a path relative to the builder's base URL, turns each @Field parameter
 * into one form field, and converts the reply into the declared model. Call methods run only when
 * executed or enqueued; Single methods need an RxJava 2 call adapter on the builder or Retrofit
 * rejects them. Field keys vary by endpoint ("contactno", "contact_no", "contactNo", "userid",
 * "userId", "user_id"), so each must stay exactly as written.
 */
package com.jalnobex.tylsinmcwalet.data.networks;

import com.jalnobex.tylsinmcwalet.data.models.ChangeCoinStatusModel;
import com.jalnobex.tylsinmcwalet.data.models.CoinDetailsModel;
import com.jalnobex.tylsinmcwalet.data.models.CurrencyStatusModel;
import com.jalnobex.tylsinmcwalet.data.models.GoogleOtp.GoogleCodeModel;
import com.jalnobex.tylsinmcwalet.data.models.GraphData.GraphModel;
import com.jalnobex.tylsinmcwalet.data.models.ProfileModel;
import com.jalnobex.tylsinmcwalet.data.models.PublicAddressModel;
import com.jalnobex.tylsinmcwalet.data.models.SendAmountModel;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.TranscationModel;
import com.jalnobex.tylsinmcwalet.data.models.UpdateUserProfileImageModel;
import com.jalnobex.tylsinmcwalet.data.models.UserCoinsModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

     /**
      * Sends two separate fields, otpToken and token, the latter filled from apiToken. The double
      * goes through its toString form, so 0.5 is sent as "0.5" but 0.0001 as "1.0E-4".
      */
     @FormUrlEncoded
     @POST("transaction/send_transaction")
      Call<SendAmountModel>sendAmount(@Field("otpToken")String otpToken,
                                      @Field("contactno")String contactNo,
                                      @Field("userid")int userID,
                                      @Field("amount")double amount,
                                      @Field("to")String to,
                                      @Field("token")String apiToken,
                                      @Field("coinSymbol")String coinSymbl);

     /**
      * Same endpoint and fields as getTranscationList1, but returns a Single that makes the
      * request on subscription instead of a Call.
      */
     @FormUrlEncoded
     @POST("transaction/get_all_transactions")
    Single<TranscationModel> getTranscationList(@Field("userid")int userId,
                                                @Field("symbol")String symbol,
                                                @Field("token")String apiToken);

     @FormUrlEncoded
     @POST("transaction/get_all_transactions")
     Call<TranscationModel> getTranscationList1(@Field("userid")int userId,
                                                          @Field("symbol")String symbol,
                                                          @Field("token")String apiToken);

     /**
      * Overloaded with the three-argument getPublicAddress below; Java picks one by argument
      * types, and the two reach different paths and parse different reply models.
      */
     @FormUrlEncoded
     @POST("user/get_public_addresses")
     Call<UserCoinsModel> getPublicAddress(@Field("token")String apiToken,
                                           @Field("contact_no")String contactno);


     @FormUrlEncoded
     @POST("coin/find_all")
     Call<CoinDetailsModel>getAllCoinsDetails(@Field("token")String token);

     /**
      * Same parameter and reply model as getAllCoinsDetails, on a different path.
      */
     @FormUrlEncoded
     @POST("coin/coinAndTokenList")
     Call<CoinDetailsModel>getAllWalletCoins(@Field("token")String token);

     @FormUrlEncoded
     @POST("graph/get_graph_data")
     Single<GraphModel> getGraphData(@Field("currency_id")int id,
                                      @Field("token")String token,
                                      @Field("symbol")String symbol);



     /**
      * Each list is sent as a repeated field in list order, e.g. status [true,false] becomes
      * status=true&status=false. Nothing else in the request links a status to its symbol, so the
      * two lists must line up by position. The reply has to be an array to fit ArrayList.
      */
     @FormUrlEncoded
     @POST("account/update_account_status")
     Call<ArrayList<ChangeCoinStatusModel>>updateDashBoard(@Field("userid")int id,
                                                           @Field("status")List<Boolean> status,
                                                           @Field("symbols")List<String> symbol,
                                                           @Field("token")String token);


    /**
     * The reply is a StatusModel, whose data field is the one that holds the CoinDashBoardModel
     * entries.
     */
    @FormUrlEncoded
    @POST("account/createdAccounts")
    Call<StatusModel>getDashBoardData2(@Field("currency")String currency,
                                                  @Field("userId")int userId,
                                                  @Field("token")String token);

     @FormUrlEncoded
     @POST("user/resend_verification_code")
     Call<StatusModel> resendVerificationCode(@Field("contactNo")String contactNo,
                                              @Field("email")String email,
                                              @Field("type")String via);

     /**
      * With the default encoded=false, Retrofit percent-encodes reserved characters, e.g. "a&b"
      * goes as "a%26b", so callers pass values unencoded.
      */
     @FormUrlEncoded
     @POST("user/create")
     Call<StatusModel> createUser (@Field("contactno") String contactno,
                           @Field("password") String password);

     /**
      * udid is sent under the same key here, in verifyLogin, userLogout and createUserDevice.
      */
     @FormUrlEncoded
     @POST("user/login")
     Call<StatusModel> loginUser (@Field("contactno") String contactno,
                          @Field("password") String password,
                          @Field("udid") String udid);

     @FormUrlEncoded
     @POST("user/send_verification_code")
     Call<StatusModel> sendVerificationCode(@Field("contact_no")String contactNo,
                                            @Field("full_name")String userName,
                                            @Field("email")String email);

     @FormUrlEncoded
     @POST("user/verify_login_code")
     Call<StatusModel> verifyLogin(@Field("verification_code")String verifycode,
                         @Field("contactno")String contactNo,
                         @Field("password")String password,
                         @Field("udid")String udid);

     /**
      * The keys here are user_verification_code and user_contact_no, unlike verifyForgotPassword,
      * which uses verification_code and contactno.
      */
     @FormUrlEncoded
     @POST("user/verifyCode")
     Call<StatusModel> verifyForgotPinPassCode(@Field("token")String token,
                           @Field("user_verification_code")String verifycode,
                           @Field("user_contact_no")String contactno);

     @FormUrlEncoded
     @POST("user/changePinCode")
     Call<StatusModel> setNewWalletPincode(@Field("token")String token,
                                      @Field("oldPin")String oldPin,
                                      @Field("newPin")String newPin);

     /**
      * symbol fills {symbol} in the path, so "btc" requests "btc/create_account". Path values are
      * percent-encoded, so a "/" inside symbol becomes %2F, not a new segment, and a null symbol
      * makes Retrofit throw.
      */
     @FormUrlEncoded
     @POST("{symbol}/create_account")
     Call<StatusModel> createAccount(@Field("userid")int userId,
                                     @Field("token")String token,
                                     @Path("symbol")String symbol);

     /**
      * Posts to the same path createAccount reaches with symbol "eth", adding a key_store field.
      */
     @FormUrlEncoded
     @POST("eth/create_account")
     Call<StatusModel> userKeyStore(@Field("key_store")String keyStore,
                                    @Field("userid")int userId,
                                    @Field("token")String token);

     @FormUrlEncoded
     @POST("user/logout_user")
     Call<StatusModel> userLogout(@Field("token")String token,
                                  @Field("udid")String udid);

     @FormUrlEncoded
     @POST("user/verify_verification_code")
     Call<StatusModel> verifyCode(@Field("contactNo")String contactNo,
                                 @Field("code")String verficationCode);

     /**
      * Sends the new password and the verification code together in one request.
      */
     @FormUrlEncoded
     @POST("user/VerifyAndResetNewPassword")
     Call<StatusModel> resetPassword(@Field("contactNo")String contactNo,
                                  @Field("password")String password,
                                  @Field("code")String verficationCode);
     @FormUrlEncoded
     @POST("user/verify_forget_password_code")
     Call<StatusModel> verifyForgotPassword(@Field("verification_code")String verifyCode,
                                            @Field("contactno")String contactNo);

    /**
     * Any null String argument is left out of the form body, since Retrofit skips null field
     * values.
     */
    @FormUrlEncoded
    @POST("devicedetail/createDeviceDetail")
    Call<StatusModel> createUserDevice(@Field("user_id")int userId,
                                       @Field("device_model")String deviceModel,
                                       @Field("os_name")String osName,
                                       @Field("os_version")String osVersion,
                                       @Field("device_token")String deviceToken,
                                       @Field("udid")String udid,
                                       @Field("token")String token);

    /**
     * Only the contact number is sent; no api token goes with this call.
     */
    @FormUrlEncoded
    @POST("user/verification_code_send")
    Call<StatusModel> verification_code(@Field("contactno")String contact);

    @FormUrlEncoded
    @POST("user/sendCodeForVerification")
    Call<StatusModel> sendCodeForVerification(@Field("contact_no")String contactno,
                                                    @Field("token")String token);

    @FormUrlEncoded
    @POST("user/changePassword")
    Call<StatusModel>changeAccountPassword(@Field("token")String token,
                                           @Field("oldPassword")String oldPassword,
                                           @Field("newPassword")String newPassword);

    /**
     * The image travels as one form text field, and the reply is parsed as
     * UpdateUserProfileImageModel rather than StatusModel.
     */
    @FormUrlEncoded
    @POST("user/editProfile")
    Call<UpdateUserProfileImageModel> updateProfileImage(@Field("token")String token,
                                                         @Field("name")String userName,
                                                         @Field("image")String image);

    @FormUrlEncoded
    @POST("user/setPaymentPassword")
    Call<StatusModel> setPaymentPassword(@Field("token")String token,
                                               @Field("payPassword")String newPass);

    @FormUrlEncoded
    @POST("user/changePaymentPassword")
    Call<StatusModel> updatePaymentPass(@Field("token")String token,
                                         @Field("newPassword")String newPass,
                                        @Field("oldPayPassword")String oldPayPass);

    /**
     * pinEnabled is a boxed Boolean: null drops the field, and true or false is sent as that text.
     */
    @FormUrlEncoded
    @POST("user/setPinCode")
    Call<StatusModel> setWalletPincode(@Field("token")String token,
                                      @Field("pinCode")String pinCode,
                                       @Field("pinEnabled")Boolean pinEnable);

    @FormUrlEncoded
    @POST("user/Google_Authenticator_Genereate_Secret")
    Call<GoogleCodeModel> getGoogleOtpCode(@Field("token")String token,
                                         @Field("contactno")String contactno);

    /**
     * The primitive boolean is always sent, as "true" or "false".
     */
    @FormUrlEncoded
    @POST("user/enableGoogle2FA")
    Call<StatusModel> enableGoogleOtp(@Field("token")String token,
                                      @Field("google2FEnabled") boolean googleEnable,
                                      @Field("otpSecretKey")String secretkey,
                                      @Field("otpToken")String otpToken);

    /**
     * Sends only a SecretCode field to the same path as sendAmount and reads the reply as a
     * StatusModel.
     */
    @FormUrlEncoded
    @POST("transaction/send_transaction")
    Call<StatusModel> verifyGoogleOtp(@Field("SecretCode")String secretCode);


    @FormUrlEncoded
    @POST("user/userInfo")
    Call<ProfileModel> myAccountInfo(@Field("token")String apiToken);


    @FormUrlEncoded
    @POST("currency/get_currency")
    Call<CurrencyStatusModel> getAllCurrency(@Field("token")String apiToken);

    /**
     * Keyed by user_id and symbol, and answered with PublicAddressModel rather than
     * UserCoinsModel.
     */
    @FormUrlEncoded
    @POST("node/get_public_address")
    Call<PublicAddressModel> getPublicAddress(@Field("user_id")int userId,
                                              @Field("token")String token,
                                              @Field("symbol")String symbol);

    /**
     * Each array element becomes its own symbols field through its toString form, and null
     * elements are skipped. An empty array sends no symbols field at all.
     */
    @FormUrlEncoded
    @POST("node/createRemainingTokenAccounts")
    Call<ArrayList<ChangeCoinStatusModel>> createRemaingTokens(@Field("userId")int userId,
                                      @Field("symbols")Object[] symbols,
                                      @Field("token")String token);

    /**
     * Same repeated-field handling as createRemaingTokens, but takes an ArrayList and expects a
     * single ChangeCoinStatusModel object rather than an array.
     */
    @FormUrlEncoded
    @POST("node/createRemainingCoinAccounts")
    Call<ChangeCoinStatusModel> createRemaingWallets(@Field("userId")int userId,
                                                     @Field("symbols")ArrayList<String>symbols,
                                                     @Field("token")String token);
}
