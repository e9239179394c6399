/*
 * Shows one coin's wallet screen, with a header giving the coin's holdings and price, a line chart
 * of its price history and a list of its transactions. onCreate reads the coin and the coin list
 * from the intent, decodes the user from the app's stored token and binds the views. It then
 * starts the graph request, whose result onGraphData turns into chart points through setData.
 * setTranscationData fetches transactions over the network from onCreate and again on each
 * onResume; each successful reply replaces the shared list the adapter shows and is also written
 * to the local view model, which fetchDbTransactions reads back when no network is active.
 * onDestroy stops the pending Rx and Retrofit work before the views are unbound.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.GraphData.GraphModel;
import com.jalnobex.tylsinmcwalet.data.models.TranscationDetailLocalModel;
import com.jalnobex.tylsinmcwalet.data.models.TranscationDetailModel;
import com.jalnobex.tylsinmcwalet.data.models.TranscationModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.ui.adapter.TranscationsDetailAdapter;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.RecyclerItemClickListener;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.jalnobex.tylsinmcwalet.viewmodel.TransactionsLocalViewModel;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TranscationActivity extends AppCompatActivity implements OnChartGestureListener, OnChartValueSelectedListener, View.OnClickListener {


    @BindView(R.id.recyclerViewTranscations)
    RecyclerView recyclerViewTranscations;
    @BindView(R.id.prograssBar)
    SmoothProgressBar mProgressBar;
    @BindView(R.id.chart1)
    LineChart mChart;
    /**
     * The coin this screen shows, read from the CoinDetails extra; onCreate dereferences it
     * straight away, so the extra must be present.
     */
    private CoinDashBoardModel coinDashBoardModel;
    /**
     * Parsed from the token payload in setUserModel; it stays null if decoding or parsing throws,
     * and setTranscationData reads its id.
     */
    private UserModel userModel;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnToken)
    ImageButton btnToken;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewCoincompare)
    TextView textViewCoincompare;
    @BindView(R.id.textViewPercentage)
    TextView textViewPercentage;
    @BindView(R.id.containerNoTranscations)
    ConstraintLayout containerNoTranscations;
    @BindView(R.id.buttonContainer)
    ConstraintLayout buttonContainer;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.btnReceive)
    Button btnReceive;
    private TranscationsDetailAdapter transcationsDetailAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never reassigned,
     * so the adapter keeps the same instance, and each change must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<TranscationDetailModel> transcationsDetailsArrayList;
    private Unbinder unbinder;
    private ConnectableObservable<TranscationModel> detailModelConnectableObservable;
    /**
     * Retrofit service created in onCreate; both the transaction and the graph requests go through
     * it.
     */
    private ApiInterface apiService;
    /**
     * Full coin list from the coinsModel extra, forwarded as is to SendActivity.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    /**
     * Replayed, so later subscribers get the cached GraphModel. No request is sent until connect()
     * in getGraphData, which onCreate calls.
     */
    private ConnectableObservable<GraphModel> graphModelConnectableObservable;
    /**
     * Collects the graph subscription so onDestroy can dispose it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Raw token string taken from App; it is decoded into userModel and also passed as an argument
     * to both API requests.
     */
    private String jsonData;
    /**
     * Supplies the currency sign for the header texts and the currency id for the graph request.
     */
    private SessionManager sessionManager;
    private TransactionsLocalViewModel transactionsLocalViewModel;
    private TranscationDetailLocalModel transcationDetailLocalModel;
    /**
     * Rebound by fetchDbTransactions to each list the local view model delivers.
     */
    private List<TranscationDetailLocalModel> transcationDetailLocalModelArrayList;
    /**
     * The transaction request in flight, cancelled when a newer one replaces it and in onDestroy.
     */
    private Call<TranscationModel> transcationCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transcation);
        sessionManager = new SessionManager(this);
        unbinder = ButterKnife.bind(this);
        // Both extras are cast to their types; an extra of another type would fail here with
        // ClassCastException.
        coinDashBoardModel = (CoinDashBoardModel) getIntent().getSerializableExtra("CoinDetails");
        coinDashBoardModels = (ArrayList<CoinDashBoardModel>) getIntent().getSerializableExtra("coinsModel");
        transactionsLocalViewModel = ViewModelProviders.of(this).get(TransactionsLocalViewModel.class);
        // setUserModel, apiService and the list and adapter must all exist before initComponents,
        // whose first step, setTranscationData, reads userModel, jsonData, apiService and the
        // shared list.
        setUserModel();
        apiService = ApiClient.getClient().create(ApiInterface.class);
        transcationDetailLocalModelArrayList = new ArrayList<>();
        transcationsDetailsArrayList = new ArrayList<>();
        transcationsDetailAdapter = new TranscationsDetailAdapter(this, transcationsDetailsArrayList, coinDashBoardModel);
        initComponents();
        initCurveChart1();
        // replay() caches the emitted GraphModel, and getGraphData subscribes before calling
        // connect(), so the single result is delivered to that subscriber.
        graphModelConnectableObservable = getGraphDataObserver().replay();
        getGraphData();
    }

    private void fetchDbTransactions() {

        // LiveData observer tied to this activity's lifecycle; it fires with the stored rows and
        // again after each change, such as the inserts made in setTranscationData. Each call
        // rebuilds the shared list from scratch, copying all eleven fields of every row one to
        // one.
        transactionsLocalViewModel.getAllTransactions().observe(this, transcationDetailLocalModels -> {
            transcationDetailLocalModelArrayList = transcationDetailLocalModels;
            // Cleared rather than replaced so the adapter's reference to the list stays valid.
            transcationsDetailsArrayList.clear();
            for (TranscationDetailLocalModel transcationDetailLocalModel : transcationDetailLocalModelArrayList) {
                transcationsDetailsArrayList.add(new TranscationDetailModel(transcationDetailLocalModel.getTxId(),
                        transcationDetailLocalModel.getFee(),
                        transcationDetailLocalModel.getAmount(),
                        transcationDetailLocalModel.getSendedTo(),
                        transcationDetailLocalModel.getTransactionType(),
                        transcationDetailLocalModel.getTimestamp(),
                        transcationDetailLocalModel.getConfirmations(),
                        transcationDetailLocalModel.getCreatedAt(),
                        transcationDetailLocalModel.getUpdatedAt(),
                        transcationDetailLocalModel.getUserId(),
                        transcationDetailLocalModel.getAccountId()));
            }
            transcationsDetailAdapter.notifyDataSetChanged();
        });
    }

    private void onWallets(Wallet[] wallets) {
        // An empty array hides the token button; a non-empty one leaves its visibility unchanged.
        if (wallets.length <= 0) {
            btnToken.setVisibility(View.GONE);
        }
    }

    private void getGraphData() {
        // The subscription goes into disposable so onDestroy can stop delivery; connect() then
        // sends the one request, and any error is shown as a toast by showError.
        disposable.add(graphModelConnectableObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGraphData,
                        this::showError
                )
        );
        graphModelConnectableObservable.connect();
    }

    private void onGraphData(GraphModel graphModel) {
        // Both arrays are sized from the Y list, so the X list needs at least as many items. Each
        // Y value goes through its string form, for example 1234.5 becomes "1234.5" and then
        // 1234.5f.
        int dataSize = graphModel.getData().getYAxis().size();
        int xValues[] = new int[dataSize];
        float yValues[] = new float[dataSize];
        for (int i = 0; i < dataSize; i++) {
            xValues[i] = (int) graphModel.getData().getXAxis().get(i);
            yValues[i] = Float.valueOf(String.valueOf(graphModel.getData().getYAxis().get(i)));
        }
        // An empty Y list gives zero-length arrays and leaves the chart untouched.
        if (xValues.length > 0 && yValues.length > 0) {
            setData(xValues, yValues, graphModel);
        }
    }

    @SuppressLint("WrongConstant")
    private void initComponents() {
        // Only starts the transaction request; its callback arrives later on the main thread,
        // after this method and onCreate have finished.
        setTranscationData();
        recyclerViewTranscations.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewTranscations.setAdapter(transcationsDetailAdapter);
        textViewTitle.setText(coinDashBoardModel.getSymbol().toUpperCase() + " Wallet");
        // Shows the held amount and its value in the session currency, each to four places; for
        // symbol btc, amount 2.5, price 100 and sign $, it reads "BTC 2.5000 ~ $ 250.0000".
        // String.format uses the default locale, so the decimal separator may be a comma.
        textViewCoincompare.setText(coinDashBoardModel.getSymbol().toUpperCase() + " " + String.format("%.4f", coinDashBoardModel.getAmount()) + " ~ " + sessionManager.getCurrencySign() + " " + String.format("%.4f", (coinDashBoardModel.getAmount() * coinDashBoardModel.getPrice())));
        textViewPercentage.setText(sessionManager.getCurrencySign() + " " + String.format("%.4f", coinDashBoardModel.getPrice()) + " Today");
        // The empty state starts visible and is hidden only when a reply carries at least one
        // transaction.
        containerNoTranscations.setVisibility(View.VISIBLE);

        // This activity takes the chart's gesture and selection callbacks; apart from clearing the
        // highlight when a gesture ends, they only log.
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);

        mChart.setTouchEnabled(true);

        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        // Only the right axis is shown; setData binds the data set to it and raises its maximum.
        mChart.getAxisLeft().setEnabled(false);

        mChart.getAxisRight().setGridColor(Color.TRANSPARENT);
        mChart.getXAxis().setGridColor(Color.TRANSPARENT);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setGridColor(Color.TRANSPARENT);
        // The X labels start transparent and are turned white by setData once real data arrives.
        xAxis.setTextColor(Color.TRANSPARENT);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        mChart.getAxisRight().setEnabled(true);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.removeAllLimitLines();
        rightAxis.setTextColor(getResources().getColor(R.color.black));
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setDrawZeroLine(false);
        // Animates the first draw along X over 2500 ms.
        mChart.animateX(2500);
        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.DEFAULT);
        setRecyclerViewClickListners();
        addData();
        btnReceive.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnToken.setOnClickListener(this);

    }

    private void setUserModel() {
        // Any exception from decoding or parsing is printed and swallowed, leaving userModel as it
        // was, which is null on the first call.
        try {
            jsonData = ((App) getApplication()).getJsonData();
            String payload = JWTUtils.decoded(jsonData);
            userModel = new Gson().fromJson(payload, UserModel.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports an active network; reachability is not tested.
        return cm.getActiveNetworkInfo() != null;
    }


    private void setRecyclerViewClickListners() {
        // Taps and long presses on list items are received but do nothing.
        recyclerViewTranscations.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewTranscations, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    private void addData() {

        // Redraws the list from what it holds now, which in onCreate is still empty because the
        // request has not replied yet.
        transcationsDetailAdapter.notifyDataSetChanged();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Rx subscriptions and cancels the transaction request before unbinding. Unbinding
        // nulls the bound view fields those callbacks would use.
        disposable.dispose();
        if (transcationCall != null) transcationCall.cancel();
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity itself and consumes the key, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initCurveChart1() {
        String[] months = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        String[] xValues = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        int[] yValues2 = new int[]{400, 600, 650, 600, 400, 800, 900, 850, 650, 700, 500, 400};
        int[] yValues = new int[]{500, 700, 750, 700, 500, 900, 1000, 950, 750, 800, 600, 500};
        List<int[]> yValues1 = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int[] yValues3 = new int[]{300, 500, 550, 500, 300, 700, 800, 750, 550, 600, 400, 300};
        yValues1.add(yValues3);
        colors.add(R.color.black);

    }

    /**
     * Runs from onCreate and again from onResume, so a first start issues two requests; the second
     * cancels the first.
     */
    private void setTranscationData() {
        // With no active network, the list is filled from the rows stored locally by earlier
        // successful replies.
        if (isNetworkConnected()) {
            mProgressBar.progressiveStart();
            View currentFocus = getCurrentFocus();
            if (transcationCall != null) transcationCall.cancel();
            // userModel must be non-null here, which needs setUserModel to have succeeded;
            // jsonData goes along as the token argument.
            transcationCall = apiService.getTranscationList1(userModel.getId(), coinDashBoardModel.getSymbol(), jsonData);
            transcationCall.enqueue(new Callback<TranscationModel>() {
                @Override
                public void onResponse(Call<TranscationModel> call, Response<TranscationModel> response) {
                    if (response.isSuccessful()) {
                        TranscationModel transcationModel = response.body();
                        // A reply without a list leaves the list and empty state as they were, as
                        // a failure does.
                        if (transcationModel == null || transcationModel.getData() == null) {
                            return;
                        }
                        if (!(transcationModel.getData().size() > 0)) {
                            // An empty reply shows the empty state only while the window has
                            // focus; otherwise its visibility is left as it was.
                            if (hasWindowFocus()) {
                                containerNoTranscations.setVisibility(View.VISIBLE);
                            }
                        } else {
                            containerNoTranscations.setVisibility(View.GONE);
                        }
                        transcationsDetailsArrayList.clear();
                        transcationsDetailsArrayList.addAll(transcationModel.getData());
                        // Every transaction in the reply is also inserted into the local store,
                        // one insert per row, so fetchDbTransactions can show them later without a
                        // network. The transcationDetailLocalModel field is overwritten on each
                        // pass and ends up holding the last row.
                        for (int i = 0; i < transcationsDetailsArrayList.size(); i++) {
                            transcationDetailLocalModel = new TranscationDetailLocalModel(transcationsDetailsArrayList.get(i).getTxId()
                                    , transcationsDetailsArrayList.get(i).getFee()
                                    , transcationsDetailsArrayList.get(i).getAmount()
                                    , transcationsDetailsArrayList.get(i).getSendedTo()
                                    , transcationsDetailsArrayList.get(i).getTransactionType()
                                    , transcationsDetailsArrayList.get(i).getTimestamp()
                                    , transcationsDetailsArrayList.get(i).getConfirmations()
                                    , transcationsDetailsArrayList.get(i).getCreatedAt()
                                    , transcationsDetailsArrayList.get(i).getUpdatedAt()
                                    , transcationsDetailsArrayList.get(i).getUserId()
                                    , transcationsDetailsArrayList.get(i).getAccountId());
                            transactionsLocalViewModel.insert(transcationDetailLocalModel);
                        }
                        transcationsDetailAdapter.notifyDataSetChanged();
                    }

                }

                // Failures are ignored, including the one Retrofit reports when a newer request
                // cancels this call.
                @Override
                public void onFailure(Call<TranscationModel> call, Throwable t) {
                }
            });
            mProgressBar.progressiveStop();
        } else {
            fetchDbTransactions();
        }
    }


    private Observable<GraphModel> getGraphDataObserver() {
        // Each subscription to this Observable sends a new request; wrapping it with replay() in
        // onCreate is what limits it to one.
        return apiService.getGraphData(sessionManager.getCurrencyId(), jsonData, coinDashBoardModel.getSymbol()).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    private void showError(Throwable e) {
        // Shows the throwable's localized message in a long toast; that message can be null.
        FancyToast.makeText(getApplicationContext(), e.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.CONFUSING, true).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void setData(int[] xValues, float[] yValues, GraphModel graphModel) {

        // Builds one Entry per point, pairing xValues[i] with yValues[i], then updates the
        // existing first data set or, on the first call, creates a styled one.
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < xValues.length; i++) {
            values.add(new Entry(xValues[i], yValues[i]));
        }

        YAxis yAxis = mChart.getAxisRight();
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        if (yValues.length > 0) {
            // Adds headroom above the top value: the axis maximum is yMax plus the gap between
            // yMax and the second-to-last point. Y values 10, 30, 40 give yBef 30, a gap of 10 and
            // a maximum of 50; values 10, 40, 30 give yBef 40, a gap of 0 and a maximum of 40.
            Double yMax = Collections.max(graphModel.getData().getYAxis());
            // A single point has no second-to-last value, so it is compared with itself.
            double yBef = yValues[Math.max(yValues.length - 2, 0)];
            Double difY = yMax - yBef;
            Double newYAdds = yMax + difY;
            yAxis.setAxisMaximum(newYAdds.floatValue());
            Integer xMax = Collections.max(graphModel.getData().getXAxis());
            Integer xBef = xValues[Math.max(xValues.length - 2, 0)];
            Integer difX = xMax - xBef;
            // The X axis ends exactly at the largest X value.
            xAxis.setAxisMaximum(xMax);
        }
        // On later calls the existing data set is reused, so its styling stays and only its values
        // change; both notify calls make the data and then the chart recompute their ranges.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            // Bound to the right axis, the only one enabled and the one whose maximum is raised
            // above.
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);
            set1.setLineWidth(3f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setColor(Color.WHITE);
            set1.setFillColor(Color.WHITE);
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            // set data
            mChart.setData(data);
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);
        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mChart.highlightValues(null);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Selecting a point only logs it, along with the visible and full chart ranges.
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleX() + ", high: " + mChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " + mChart.getXChartMax() + ", ymin: " + mChart.getYChartMin() + ", ymax: " + mChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }


    @Override
    public void onClick(View v) {
        // Clicks on the token button reach this method but match no case, so they do nothing.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnReceive:
                Intent receiveIntent = new Intent(getApplicationContext(), QrActivity.class);
                // The receive screen gets only the current coin, under the ReceiveMarket key.
                receiveIntent.putExtra("ReceiveMarket", coinDashBoardModel);
                startActivity(receiveIntent);
                break;
            case R.id.btnSend:
                Intent sendIntent = new Intent(getApplicationContext(), SendActivity.class);
                sendIntent.putExtra("coinsModel", coinDashBoardModels);
                // coinSymbol is read from this activity's own intent as a CharSequence; if it is
                // absent or of another type, null is forwarded.
                sendIntent.putExtra("coinSymbol", getIntent().getCharSequenceExtra("coinSymbol"));
                // The current coin is passed under the key User.
                sendIntent.putExtra("User", coinDashBoardModel);
                startActivity(sendIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the foreground, for example after
        // returning from SendActivity.
        setTranscationData();
    }
}
