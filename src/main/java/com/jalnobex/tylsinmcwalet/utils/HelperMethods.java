/*
 * Groups UI helpers bound to the Activity given to the constructor (status-bar color, a QR bitmap
 * sized to the screen, clipboard copies with a toast) with static helpers. The static helpers
 * decode the session token into a UserModel, decrypt a stored blob and pick one JSON field out of
 * it, and build initials from a name. The decoding helpers return a default value instead of
 * throwing.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public class HelperMethods {

    Activity activity;

    public HelperMethods(Activity activity) {
        this.activity = activity;
    }

    /**
     * color is a color resource id resolved through ContextCompat; translucency is cleared and
     * system-bar background drawing is enabled so the status-bar color can show.
     */
    public void changeTopbarColor(int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Below API 21 only the window flags change and the color is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(activity, color));
        }
    }

    public Bitmap convertPublicAddressIntoQrCode(String data) {
        Bitmap bitmap = null;
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);

        // Getting width and height of a point
        int width = point.x;
        int height = point.y;

        // Generating dimension from width and height.
        int dimen = width < height ? width : height;
        // The QR side is three quarters of the shorter screen dimension: 1080 x 1920 gives 810
        // pixels.
        dimen = dimen * 3 / 4;

        // Setting dimensions for QR code.
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(data, null,
                "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), dimen);
        try {
            // Getting QR-Code as Bitmap
            bitmap = qrCodeEncoder.encodeAsBitmap();
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Null when encoding throws WriterException, so callers must check before showing it.
        return bitmap;
    }
    /**
     * Decodes the JWT stored as the session's user id, takes its payload JSON and maps it with
     * Gson; on any exception the empty UserModel created first is returned.
     */
    public static UserModel getUserModel(SessionManager sessionManager)
    {
        UserModel userModel = new UserModel();
        try {
            String decoded = JWTUtils.decoded(sessionManager.getKeyUserId());
            Gson gson = new Gson();
            userModel = gson.fromJson(decoded, UserModel.class);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return userModel;
    }
    /**
     * Uses the clip label "address" and a FancyToast; copytoClipBoard below differs only in label
     * and toast style.
     */
    public void copyToClipBoard(String data) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("address", data);
        clipboard.setPrimaryClip(clip);
        FancyToast.makeText(activity, "Copied successfully", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
    }

    /**
     * Decrypts encryptedPin with pinCode through CryptLib, then reads "pin_code" from the JSON.
     * Failed decryption returns the empty string; decrypted text that lacks that field or is not
     * JSON is returned raw, because decrypted is overwritten only on success.
     */
    public static String getPinCode(String encryptedPin, String pinCode)
    {
        CryptLib cryptLib;
        String decrypted ="";
        try {
            cryptLib = new CryptLib();
            decrypted = cryptLib.decryptCipherTextWithRandomIV(encryptedPin, pinCode);
            try {
                JSONObject json = new JSONObject(decrypted);
                decrypted = json.getString("pin_code");
            }
            catch (Throwable tx)
            {
                Log.d("onError", tx.getLocalizedMessage());
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();

        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * Same steps and fallbacks as getPinCode, but reads the "payment_password" field.
     */
    public static String getPaymentPass(String encryptedPin, String pinCode)
    {
        CryptLib cryptLib;
        String decrypted ="";
        try {
            cryptLib = new CryptLib();
            decrypted = cryptLib.decryptCipherTextWithRandomIV(encryptedPin, pinCode);
            try {
                JSONObject json = new JSONObject(decrypted);
                decrypted = json.getString("payment_password");
            }
            catch (Throwable tx)
            {
                Log.d("onError", tx.getLocalizedMessage());
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();

        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * Copies with the clip label "label" and a plain Toast instead of a FancyToast.
     */
    public void copytoClipBoard(String address) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", address);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "Successfully copied to clipboard.", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds initials: one word gives its first two letters ("bob" to "BO") and two or more words
     * give the first letters of the first two ("Ana Lee" to "AL"). Splitting is on single spaces,
     * so a leading or doubled space leaves an empty word, and substring then throws.
     */
    public static String  getShortName(String shortName)
    {
        String formatName = "";
        String name[] = shortName.split(" ");
        if (name.length == 1)
        {
            formatName = name[0].substring(0, Math.min(2, name[0].length()));
        }else {
            formatName =name[0].substring(0,1)+name[1].substring(0,1);
        }
        return formatName.toUpperCase();
    }

}
