/*
 * Drives an account settings screen: it shows status texts kept in the session, lets the user pick
 * a display currency, switches Google OTP and biometric login on or off, opens the profile, PIN,
 * payment password and legal screens, and logs the user out. onCreateView must run first, because
 * it sets sessionManager, apiInterface, userModel and the progress HUD that every click handler
 * and callback later reads. The currency list is fetched once into currencyViewModels and shown
 * through one shared adapter in a bottom sheet. Google OTP changes go through server calls and
 * code dialogs that set swtichGoogle from each reply. Biometric changes come back through
 * onActivityResult, and logout clears the session, the local stores and the task before opening
 * the landing screen.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdflynn.android.library.checkview.CheckView;

import com.chaos.view.PinView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CurrencyStatusModel;
import com.jalnobex.tylsinmcwalet.data.models.CurrencyViewModel;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.entity.ErrorEnvelope;
import com.jalnobex.tylsinmcwalet.entity.NetworkInfo;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.repository.localRepo.chatBoxRepo.ChatboxLocalStorage;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.activities.BiometricRecognitionActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.CoinPinCodeSet;
import com.jalnobex.tylsinmcwalet.ui.activities.LandingActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.MyProfileActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.PaymentPasswordActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.PaymentPasswordConfirm;
import com.jalnobex.tylsinmcwalet.ui.activities.PinCodeActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.PrivacyPolicyActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.TermsConditionsActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.TouchIDVerificationActivity;
import com.jalnobex.tylsinmcwalet.ui.adapter.CurrencyListAdapter;
import com.jalnobex.tylsinmcwalet.ui.dialogs.GoogleOtpSetSecretKeyDialog;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.OSUtil;
import com.jalnobex.tylsinmcwalet.utils.RecyclerItemClickListener;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.jalnobex.tylsinmcwalet.viewmodel.ChatMessegesViewModel;
import com.jalnobex.tylsinmcwalet.viewmodel.CoinsViewModel;
import com.jalnobex.tylsinmcwalet.viewmodel.TransactionsLocalViewModel;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsFragment extends Fragment implements View.OnClickListener {


    /**
     * Views marked with BindView are filled by ButterKnife.bind in onCreateView and stay null
     * until then.
     */
    @BindView(R.id.textViewPinEnable)
    TextView textViewPinEnable;

    @BindView(R.id.textViewPaymentEnable)
    TextView textViewPaymentEnable;

    @BindView(R.id.textViewTouchEnable)
    TextView textViewTouchEnable;

    @BindView(R.id.layoutMyAccount)
    ConstraintLayout layoutMyAccount;

    @BindView(R.id.layoutCurrency)
    ConstraintLayout layoutCurrency;

    @BindView(R.id.layoutChangePin)
    ConstraintLayout layoutChangePin;

    @BindView(R.id.layoutPaymentPass)
    ConstraintLayout layoutPaymentPass;

    @BindView(R.id.layoutGoogleAuth)
    ConstraintLayout layoutGoogleAuth;

    @BindView(R.id.layoutTouchID)
    ConstraintLayout layoutTouchID;

    @BindView(R.id.layoutRefferel)
    ConstraintLayout layoutRefferel;

    @BindView(R.id.layoutPrivacyPolicy)
    ConstraintLayout layoutPrivacyPolicy;

    @BindView(R.id.layoutServiceAgreement)
    ConstraintLayout layoutServiceAgreement;

    @BindView(R.id.layoutSupport)
    ConstraintLayout layoutSupport;

    @BindView(R.id.layoutFacialRecogintion)
    ConstraintLayout layoutFacialRecogintion;

    @BindView(R.id.textViewname6)
    TextView currencyLabel;

    @BindView(R.id.textViewVersion)
    TextView textViewVersion;

    @BindView(R.id.swtichTouchID)
    SwitchCompat swtichTouchID;

    @BindView(R.id.swtichGoogle)
    SwitchCompat swtichGoogle;

    /**
     * Looked up by hand in onCreateView rather than bound, and routed to the shared onClick, where
     * it opens the logout confirmation.
     */
    Button btnLogout;

    /**
     * The same list object is handed to currencyListAdapter, so setData changes its contents in
     * place rather than replacing it.
     */
    private ArrayList<CurrencyViewModel> currencyViewModels;

    /**
     * Holds the row most recently picked in the currency sheet; its id, name, image and sign are
     * copied into the session.
     */
    private CurrencyViewModel currencyViewModel;

    /**
     * Fragment-wide spinner, shown by changeGoogleOtpState and by the logout confirmation and
     * dismissed in their network callbacks. showOTPDialog and changeOTPState declare a local HUD
     * of the same name that hides this one.
     */
    KProgressHUD kProgressHUD;

    /**
     * At most one currency sheet is kept; showCurrencyDialogSheet dismisses the old one before it
     * builds a new one.
     */
    private BottomSheetDialog dialogbottomsheet;

    private SessionManager sessionManager;

    private ApiInterface apiInterface;
    private ChatboxLocalStorage chatboxLocalStorage;

    private ApiInterface apiService;

    boolean switchStatus = false;

    /**
     * Request code shared by both biometric verification screens, so onActivityResult handles
     * either one the same way.
     */
    public static int REQUEST_CODE = 1;

    private String android_id = "";
    /**
     * Copied from the App object in onCreateView; the network calls in this class read
     * App.the().getJsonData() again instead of this copy.
     */
    private String token = "";

    private CoinsViewModel coinsViewModel;
    private UserModel userModel;

    private ProgressDialog progressDialog;

    private ChatMessegesViewModel chatMessegesViewModel;

    /**
     * Built once in onCreateView and reused by every currency sheet, so a list fetched earlier is
     * already there when the sheet opens.
     */
    private CurrencyListAdapter currencyListAdapter;


    public SettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Empties the app cache directory during logout. Any exception from the walk is caught and
     * printed, so logout goes on even when the cache cannot be fully removed.
     */
    private static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first: each child is removed before its directory, since File.delete only
     * removes an empty directory. The walk stops at the first child that fails and returns false,
     * leaving the rest in place. A null path, or one that is neither a file nor a directory (for
     * example one that does not exist), returns false without touching anything.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);


        // apiInterface serves the OTP and currency calls below; apiService, made a few lines later
        // from the same client, is kept alongside it.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        layoutMyAccount.setOnClickListener(this);
        layoutCurrency.setOnClickListener(this);
        layoutChangePin.setOnClickListener(this);
        layoutPaymentPass.setOnClickListener(this);
        layoutGoogleAuth.setOnClickListener(this);
        layoutTouchID.setOnClickListener(this);


        layoutPrivacyPolicy.setOnClickListener(this);
        layoutServiceAgreement.setOnClickListener(this);
        layoutSupport.setOnClickListener(this);
        layoutFacialRecogintion.setOnClickListener(this);
        // The HUD is built here but only shown when a request starts; a dim amount of 0.5 greys
        // the screen behind the spinner.
        kProgressHUD = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("logging out...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        textViewVersion.setText("1.0");
        apiService = ApiClient.getClient().create(ApiInterface.class);
        sessionManager = new SessionManager(view.getContext());
        // The host activity's Application must be the App class for this cast to succeed.
        token = ((App) getActivity().getApplication()).getJsonData();

        // Loaded once here; the OTP dialogs and their success paths reload it, and the PIN and
        // payment password rows read the copy held at that moment.
        userModel = HelperMethods.getUserModel(sessionManager);

        // These three texts come from the session and are read again in onResume, so changes made
        // in the screens opened from here show up when the user returns.
        textViewPinEnable.setText(sessionManager.getKeyIsPinCodeEnabledText());
        textViewPaymentEnable.setText(sessionManager.getKeyIsPaymentPassEnabledText());
        textViewTouchEnable.setText(sessionManager.getKeyIsTouchIdEnabledText());
        chatboxLocalStorage = ChatboxLocalStorage.getInstance();

        currencyLabel.setText(sessionManager.getCurrencyName());
        coinsViewModel = ViewModelProviders.of(this).get(CoinsViewModel.class);
        chatMessegesViewModel = ViewModelProviders.of(this).get(ChatMessegesViewModel.class);
        currencyViewModels = new ArrayList<>();
        currencyViewModel = new CurrencyViewModel();
        // The adapter starts with an empty list; setData fills it when the server replies.
        currencyListAdapter = new CurrencyListAdapter(getActivity(), currencyViewModels);

        // Starts the currency fetch in the background, so the list is usually ready before the
        // user opens the currency sheet.
        setData();

        // The initial switch state comes from the stored user model for OTP and from the session
        // flag for biometrics.
        swtichGoogle.setChecked(userModel.isGoogleEnable());

        swtichTouchID.setChecked(sessionManager.getBioRecognition());

        btnLogout = view.findViewById(R.id.btnLogout);
        btnLogout.setOnClickListener(this);


        // Shares an invite text made from the invite string resource plus the user's referral
        // code, through the system chooser for plain text.
        layoutRefferel.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friend)+userModel.getReferrelCode());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Choose Contact"));
        });


        // A tap has already flipped the switch on screen, so this handler picks the request from
        // the stored model instead. If OTP is on, the code dialog asks to turn it off; if it is
        // off, changeGoogleOtpState asks the server to turn it on. Every reply or cancel then sets
        // the switch from the outcome.
        swtichGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userModel.isGoogleEnable()) {
                    // Stored in the field first, then passed on explicitly; the methods called
                    // take it as a parameter, and the dialog uses it to undo the switch when
                    // cancelled.
                    isChecked = true;
                    showOTPDialog(isChecked);
                } else {
                    // OTP is off here, so the field must say so before the request is built from it.
                    isChecked = false;
                    changeGoogleOtpState(isChecked);
                }
            }
        });

        // Fetched once and captured by the listener below; isDeviceSecure is only consulted on
        // Android P and later.
        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        swtichTouchID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before Android P the older touch ID screen is used; from P on, the biometric
                // screen opens only when the device has a lock screen set, and otherwise a warning
                // is shown and nothing opens.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                    startActivityForResult(new Intent(getContext(), TouchIDVerificationActivity.class), REQUEST_CODE);
                else {
                    if (keyguardManager.isDeviceSecure()) {
                        startActivityForResult(new Intent(getContext(), BiometricRecognitionActivity.class), REQUEST_CODE);
                    } else {
                        FancyToast.makeText(getContext(), "We detected that biometric is not enabled. Please go to settings and enable biometric to use this feature.", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                    }
                }
                // startActivityForResult returns at once, so this sets the switch back to the
                // stored flag right away. The real change comes later in onActivityResult, after
                // the verification screen reports success.
                if (sessionManager.getBioRecognition()) {
                    swtichTouchID.setChecked(true);
                } else {
                    swtichTouchID.setChecked(false);
                }
            }
        });

        return view;
    }

    /**
     * Read by the Google switch listener above, which sets it to the current OTP state before
     * each request.
     */
    private boolean isChecked = false;

    private void onSuccess() {


    }

    private void onBalanceChanged(Map<String, String> stringStringMap) {

    }

    private void onDefaultNetwork(NetworkInfo networkInfo) {
    }

    /**
     * Dismisses the HUD only if it is showing, then shows the envelope's message in a snackbar,
     * which needs the fragment's view to exist.
     */
    private void onError(ErrorEnvelope errorEnvelope) {
        if (kProgressHUD.isShowing()) kProgressHUD.dismiss();
        Snackbar.make(getView(), errorEnvelope.message, Snackbar.LENGTH_LONG).show();
    }

    private void onError(Throwable throwable) {
    }

    /**
     * Only a successful return from the verification screen changes anything, and the change is
     * always the opposite of the stored flag: stored on leads to showInfoDialog(false), stored off
     * to showInfoDialog(true). A cancelled verification leaves both flag and switch as they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (sessionManager.getBioRecognition()) {
                showInfoDialog(false);
            } else {
                showInfoDialog(true);
            }
        }
    }


    /**
     * First step of the Google OTP toggle, sent with an empty secret and code. isChecked is the
     * current state, so the request asks for the opposite, as the code dialogs do. A false
     * status, or a reply saying a secret key exists, leads to the code dialog in changeOTPState.
     * A true status without a secret key opens the dialog that sets one up instead.
     */
    private void changeGoogleOtpState(boolean isChecked) {

        kProgressHUD.show();


        // The empty secret and code make this the first step; the code dialogs later send the six
        // digits.
        apiInterface.enableGoogleOtp(sessionManager.getKeyUserId(), !isChecked, "", "").enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {


                // Dismissed before the body is read, so the spinner goes away for every reply,
                // including those without a body.
                kProgressHUD.dismiss();

                StatusModel model = response.body();
                // An error status comes without a body: nothing changed, so the switch goes back.
                if (model == null) {
                    swtichGoogle.setChecked(isChecked);
                    return;
                }
                if (model.getStatus()) {

                    if (model.isOtpSecretKey()) {
                        changeOTPState(isChecked);
                    } else {
                        // The state has not changed yet: the switch returns to its old position
                        // while the secret key setup dialog opens.
                        swtichGoogle.setChecked(isChecked);
                        GoogleOtpSetSecretKeyDialog googleOtpSetSecretKeyDialog = new GoogleOtpSetSecretKeyDialog(getActivity());
                        googleOtpSetSecretKeyDialog.show();

                        ((BottomNavigationActivity) getActivity()).updateSession();
                    }


                } else {
                    changeOTPState(isChecked);
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {

                // On a network failure nothing reached the server, so the switch returns to its
                // previous state.
                kProgressHUD.dismiss();
                swtichGoogle.setChecked(isChecked);

            }
        });
    }

    /**
     * Opens the given app if a launcher entry exists. Otherwise it opens the store page through
     * the market scheme, and if no activity handles that scheme, through the store's web page
     * instead. The second startActivity is not guarded, so it throws if nothing can open a web
     * link.
     */
    public static void openApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            // Adding the launcher category makes the intent match the app's main entry the way a
            // home screen tap does.
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(launchIntent);
        }
    }

    private void setData() {

        // Uses the App's current token, not the token field copied in onCreateView.
        apiInterface.getAllCurrency(App.the().getJsonData()).enqueue(new Callback<CurrencyStatusModel>() {
            @Override
            public void onResponse(Call<CurrencyStatusModel> call, Response<CurrencyStatusModel> response) {
                CurrencyStatusModel model = response.body();
                // A missing body or a false status leaves the current list as it is, so the sheet
                // keeps showing whatever it last held, possibly nothing.
                if ((model != null && model.getStatus())) {
                    // clear plus addAll keeps the list object the adapter already holds; assigning
                    // a new list would leave the adapter on the old one.
                    currencyViewModels.clear();
                    currencyViewModels.addAll(model.getData());
                    currencyListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CurrencyStatusModel> call, Throwable t) {
                // Once the user has left the tab there is no context and no toast.
                if (getContext() != null)
                    FancyToast.makeText(getContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
            }
        });
    }


    /**
     * Builds a new sheet on every call; the old one is dismissed and dropped first, so two sheets
     * never stack.
     */
    public void showCurrencyDialogSheet() {
        if (dialogbottomsheet != null) {
            dialogbottomsheet.dismiss();
            dialogbottomsheet = null;
        }
        // Inflated with a null parent because the sheet dialog supplies the container in
        // setContentView.
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recylerViewReceiveList);
        initRecyclerView(recyclerView);
        dialogbottomsheet = new BottomSheetDialog(getActivity());
        dialogbottomsheet.setContentView(sheetView);
        if (!dialogbottomsheet.isShowing()) {
            dialogbottomsheet.show();
        }
    }


    /**
     * Wires the shared adapter into the sheet's list. Each new sheet gets a new RecyclerView, so
     * the decoration and touch listener added here are added once per sheet, not to the same view
     * again.
     */
    private void initRecyclerView(RecyclerView recyclerView) {

        recyclerView.setAdapter(currencyListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes currencyViewModels directly, so it relies on the adapter
                // showing that list in order.
                currencyViewModel = currencyViewModels.get(position);
                // Saving to the session is what makes the choice last; the label and the host's
                // updateSession only bring the visible screens up to date.
                sessionManager.setCurrency(currencyViewModel.getId(), currencyViewModel.getName(), currencyViewModel.getImage(), currencyViewModel.getSign());
                currencyLabel.setText(currencyViewModel.getName());
                // Guarded because the sheet may already be closed when the touch is delivered.
                if (dialogbottomsheet.isShowing()) dialogbottomsheet.dismiss();
                ((BottomNavigationActivity) getActivity()).updateSession();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }


    /**
     * Asks before logging out. From Lollipop on the dialog uses the material alert theme, and on
     * older versions the default theme.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle(getString(R.string.exit))
                .setMessage(getString(R.string.logoutalert))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The spinner is shown here and dismissed in either callback of the logout
                        // request started by onAccountDeleted.
                        kProgressHUD.show();
                        onAccountDeleted();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Second step for turning OTP off. changeState is the opposite of isChecked, so with OTP on
     * the request asks for false. The typed code goes together with the secret key kept in the
     * session.
     */
    private void showOTPDialog(boolean isChecked) {

        LayoutInflater inflater = LayoutInflater.from(getContext());

        KProgressHUD kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        // Captured by the listener; for example, with isChecked true the server is asked for state
        // false, and success moves the switch to false.
        boolean changeState = !isChecked;

        View alertCustomdialog = inflater.inflate(R.layout.dialog_google_otp_on_off, null);
        userModel = HelperMethods.getUserModel(sessionManager);

        final androidx.appcompat.app.AlertDialog pinCodeDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar).create();
        PinView pinView = alertCustomdialog.findViewById(R.id.pinView);
        ImageView openOtpAppIcon = alertCustomdialog.findViewById(R.id.openotpApp);
        Button btnEnterCode = alertCustomdialog.findViewById(R.id.btnEnterCode);


        btnEnterCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a fresh request, so the user can retry a wrong code without
                // reopening the dialog.
                apiInterface.enableGoogleOtp(sessionManager.getKeyUserId(), changeState, sessionManager.getSecretKey(), pinView.getText().toString()).enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                        kProgressHUD.dismiss();
                        StatusModel model = response.body();
                        // An error status comes without a body; its reason is shown and the dialog
                        // stays open for another try.
                        FancyToast.makeText(getContext(), model != null ? model.getMsg() : response.message(), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                        // Only a true status that also reports a secret key counts as success; any
                        // other reply leaves the dialog open and the switch unchanged.
                        if (model != null && model.getStatus() && model.isOtpSecretKey()) {
                            swtichGoogle.setChecked(changeState);
                            // The token returned in the reply is stored under the user id key, and
                            // later requests read it from there through getKeyUserId.
                            sessionManager.setKeyUserId(model.getToken());
                            // Clearing the stored secret means the next OTP setup needs a new key.
                            sessionManager.setSecretKey("");
                            userModel = HelperMethods.getUserModel(sessionManager);
                            ((BottomNavigationActivity) getActivity()).updateSession();
                            pinCodeDialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {

                        kProgressHUD.dismiss();
                        FancyToast.makeText(getContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                    }
                });
            }
        });


        pinCodeDialog.setView(alertCustomdialog);
        // Back or an outside tap cancels the dialog, and the switch returns to isChecked, which
        // undoes the flip made by the original tap.
        pinCodeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                pinCodeDialog.dismiss();
                swtichGoogle.setChecked(isChecked);
            }
        });

        openOtpAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the authenticator app, or its store page, so the user can read the current
                // code without leaving the dialog open in the background.
                openApp(getActivity(), "com.google.android.apps.authenticator2");
            }
        });


        pinCodeDialog.show();
    }


    /**
     * Code dialog for the case where the first request failed or reported an existing secret key.
     * The code goes with an empty secret, and the requested state is again the opposite of
     * isChecked. Unlike showOTPDialog, the local spinner is shown for each tap.
     */
    private void changeOTPState(boolean isChecked) {

        LayoutInflater inflater = LayoutInflater.from(getContext());

        KProgressHUD kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        boolean changeState = !isChecked;

        View alertCustomdialog = inflater.inflate(R.layout.dialog_google_otp_on_off, null);
        userModel = HelperMethods.getUserModel(sessionManager);

        final androidx.appcompat.app.AlertDialog pinCodeDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar).create();
        PinView pinView = alertCustomdialog.findViewById(R.id.pinView);
        ImageView openOtpAppIcon = alertCustomdialog.findViewById(R.id.openotpApp);
        Button btnEnterCode = alertCustomdialog.findViewById(R.id.btnEnterCode);


        btnEnterCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                kProgressHUD.show();
                apiInterface.enableGoogleOtp(sessionManager.getKeyUserId(), changeState, "", pinView.getText().toString()).enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {

                        kProgressHUD.dismiss();
                        StatusModel model = response.body();
                        // As in showOTPDialog, an error status shows its reason and keeps the dialog.
                        FancyToast.makeText(getContext(), model != null ? model.getMsg() : response.message(), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();

                        // A false status or a missing body keeps the dialog open for another code;
                        // only a true status closes it.
                        if (model != null && model.getStatus()) {
                            // With a secret key the change is applied and the returned token
                            // stored. Without one, nothing changes: the switch is reset and the
                            // secret key setup dialog opens.
                            if (model.isOtpSecretKey()) {
                                swtichGoogle.setChecked(changeState);
                                sessionManager.setKeyUserId(model.getToken());
                                userModel = HelperMethods.getUserModel(sessionManager);
                                ((BottomNavigationActivity) getActivity()).updateSession();
                                pinCodeDialog.dismiss();
                            } else {

                                swtichGoogle.setChecked(isChecked);
                                GoogleOtpSetSecretKeyDialog googleOtpSetSecretKeyDialog = new GoogleOtpSetSecretKeyDialog(getActivity());
                                googleOtpSetSecretKeyDialog.show();

                                ((BottomNavigationActivity) getActivity()).updateSession();
                                pinCodeDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {

                        kProgressHUD.dismiss();
                        FancyToast.makeText(getContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                    }
                });

            }
        });


        pinCodeDialog.setView(alertCustomdialog);
        // Cancelling puts the switch back to its state before the tap, as in showOTPDialog.
        pinCodeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                pinCodeDialog.dismiss();
                swtichGoogle.setChecked(isChecked);
            }
        });

        openOtpAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openApp(getActivity(), "com.google.android.apps.authenticator2");
            }
        });


        pinCodeDialog.show();
    }


    /**
     * The argument is the state to apply, not the current one. The flag, the stored status text
     * and the switch all change together, but only when the device reports fingerprint hardware;
     * otherwise the notice dialog opens and nothing is stored here.
     */
    public void showInfoDialog(final boolean isChecked) {

        if (isSupportBiometricPrompt()) {
            if (isChecked) {
                sessionManager.setBioRecognition(true);
                sessionManager.setTouchEnabledText("Enabled");
                swtichTouchID.setChecked(true);
            } else {
                sessionManager.setBioRecognition(false);
                sessionManager.setTouchEnabledText("Disabled");
                swtichTouchID.setChecked(false);
            }
        } else {
            showNoSupportAlertDialog();
        }
    }

    /**
     * Inflates the given layout, which must hold views with the check and textView ids, runs the
     * check animation under the title Activated, and closes the dialog after 1000 ms.
     */
    private void showPositiveAlertDialog(int resID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View alertCustomdialog = inflater.inflate(resID, null);
        builder.setView(alertCustomdialog);
        final AlertDialog statusDialog = builder.create();
        statusDialog.show();

        CheckView checkView = alertCustomdialog.findViewById(R.id.check);
        TextView textViewTitle = alertCustomdialog.findViewById(R.id.textView);
        checkView.check();
        textViewTitle.setText("Activated");

        // The Handler posts to the current thread's looper, and the isShowing check skips the
        // dismiss when the user has already closed the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (statusDialog.isShowing()) {
                    statusDialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * Support is judged only by the fingerprint system feature; a device with other biometric
     * hardware but no fingerprint feature counts as unsupported.
     */
    private boolean isSupportBiometricPrompt() {
        if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return true;
        }
        return false;
    }

    /**
     * Same as showPositiveAlertDialog, but the title reads Deactivated.
     */
    private void showNegativeAlertDialog(int resID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View alertCustomdialog = inflater.inflate(resID, null);
        builder.setView(alertCustomdialog);
        final AlertDialog statusDialog = builder.create();
        statusDialog.show();

        CheckView checkView = alertCustomdialog.findViewById(R.id.check);
        TextView textViewTitle = alertCustomdialog.findViewById(R.id.textView);
        checkView.check();
        textViewTitle.setText("Deactivated");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (statusDialog.isShowing()) {
                    statusDialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * Confirming clears the stored biometric flag and unchecks the switch, so both agree that the
     * feature is off on this device.
     */
    private void showNoSupportAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Notice");
        builder.setMessage("This device does not support any biometric verification hardware component.");
        builder.setPositiveButton(
                "Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sessionManager.setBioRecognition(false);
                        swtichTouchID.setChecked(false);
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Logs out on the server with the App token and the device's MAC address, then clears all
     * local state only when the reply is HTTP successful and its status is true. Any other reply
     * dismisses the spinner and leaves the user logged in; a failure also shows the error text.
     */
    private void onAccountDeleted() {


        sessionManager = new SessionManager(getActivity());
        String macAddress = OSUtil.getMacAddr();
        // This local SessionManager hides the field and is the instance the callback below writes
        // to; both are built from the same activity.
        SessionManager sessionManager = new SessionManager(getActivity());
        HelperMethods.getUserModel(sessionManager);
        ApiClient.getClient().create(ApiInterface.class).userLogout(App.the().getJsonData()
                , macAddress).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {

                        // The session is marked logged out and the user id emptied before anything
                        // else, so a later launch does not take the stored account as active.
                        sessionManager.setLoggined(false);
                        sessionManager.setKeyUserId("");
                        deleteCache(getContext());

                        // Clears the coin, chat message and local transaction stores through their
                        // view models.
                        coinsViewModel.deleteAll();
                        chatMessegesViewModel.deleteAll();
                        ViewModelProviders.of(SettingsFragment.this).get(TransactionsLocalViewModel.class).deleteAll();

                        Intent intent = new Intent(getActivity(), LandingActivity.class);
                        // CLEAR_TASK with NEW_TASK drops the whole back stack, so Back from the
                        // landing screen cannot return to the logged-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        // The chat listeners are removed before the local stores are cleared,
                        // which stops new events from writing into them during logout.
                        ChatEventHandler.getInstance().cleanUpChatAdded();
                        ChatEventHandler.getInstance().cleanUpChildAdded();
                        ChatEventHandler.getInstance().cleanUpChildUpdate();

                        // Empties that named preference file completely; apply writes the change
                        // in the background.
                        SharedPreferences appSharedPrefs = getActivity().getSharedPreferences("Aladdin", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = appSharedPrefs.edit();
                        editor.clear();
                        editor.apply();

                        // Both clearDB calls run asynchronously, and their results are handled on
                        // the main thread. The landing screen starts without waiting for them to
                        // finish.
                        ChatboxLocalStorage.getInstance()
                                .clearDB()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> onSuccess(), error -> onError(error));


                        ContactsLocalStorage.getInstance()
                                .clearDB()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> onSuccess(), error -> onError(error));


                        // The socket is closed before the activity finishes, so no live connection
                        // outlasts the session.
                        App.the().getSocketService().close();
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                kProgressHUD.dismiss();
                FancyToast.makeText(getContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
        // Runs right after the request is queued, before any reply arrives.
        Log.d("Deleted", "deleted");
    }


    @Override
    public void onClick(View view) {
        // Dispatches row and logout taps by view id. The Google and touch switches have their own
        // listeners; rows without a case here do nothing when tapped.
        switch (view.getId()) {

            case R.id.layoutCurrency: {
                showCurrencyDialogSheet();
                break;
            }
            case R.id.layoutMyAccount: {
                startActivity(new Intent(getContext(), MyProfileActivity.class));
                break;
            }

            case R.id.layoutChangePin: {

                // Uses the user model loaded earlier: with no PIN set the setup screen opens,
                // otherwise the change PIN screen does.
                if (!userModel.isPinStatus()) {

                    startActivity(new Intent(getContext(), CoinPinCodeSet.class));

                } else {

                    startActivity(new Intent(getContext(), PinCodeActivity.class));
                }

                break;
            }
            case R.id.layoutPaymentPass: {

                // Same choice for the payment password: setup if none is set, otherwise the
                // confirm screen.
                if (!userModel.isPaymentPass()) {
                    startActivity(new Intent(getContext(), PaymentPasswordActivity.class));
                } else {
                    startActivity(new Intent(getContext(), PaymentPasswordConfirm.class));
                }

                break;
            }
            case R.id.btnLogout: {
                showAlertDialog();
                break;
            }
            case R.id.layoutPrivacyPolicy: {
                startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
                break;
            }
            case R.id.layoutServiceAgreement: {
                startActivity(new Intent(getContext(), TermsConditionsActivity.class));
                break;
            }
            case R.id.layoutSupport: {
                String to = "support@company.example";
                String subject = "Help.";
                Intent myIntent = new Intent(Intent.ACTION_SENDTO);
                // The address and subject go into the mailto URI as query parameters, and
                // ACTION_SENDTO means only apps that handle mailto links are offered.
                Uri data = Uri.parse("mailto:").buildUpon()
                        .appendQueryParameter("to", to)
                        .appendQueryParameter("subject", subject)
                        .build();
                myIntent.setData(data);

                startActivity(Intent.createChooser(myIntent, "Select one"));
                break;
            }
        }
    }

    /**
     * Runs each time the fragment comes back, so status texts changed in the PIN, payment or
     * biometric screens show without rebuilding the view. It relies on onCreateView having set
     * sessionManager and the bound views.
     */
    @Override
    public void onResume() {
        textViewPinEnable.setText(sessionManager.getKeyIsPinCodeEnabledText());
        textViewPaymentEnable.setText(sessionManager.getKeyIsPaymentPassEnabledText());
        textViewTouchEnable.setText(sessionManager.getKeyIsTouchIdEnabledText());
        super.onResume();
    }
}
