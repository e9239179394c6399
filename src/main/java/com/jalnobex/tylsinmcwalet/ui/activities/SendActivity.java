/*
 * Lets the user send an amount of one coin to an address. onCreate binds the views, sets up the
 * API client, reads the stored user and its payment password, and calls addData. addData chooses
 * the coin held in coinDashBoardModel from Constants.coinPosition or the intent extras. setData
 * renders that coin, and the amount watcher prices typed input with it. The send button checks the
 * amount against the coin's balance, then goes through the payment-password dialog, the
 * authenticator OTP dialog, both, or neither before sendAmount posts the request. The coin can be
 * switched from a bottom-sheet list, and the recipient can be filled from a picked contact or a QR
 * scan, both returned through onActivityResult.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chaos.view.PinView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.Code;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.SendAmountModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.ui.adapter.ReceiveListAdapter;
import com.jalnobex.tylsinmcwalet.utils.Constants;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.RecyclerItemClickListener;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendActivity extends AppCompatActivity implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {
  /**
   * Request code for the contact picker; onActivityResult reads the returned contact's coins only
   * when it comes back with this code and RESULT_OK.
   */
  private static int REQUEST_CODE = 1;
  private static SendActivity sendActivity;
  @BindView(R.id.imageButtonQr) ImageButton imageButtonQr;
  @BindView(R.id.btnSend) Button btnSend;
  @BindView(R.id.editTextContact) EditText editTextContact;
  @BindView(R.id.editText_amount) EditText editTextAmountText;
  @BindView(R.id.editTextAddress) EditText editTextAddress;
  @BindView(R.id.textViewCoinname) TextView textViewCoinname;
  @BindView(R.id.btnBack) ImageButton btnBack;
  @BindView(R.id.textViewAmount) TextView textViewAmount;
  @BindView(R.id.textViewCash) TextView textViewCash;
  @BindView(R.id.textViewCoinsymbol) TextView textViewCoinsymbol;
  @BindView(R.id.textViewBalance) TextView textViewBalance;
  @BindView(R.id.imageViewIcon) ImageView imageViewIcon;
  @BindView(R.id.constraintLayout) ConstraintLayout constraintLayout;
  /**
   * coinDashBoardModel is the selected coin whose price, balance, symbol and image drive the
   * screen and the request; coinsDetailsModel keeps the intent's "User" extra, whose address
   * addData may copy into the address field.
   */
  private CoinDashBoardModel coinDashBoardModel, coinsDetailsModel;
  private HelperMethods helperMethods;
  SessionManager sessionManager;
  RecyclerView recyclerViewMarket;
  @BindView(R.id.btnContact) ImageButton btnContact;
  private IntentIntegrator scan;
  /**
   * Coins offered in the wallet chooser, taken from the intent's "coinsModel" extra; onItemClick
   * indexes this list by the tapped position.
   */
  private ArrayList<CoinDashBoardModel> coinDashBoardModels = new ArrayList<>();
  /**
   * Coins of the contact picked on the contact screen; once this is non-empty, setData stops
   * overwriting the address, and onItemClick takes the address from the matching coin here.
   */
  private ArrayList<CoinDashBoardModel> userCoinsDetailsModels = new ArrayList<>();
  private ReceiveListAdapter receiveListAdapter;
  private BottomSheetDialog dialogbottomsheet;
  private double amntToConvert = 0.0;
  private String data = "";
  private String key = "";
  /**
   * Payment password derived from the user's data and key in onCreate; the pay-password dialog
   * accepts input only when it equals this.
   */
  private String pinCodeUserData = "";
  private String token = "";
  private String username = "";
  private ApiInterface apiService;
  private UserModel userModel;
  private KProgressHUD kProgressHUD;
  private long longValue;
  private Double value;
  private String gOtpCode = "";
  /**
   * Characters rejected in an amount; since '-' and ',' are in the class, "-5" and "1,5" both
   * match and are refused, while "12.5" does not.
   */
  Pattern regex;

  /**
   * Creates one instance with the plain constructor on the first call and returns that same object
   * on every later call.
   */
  public static SendActivity getInstance() {
    if (sendActivity == null)
      sendActivity = new SendActivity();
    return sendActivity;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_send);
    ButterKnife.bind(this);
    apiService = ApiClient.getClient().create(ApiInterface.class);
    helperMethods = new HelperMethods(this);
    sessionManager = new SessionManager(this);
    // Access token kept by the App object and passed with every send request.
    token = ((App) this.getApplication()).getJsonData();
    coinDashBoardModels = new ArrayList<>();
    userCoinsDetailsModels = new ArrayList<>();
    coinDashBoardModel = new CoinDashBoardModel();
    userModel = HelperMethods.getUserModel(sessionManager);
    data = userModel.getData();
    // Key for reading the payment password: the user id and contact number joined by an
    // underscore, so id 12 and number 5551234 give "12_5551234".
    key = userModel.getId() + "_" + userModel.getContactno();
    pinCodeUserData = HelperMethods.getPaymentPass(data, key);
    // Single progress overlay, shown when a send starts and dismissed in every callback branch of
    // sendAmount.
    kProgressHUD = KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setDimAmount(0.5f);
    // Scanner tied to this activity so its result arrives in onActivityResult; it beeps on a read
    // and uses camera 0.
    scan = new IntentIntegrator(this);
    scan.setBeepEnabled(true);
    scan.setCameraId(0); // Use a specific camera of the device

    regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>^*()%!-]");


    // Tapping the coin area opens the wallet chooser.
    constraintLayout.setOnClickListener(this);
    imageButtonQr.setOnClickListener(this);
    btnContact.setOnClickListener(this);
    btnSend.setOnClickListener(this);
    btnBack.setOnClickListener(this);

    // Must run before any typing, since the amount watcher multiplies by the price of the coin
    // chosen here.
    addData();
    userModel = HelperMethods.getUserModel(sessionManager);


    editTextAmountText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      // Empty text or a lone '.' clears both mirror views without parsing, because
      // Double.parseDouble(".") would throw; text with a rejected character shows a warning and
      // clears them.
      @Override public void afterTextChanged(Editable editable) {
        if (!editable.toString().isEmpty() && !editable.toString().equals(".")) {

          Matcher matcher = regex.matcher(editable.toString());

          if (!matcher.find()) {
            textViewAmount.setText(editable.toString());
            amntToConvert = Double.parseDouble(editable.toString());

            // The cash value is the amount times the coin price, so typing 2 with a price of 150.5
            // gives 301.0.
            amntToConvert = amntToConvert * coinDashBoardModel.getPrice();
            // DECIMAL32 keeps seven significant digits, so 301.123456 becomes 301.1235 before
            // formatting.
            BigDecimal bigDecimal = new BigDecimal(amntToConvert, MathContext.DECIMAL32);
            BigDecimal decimal = bigDecimal;
            // Scales a copy by ten until it is zero or its integer part is above zero; 0.004 stops
            // after three rounds at 4. BigDecimal is immutable, so bigDecimal itself keeps its
            // value.
            do {
              decimal = decimal.multiply(new BigDecimal(10, MathContext.DECIMAL32));
              if (decimal.compareTo(BigDecimal.ZERO) == 0 || decimal.intValue() > 0) {
                break;
              }
            }
            while (true);

            // Shows the session's currency sign, a space and five decimals, so 301.0 appears as
            // the sign followed by "301.00000".
            String cash = "" + sessionManager.getCurrencySign() + " " + String.format("%.5f", bigDecimal);
            textViewCash.setText(cash);
          } else {
            FancyToast.makeText(getApplicationContext(), "Please enter valid value", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
            textViewAmount.setText("");
            textViewCash.setText("");
          }
        } else {
          textViewAmount.setText("");
          textViewCash.setText("");
        }
      }
    });
  }


  /**
   * Reads the coin list and the single coin from the intent and picks the selected coin:
   * Constants.coinPosition first, then the "User" extra, then the list's first entry. It renders
   * that coin through setData when one is found, and builds a new adapter over the list.
   */
  private void addData() {
    coinsDetailsModel = (CoinDashBoardModel) getIntent().getSerializableExtra("User");
    coinDashBoardModels = (ArrayList<CoinDashBoardModel>) getIntent().getSerializableExtra("coinsModel");
    if (Constants.coinPosition == null) {

      coinDashBoardModel = (CoinDashBoardModel) getIntent().getSerializableExtra("User");

    } else {
      coinDashBoardModel = Constants.coinPosition;
    }


    String fullName = (String) getIntent().getSerializableExtra("fullname");
    if (coinDashBoardModel == null) {
      if (coinDashBoardModels.size() > 0) {
        // neither a coin given nor one stored: the list's first coin, and no recipient yet
        coinDashBoardModel = coinDashBoardModels.get(0);
        if (coinsDetailsModel != null) editTextAddress.setText(coinsDetailsModel.getpAddress());
        if (!TextUtils.isEmpty(fullName)) {

          editTextContact.setText(fullName);
          editTextContact.setEnabled(false);
        }
        setData();
      }
    } else setData();

    // The adapter is rebuilt on each call, so the chooser shows the list from the latest read of
    // the extras.
    receiveListAdapter = new ReceiveListAdapter(this, coinDashBoardModels);
    receiveListAdapter.notifyDataSetChanged();
  }

  private void initRecyclerView(RecyclerView recyclerView) {
    // Re-runs addData so the sheet gets a fresh adapter; this also re-selects the coin from
    // Constants.coinPosition or the extras and refreshes the header behind the sheet.
    addData();
    recyclerView.setAdapter(receiveListAdapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, this));
    receiveListAdapter.notifyDataSetChanged();
  }

  private void setData() {
    // Needs coinDashBoardModel and its symbol to be non-null, since the symbol is upper-cased for
    // both the symbol view and the balance line.
    Glide.with(this).load(coinDashBoardModel.getImage()).into(imageViewIcon);
    textViewCoinsymbol.setText(coinDashBoardModel.getSymbol().toUpperCase());
    // Only a contact's own coins (from the profile, which passes "fullname") carry the recipient's
    // address; otherwise a typed, scanned or picked recipient stays.
    if (getIntent().hasExtra("fullname") && userCoinsDetailsModels.isEmpty()) {
      editTextAddress.setText(coinDashBoardModel.getpAddress());
      editTextContact.setText(getIntent().getStringExtra("fullname"));
    }
    // The balance shows four decimals and the upper-cased symbol, so 1.5 of "btc" reads "Balance
    // 1.5000 BTC".
    textViewBalance.setText(String.format("Balance %s %s", String.format("%.4f", coinDashBoardModel.getAmount()), coinDashBoardModel.getSymbol().toUpperCase()));
  }


  public void showAuthDialogSheet() {
    // Any earlier sheet is closed first, so only one chooser is open at a time.
    if (dialogbottomsheet != null) {
      dialogbottomsheet.dismiss();
      dialogbottomsheet = null;
    }

    View view = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
    TextView title = view.findViewById(R.id.textView9);
    title.setText("Choose Wallet");
    // The list lives inside the sheet's layout, so it is looked up here on every opening instead
    // of being bound with the activity's views.
    recyclerViewMarket = view.findViewById(R.id.recylerViewReceiveList);
    initRecyclerView(recyclerViewMarket);
    dialogbottomsheet = new BottomSheetDialog(this);
    dialogbottomsheet.setContentView(view);
    if (!dialogbottomsheet.isShowing())
      dialogbottomsheet.show();
  }

  public void showPayPasswordDialog() {

    ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(false);
    progressDialog.setMessage(getString(R.string.pleasewait));

    @SuppressLint("InflateParams") View promptsView = LayoutInflater.from(this).inflate(R.layout.payment_password, null);
    AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar).create();
    EditText editTextPayPass = promptsView.findViewById(R.id.editTextPayPass);
    alertDialog.setView(promptsView);
    // Checks run in order: empty, shorter than eight characters, then unequal to the stored
    // payment password; each failure sets an error and leaves the dialog open for another try.
    promptsView.findViewById(R.id.btnEnterCode).setOnClickListener(view -> {
      String payPasscode = editTextPayPass.getText().toString();
      if (payPasscode.isEmpty()) {
        editTextPayPass.setError(getString(R.string.error_empty));
        return;
      }
      if (payPasscode.length() < 8) {
        editTextPayPass.setError(getString(R.string.error_lenght));
        return;
      }
      if (!payPasscode.equals(pinCodeUserData)) {
        editTextPayPass.setError(getString(R.string.error_notmatch));
        return;
      }

      if (payPasscode.equals(pinCodeUserData)) {
        // On a match the dialog closes and the send continues: through the OTP dialog when Google
        // authentication is enabled, otherwise straight to sendAmount with an empty code.
        alertDialog.cancel();
        if (userModel.isGoogleEnable()) {
          showOTPDialog();
        } else {
          sendAmount("");

        }
      } else finish();


    });
    alertDialog.show();
  }


  /**
   * Show OTP Dialog
   */
  private void showOTPDialog()
  {
    // Builds a dialog that takes a code from the PIN view and sends with it, plus an icon that
    // opens the authenticator app.
    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
    final KProgressHUD kProgressHUD = KProgressHUD.create(getApplicationContext())
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setDimAmount(0.5f);

    View v = inflater.inflate(R.layout.dialog_google_otp_on_off, null);
    userModel = HelperMethods.getUserModel(sessionManager);
    AlertDialog TwoFADialog =
        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar).create();
    final PinView pinView = v.findViewById(R.id.pinView);
    final ImageView openAppIcon = v.findViewById(R.id.openotpApp);
    Button enterButton = v.findViewById(R.id.btnEnterCode);

    enterButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The PIN view's text is sent as typed; the dialog is not closed here, and only a
        // successful send ends the screen by finishing the activity.
        gOtpCode = pinView.getText().toString();

        sendAmount(gOtpCode);

      }
    });

    TwoFADialog.setView(v);
    TwoFADialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        TwoFADialog.dismiss();
      }
    });

    openAppIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Launches the authenticator by package name, or its store page when it is not installed.
        openApp(getApplicationContext(), "com.google.android.apps.authenticator2");
      }
    });

    TwoFADialog.show();




  }


  /**
   * Open Third Party application
   */
  public static void openApp(Context context, String packageName) {
    // A null launch intent means no launchable app has that package, so the store listing opens
    // instead: first by the market scheme and, if no app handles that, by the store's web address.
    PackageManager manager = context.getPackageManager();
    Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
    if (launchIntent == null) {
      try {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
      } catch (ActivityNotFoundException anfe) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));

      }
      return;
    }
    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    context.startActivity(launchIntent);
  }


  public void sendAmount(String code) {

    Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>^*()%!-]");

    String amount = editTextAmountText.getText().toString();
    String address = editTextAddress.getText().toString();
    // Checks run in this order and stop at the first failure: empty amount, empty address, "0",
    // ".", a rejected character, then a parsed value not above zero. For example, "0.0" passes the
    // "0" test but parses to 0 and ends at "Invalid Amount."
    if (amount.isEmpty()) {
      editTextAmountText.setError(getString(R.string.error_empty));
      return;
    }
    if (address.isEmpty()) {
      editTextAddress.setError(getString(R.string.error_empty));
      return;
    }
    if (amount.equals("0")) {
      editTextAmountText.setError(getString(R.string.error_invalid_amount));
      return;
    }
    if (amount.equals(".")) {
      editTextAmountText.setError("Invalid character");
      return;
    }
    Matcher matcher = regex.matcher(amount);
    if (matcher.find()) {
      editTextAmountText.setError("Invalid character");
      return;
    }
    if (Double.parseDouble(amount) > 0) {

      kProgressHUD.show();
      // Sends the OTP code (empty when none is asked for), the user's contact number and id, the
      // parsed amount, the address, the token and the coin symbol.
      apiService.sendAmount(code, userModel.getContactno(), userModel.getId(), Double.parseDouble(amount), address, token, coinDashBoardModel.getSymbol()).enqueue(new Callback<SendAmountModel>() {
        @Override
        public void onResponse(Call<SendAmountModel> call, Response<SendAmountModel> response) {
          // A 2xx reply with a body ends the screen on status true and shows the server message as
          // an error on false. A missing body or a non-2xx reply shows a generic error, and the
          // overlay is dismissed on each path.
          if (response.isSuccessful()) {
            SendAmountModel model = response.body();
            kProgressHUD.dismiss();
            if (model == null) {
              FancyToast.makeText(getApplicationContext(), "No response from server.", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();

              return;
            }
            if (model.getStatus()) {
              FancyToast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
              finish();
            } else {
              FancyToast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }

          } else {
            kProgressHUD.dismiss();
            FancyToast.makeText(getApplicationContext(), "No response from server.", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
          }
        }

        @Override
        public void onFailure(Call<SendAmountModel> call, Throwable t) {
          // A failed call shows the throwable's localized message, and the screen stays open.
          kProgressHUD.dismiss();
          FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
        }
      });
    } else {
      editTextAmountText.setError("Invalid Amount.");

    }

  }


  @Override public void onClick(View v) {
    switch (v.getId()) {

      case R.id.btnBack:
        finish();
        break;

      case R.id.constraintLayout:
        // Opening the chooser resets the entered amount and its mirrors, since a new coin brings a
        // new price.
        showAuthDialogSheet();
        textViewCash.setText("0.0000");
        textViewAmount.setText("0.00");
        editTextAmountText.setText("");
        break;
      case R.id.imageButtonQr:
        scan.initiateScan();
        break;

      case R.id.btnContact:
        // Opens the contact screen, passing on this screen's "coinSymbol" extra, and waits for a
        // result under REQUEST_CODE.
        Intent intent = new Intent(getApplicationContext(), ContactToSendActivity.class);
        intent.putExtra("coinSymbol", getIntent().getCharSequenceExtra("coinSymbol"));
        startActivityForResult(intent, REQUEST_CODE);
        break;

      case R.id.btnSend:
        // Send first checks the amount against the selected coin's balance: with a balance of 2.0,
        // entering 2.5 shows the amount error and stops.
        String amount = editTextAmountText.getText().toString();
        String address = editTextAddress.getText().toString();
        if (amount.isEmpty() || amount.equals(".")) {
          editTextAmountText.setError(getString(R.string.error_empty));
          return;
        }
        if (address.isEmpty()) {
          editTextAddress.setError(getString(R.string.error_empty));
          return;
        }

        if (Double.parseDouble(amount) > coinDashBoardModel.getAmount()) {
          FancyToast.makeText(getApplicationContext(), getString(R.string.error_amount), Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
          return;
        }
        // The payment-password dialog takes over when the session has it switched on; otherwise
        // the OTP dialog or a direct send follows.
        if (sessionManager.getPaymentPass()) {
          showPayPasswordDialog();
        } else {
          if (userModel.isGoogleEnable())
          {
            final String amountString = editTextAmountText.getText().toString();
            final String addressString = editTextAddress.getText().toString();
            if (amountString.isEmpty()) {
              editTextAmountText.setError(getString(R.string.error_empty));
              return;
            }
            if (addressString.isEmpty()) {
              editTextAddress.setError(getString(R.string.error_empty));
              return;
            }
            // These repeat sendAmount's checks, so the OTP dialog opens only for an amount
            // sendAmount would accept.
            if (amount.equals("0")) {
              editTextAmountText.setError(getString(R.string.error_invalid_amount));
              return;
            }
            if (amount.equals(".")) {
              editTextAmountText.setError("Invalid character");
              return;
            }
            Matcher matcher = regex.matcher(amount);
            if (matcher.find()) {
              editTextAmountText.setError("Invalid character");
              return;
            }
            if (Double.parseDouble(amount) > 0)
            {
              showOTPDialog();
            }
          }else {
            sendAmount("");
          }
        }
        break;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A contact result replaces the contact's coins and fills the recipient from the first coin
    // whose symbol matches the selected coin, or Constants.coinPosition when the selected coin's
    // symbol is empty; both fields are then locked.
    if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
      // The list stays filled even when no symbol matches, which keeps setData from overwriting
      // the address later.
      userCoinsDetailsModels.clear();
      userCoinsDetailsModels.addAll((ArrayList<CoinDashBoardModel>) data.getSerializableExtra("User"));
      for (CoinDashBoardModel model : userCoinsDetailsModels) {
        if (TextUtils.isEmpty(coinDashBoardModel.getSymbol())) {
          if (Constants.coinPosition.getSymbol().equals(model.getSymbol())) {
            username = data.getStringExtra("fullname");
            editTextContact.setText(username);
            editTextContact.setEnabled(false);
            editTextAddress.setText(model.getpAddress());
            editTextAddress.setEnabled(false);
            break;
          }
        } else {
          if (coinDashBoardModel.getSymbol().equals(model.getSymbol())) {
            username = data.getStringExtra("fullname");
            editTextContact.setText(username);
            editTextContact.setEnabled(false);
            editTextAddress.setText(model.getpAddress());
            editTextAddress.setEnabled(false);
            break;
          }
        }

      }
    }


    // retrieve scan result
    IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
    // parseActivityResult yields null for request codes other than the scanner's, so the contact
    // result above is not read as a scan; null contents mean the scan ended without a read.
    if (scanningResult != null) {
      if (scanningResult.getContents() == null) {
        FancyToast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
      } else {
        Code code = new Code(scanningResult.getContents(), scanningResult.getFormatName());
        // The scanned Code's name goes into the address field as it is.
        editTextAddress.setText(code.name);
      }
    }
  }

  @Override public void onItemClick(View view, int position) {
    // The position indexes coinDashBoardModels, the list the sheet's adapter was built over;
    // storing the pick in Constants.coinPosition makes later addData calls keep it.
    coinDashBoardModel = coinDashBoardModels.get(position);
    Constants.coinPosition = coinDashBoardModels.get(position);
    // With a contact chosen, the address comes from that contact's coin of the same symbol (the
    // last match if there are several) and is locked, even when none matched.
    if (userCoinsDetailsModels.size() > 0) {
      for (CoinDashBoardModel model : userCoinsDetailsModels) {
        if (coinDashBoardModel.getSymbol().equals(model.getSymbol())) {
          editTextAddress.setText(model.getpAddress());
        }
      }
      editTextAddress.setEnabled(false);
    }
    setData();
    if (dialogbottomsheet.isShowing()) dialogbottomsheet.dismiss();
  }

  /**
   * Long presses on chooser rows do nothing.
   */
  @Override public void onItemLongClick(View view, int position) {

  }
}
