/*
 * Keeps one piece of shared state, the image string. onActivityResult writes it, saveProfile sends
 * it, and a successful save clears it. An empty string means "no new picture". loadProfile runs
 * once per onCreate and fills the name, number and picture. It shows nothing when the body is null
 * or the status false; only transport failures get a toast. A successful save stores the returned
 * token in both SessionManager and App, so later requests carry the new value.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ProfileModel;
import com.jalnobex.tylsinmcwalet.data.models.UpdateUserProfileImageModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "My account": the user's name, number and picture from the server. Save sends the name and, when
 * a new picture was chosen, that picture as Base64 JPEG text (else an empty image); the reply's
 * token replaces the session's.
 */
public class MyProfileActivity extends AppCompatActivity {
    /**
     * This request code only has to match the one checked in onActivityResult; results with any
     * other code are ignored.
     */
    private static final int PICK_IMAGE = 2;
    private ImageView profileImage;
    private EditText editTextName;
    private TextView textViewNumber;
    private ApiInterface apiService;
    private KProgressHUD kProgressHUD;
    /**
     * Starts empty, so a save before any picture is chosen sends an empty image.
     */
    private String image = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        profileImage = findViewById(R.id.profileImage);
        editTextName = findViewById(R.id.editTextName);
        textViewNumber = findViewById(R.id.textViewNumber);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        findViewById(R.id.btnback).setOnClickListener(v -> finish());
        findViewById(R.id.btnChangePassword).setOnClickListener(v ->
                startActivity(new Intent(this, ChangePasswordActivity.class)));
        profileImage.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.btnSave).setOnClickListener(v -> saveProfile());
        loadProfile();
    }

    private void loadProfile() {
        kProgressHUD.show();
        // The request carries the session value held by App, the same one saveProfile later
        // replaces with the returned token.
        apiService.myAccountInfo(App.the().getJsonData()).enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                kProgressHUD.dismiss();
                ProfileModel model = response.body();
                if (model != null && model.getStatus()) {
                    editTextName.setText(model.getData().getName());
                    // The number is display-only; saveProfile does not send it.
                    textViewNumber.setText(model.getData().getContactno());
                    // A user with no picture keeps the layout's placeholder.
                    if (!TextUtils.isEmpty(model.getData().getImage())) {
                        // Glide is bound to the application context, so the load follows the app's
                        // lifecycle rather than this screen's.
                        Glide.with(getApplicationContext()).load(model.getData().getImage()).into(profileImage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                kProgressHUD.dismiss();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }

    private void saveProfile() {
        // Trimmed, so a name of only spaces is refused before any request is made.
        String name = editTextName.getText().toString().trim();
        if (name.isEmpty()) {
            editTextName.setError(getString(R.string.error_empty));
            return;
        }
        kProgressHUD.show();
        // The image argument is empty unless a picture was picked since the last successful save.
        apiService.updateProfileImage(App.the().getJsonData(), name, image).enqueue(new Callback<UpdateUserProfileImageModel>() {
            @Override
            public void onResponse(Call<UpdateUserProfileImageModel> call, Response<UpdateUserProfileImageModel> response) {
                kProgressHUD.dismiss();
                UpdateUserProfileImageModel model = response.body();
                if (model == null) {
                    FancyToast.makeText(getApplicationContext(), getString(R.string.somethingwentwring), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    return;
                }
                FancyToast.makeText(getApplicationContext(), model.getMsg(), FancyToast.LENGTH_LONG, model.getStatus() ? FancyToast.SUCCESS : FancyToast.ERROR, false).show();
                if (model.getStatus()) {
                    // The token is written to persistent session storage and to App's in-memory
                    // copy. Every later request, from any screen, then sends the new value.
                    new SessionManager(MyProfileActivity.this).setKeyUserId(model.getToken());
                    App.the().setJsonData(model.getToken());
                    // Clearing after success stops a later name-only save from uploading the same
                    // picture again. After a failed save the picture is kept and sent on retry.
                    image = "";
                }
            }

            @Override
            public void onFailure(Call<UpdateUserProfileImageModel> call, Throwable t) {
                kProgressHUD.dismiss();
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }

    /**
     * The chosen picture is shown at once and kept, scaled to 256 pixels wide, for the next save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a foreign request code or a missing intent leaves the current picture
        // and image string untouched.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) return;
        try {
            // openInputStream can throw if the URI cannot be opened. decodeStream returns null for
            // data it cannot decode, and the next line then throws; both end in the catch.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            // Multiplying before dividing keeps the aspect ratio in integer maths. For example,
            // 1024x768 gives 256 * 768 / 1024 = 192, so 256x192. A strip such as 600x2 gives
            // height 0, which createScaledBitmap rejects; that exception is caught below.
            bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256 * bitmap.getHeight() / bitmap.getWidth(), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            // The picture is shown only after encoding succeeds, so a failure leaves both the old
            // picture and the old image string.
            profileImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            // Any failure while opening, decoding, scaling or encoding ends here with the generic
            // message. Nothing new is kept for the save.
            FancyToast.makeText(getApplicationContext(), getString(R.string.somethingwentwring), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        }
    }
}
