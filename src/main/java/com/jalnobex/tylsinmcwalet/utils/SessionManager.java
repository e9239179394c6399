/*
 * Keeps the wallet's settings and login state in one private SharedPreferences file named by
 * PREF_NAME, with a getter and a setter for each key. The constructor opens the file and creates
 * one editor, and every setter reuses that editor, then calls commit(), which writes to disk
 * before returning. Getters read straight from the preferences and fall back to a fixed default
 * when a key was never written. Most defaults are false or an empty string, but the enabled-text
 * getters return "Disabled", the currency getters return US dollar values and isFirstTime returns
 * true.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManager {

    private static String TAG = SessionManager.class.getSimpleName();

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "Aladdin";

    // All Shared Preferences Keys
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    /**
     * Read with a default of true, so a fresh install counts as a first run until
     * setKeyFirsttime(false) is committed.
     */
    private static final String KEY_FIRSTTIME = "isFirstTime";

    /**
     * The three "EnabledText" keys hold display strings rather than booleans; when nothing has
     * been stored, each getter returns "Disabled".
     */
    private static final String KEY_IS_PIN_CODE_ENABLED_TEXT = "isPinEnabledText";

    private static final String KEY_IS_PAYMENT_PASS_ENABLED_TEXT = "isPaymentEnabledText";

    private static final String KEY_IS_TOUCH_ID_ENABLED_TEXT = "isTouchEnabledText";

    private static final String KEY_CURRENCY_ID = "currencyId";

    private static final String KEY_CURRENCY_NAME = "currencyName";

    /**
     * A single boolean with a default of false, kept apart from the stored currency id.
     */
    private static final String CURRENCY_TYPE_SELECTED_TICK = "currencytick";

    private static final String KEY_CURRENCY_SYMBOL = "currencySymbol";

    private static final String KEY_CURRENCY_SIGN = "currencySign";

    /**
     * This flag and BIOMETRIC_RECOGNITION are separate keys, so one can be true while the other is
     * false.
     */
    private static final String KEY_IS_TOUCH_AVAILABLE = "isTouchID";

    private static final String KEY_IS_PIN_CODE_SET = "isPinCodeSet";

    /**
     * The stored key string is "token". Renaming this or any other key string, or PREF_NAME,
     * leaves values saved under the old name unread, and getters then return their defaults.
     */
    private static final String KEY_USER_ID = "token";

    private static final String KEY_ISREGISTERED = "registered";

    private static final String KEY_ISCONNECTED = "connected";

    private static final String BIOMETRIC_RECOGNITION = "bioRecognition";

    private static final String KEY_IS_PAYMENT_PASSWORD_SET = "isPayPassSet";

    private static final String COINS_FETCHED = "fetchedcoins";

    /**
     * Read back with a default of an empty string, so callers cannot tell a key that was never set
     * from an empty key that was saved.
     */
    private static final String GOOGLE_OTP_SKEY = "secretKey";

    private static final String PIN_CODE_WALLET = "pincodewallet";

    private static final String PAY_PASSWORD_WALLET = "paypasswallet";

    private static final String GOOGLE_OTP_ENABLE = "otpenabled";

    @SuppressLint("CommitPrefEdits")
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setLoggined(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        editor.commit();
    }

    public void setKeyFirsttime(boolean isFirstTime) {
        editor.putBoolean(KEY_FIRSTTIME, isFirstTime);
        editor.commit();
    }

    public void setPinEnabledText(String text) {
        editor.putString(KEY_IS_PIN_CODE_ENABLED_TEXT, text);
        editor.commit();
    }

    public void setPaymentEnabledText(String text) {
        editor.putString(KEY_IS_PAYMENT_PASS_ENABLED_TEXT, text);
        editor.commit();
    }

    public void setTouchEnabledText(String text) {
        editor.putString(KEY_IS_TOUCH_ID_ENABLED_TEXT, text);
        editor.commit();
    }

    public String getKeyIsPinCodeEnabledText() {
        return pref.getString(KEY_IS_PIN_CODE_ENABLED_TEXT, "Disabled");
    }

    public String getKeyIsPaymentPassEnabledText() {
        return pref.getString(KEY_IS_PAYMENT_PASS_ENABLED_TEXT, "Disabled");
    }

    public String getKeyIsTouchIdEnabledText() {
        return pref.getString(KEY_IS_TOUCH_ID_ENABLED_TEXT, "Disabled");
    }

    /**
     * All four currency values go into one commit, so they are written together.
     */
    public void setCurrency(int id, String name, String symbol, String sign) {
        editor.putInt(KEY_CURRENCY_ID, id);
        editor.putString(KEY_CURRENCY_NAME, name);
        editor.putString(KEY_CURRENCY_SYMBOL, symbol);
        editor.putString(KEY_CURRENCY_SIGN, sign);
        editor.commit();
    }

    public boolean getcheckedcurrency() {
        return pref.getBoolean(CURRENCY_TYPE_SELECTED_TICK, false);
    }

    public void setCheckCurrency(boolean isChecked, int id) {
        editor.putBoolean(CURRENCY_TYPE_SELECTED_TICK, isChecked);
        editor.commit();
    }

    /**
     * Together with the next three getters, this gives a caller that never called setCurrency a
     * complete US dollar setting: id 1, "US DOLLAR", "USD" and "$".
     */
    public int getCurrencyId() {
        return pref.getInt(KEY_CURRENCY_ID, 1);
    }

    public String getCurrencyName() {
        return pref.getString(KEY_CURRENCY_NAME, "US DOLLAR");
    }

    public String getCurrencySymbol() {
        return pref.getString(KEY_CURRENCY_SYMBOL, "USD");
    }

    public String getCurrencySign() {
        return pref.getString(KEY_CURRENCY_SIGN, "$");
    }

    public void isSetTouchID(boolean isTouchID) {
        editor.putBoolean(KEY_IS_TOUCH_AVAILABLE, isTouchID);
        editor.commit();
    }

    public Boolean getTouchID(){
        return pref.getBoolean(KEY_IS_TOUCH_AVAILABLE, false);
    }

    /**
     *stores whether biometric recognition is enabled by the user*/
    public void setBioRecognition(boolean ischeck) {
        editor.putBoolean(BIOMETRIC_RECOGNITION, ischeck);
        editor.commit();
    }

    public Boolean getBioRecognition(){
        return pref.getBoolean(BIOMETRIC_RECOGNITION, false);
    }


    public void isSetPinCode(boolean isPinCodeSet) {
        editor.putBoolean(KEY_IS_PIN_CODE_SET, isPinCodeSet);
        editor.commit();
    }

    public Boolean getPinCode(){
        return pref.getBoolean(KEY_IS_PIN_CODE_SET, false);
    }

    public Boolean getConnected(){
        return pref.getBoolean(KEY_ISCONNECTED, false);
    }

    public void setConnected(boolean ischeck) {
        editor.putBoolean(KEY_ISCONNECTED, ischeck);
        editor.commit();
    }

    public Boolean getRegistered(){
        return pref.getBoolean(KEY_ISREGISTERED, false);
    }

    public void setRegistered(boolean ischeck) {
        editor.putBoolean(KEY_ISREGISTERED, ischeck);
        editor.commit();
    }

    public void isSetPaymentPass(boolean isPaymentPass) {
        editor.putBoolean(KEY_IS_PAYMENT_PASSWORD_SET, isPaymentPass);
        editor.commit();
    }

    public Boolean getPaymentPass(){
        return pref.getBoolean(KEY_IS_PAYMENT_PASSWORD_SET, false);
    }



    public boolean isLoggedIn(){
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    /**
     * Unlike the other boolean getters, this one defaults to true.
     */
    public boolean isFirstTime(){
        return pref.getBoolean(KEY_FIRSTTIME, true);
    }

    public String getKeyUserId(){
        return pref.getString(KEY_USER_ID, "");
    }

    /**
     * The log line runs only after commit() has returned.
     */
    public void setKeyUserId(String userId) {
        editor.putString(KEY_USER_ID, userId);
        editor.commit();
        Log.d(TAG, "User login session modified!");
    }

    public void isCoinFetchedStatus(boolean isCoinFetched) {
        editor.putBoolean(COINS_FETCHED, isCoinFetched);
        editor.commit();
    }

    public Boolean getCoinFetchedStatus(){
        return pref.getBoolean(COINS_FETCHED, false);
    }

    public boolean isGoogleEnable(){
        return pref.getBoolean(GOOGLE_OTP_ENABLE, false);
    }

    public void setGoogleEnable(boolean value){
        editor.putBoolean(GOOGLE_OTP_ENABLE, value);
        editor.commit();
    }


    public void setSecretKey(String key){
        editor.putString(GOOGLE_OTP_SKEY, key);
        editor.commit();
    }

    public String getSecretKey(){
        return pref.getString(GOOGLE_OTP_SKEY, "");
    }


    /**
     * Like the payment password below, this returns an empty string when nothing has been stored.
     */
    public void setPinCodeWallet(String pinCode){
        editor.putString(PIN_CODE_WALLET, pinCode);
        editor.commit();
    }

    public String getPinCodeWallet(){
        return pref.getString(PIN_CODE_WALLET, "");
    }

    public void setPaymentPasswordWallet(String paymentPassword){
        editor.putString(PAY_PASSWORD_WALLET, paymentPassword);
        editor.commit();
    }

    public String getPaymentPasswordWallet(){
        return pref.getString(PAY_PASSWORD_WALLET, "");
    }

}
