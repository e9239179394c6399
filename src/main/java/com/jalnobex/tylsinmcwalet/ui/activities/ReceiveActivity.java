/*
 * The adapter and its backing list are created in onCreate, the list is filled once from the
 * intent, and row taps come through a RecyclerItemClickListener added to the RecyclerView rather
 * than through the adapter. The adapter is built before initComponents so that setAdapter receives
 * it, and addData changes that same list before calling notifyDataSetChanged. The back button
 * finishes the activity through the shared onClick.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.ui.adapter.ReceiveListAdapter;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.RecyclerItemClickListener;

import java.util.ArrayList;

/**
 * Lists the coins passed in "coinsModel". Tapping a row opens QrActivity with that coin's receive
 * address.
 */
public class ReceiveActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.recylerViewReceiveList)
    RecyclerView recyclerViewMarket;
    @BindView(R.id.btnBack)
    ImageButton btnBack;

    private HelperMethods helperMethods;
    private ReceiveListAdapter receiveListAdapter;
    /**
     * Owned by this activity and shared with the adapter; it is only changed in place.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivelist);
        ButterKnife.bind(this);
        helperMethods=new HelperMethods(this);
        coinDashBoardModels = new ArrayList<>();
        receiveListAdapter = new ReceiveListAdapter(ReceiveActivity.this, coinDashBoardModels);
        initComponents();
        addData();
    }

    private void addData() {
        coinDashBoardModels.clear();
        // The extra must be present: addAll with a missing extra throws NullPointerException.
        coinDashBoardModels.addAll((ArrayList<CoinDashBoardModel>) getIntent().getSerializableExtra("coinsModel"));
        receiveListAdapter.notifyDataSetChanged();
    }

    private void initComponents() {
        initRecyclerView();
    }


    private void initRecyclerView() {
        recyclerViewMarket.setAdapter(receiveListAdapter);
        recyclerViewMarket.setLayoutManager(new LinearLayoutManager(ReceiveActivity.this));
        recyclerViewMarket.setItemAnimator(new DefaultItemAnimator());
        // A vertical divider separates the rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerViewMarket.addItemDecoration(itemDecoration);
        recyclerViewMarket.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewMarket, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter displays, so it selects the tapped
                // coin.
                CoinDashBoardModel coinDashBoard = coinDashBoardModels.get(position);
                Intent intent = new Intent(getApplicationContext(), QrActivity.class);
                // The chosen coin goes as "ReceiveMarket", the key QrActivity reads, and the whole
                // list is forwarded as "coinsModel".
                intent.putExtra("ReceiveMarket", coinDashBoard);
                intent.putExtra("coinsModel",coinDashBoardModels);
                startActivity(intent);
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        btnBack.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only the back button is routed here.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
