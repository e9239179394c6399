/*
 * Lists the coins held by the host activity; tapping a row opens QrActivity for that coin. The
 * adapter is built on the fragment's own list before the RecyclerView is set up. addData then
 * fills that list from BottomNavigationActivity, so the host must be that activity.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.QrActivity;
import com.jalnobex.tylsinmcwalet.ui.adapter.ReceiveListAdapter;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class ReceiveFragment extends Fragment {

    private RecyclerView recyclerViewReceiveList;
    /**
     * This is the same list object the adapter reads, so click positions index into it directly.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    private ReceiveListAdapter receiveListAdapter;
    private HelperMethods helperMethods;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_receivelist, container, false);

        // Kept in a field but not read elsewhere in this fragment.
        helperMethods = new HelperMethods(getActivity());

        coinDashBoardModels = new ArrayList<>();
        receiveListAdapter = new ReceiveListAdapter(getActivity(), coinDashBoardModels);
        initComponents(view);

        addData();

        return view;
    }


    /**
     * Copies the activity's entries into the fragment's list instead of sharing it. Clearing first
     * keeps a repeat call from duplicating rows.
     */
    private void addData(){
        coinDashBoardModels.clear();
        coinDashBoardModels.addAll(((BottomNavigationActivity)getActivity()).getCoinDashBoardModels());
        receiveListAdapter.notifyDataSetChanged();
    }


    private void initComponents(View view) {
        recyclerViewReceiveList = view.findViewById(R.id.recylerViewReceiveList);
        initRecyclerView();
    }


    private void initRecyclerView() {
        recyclerViewReceiveList.setAdapter(receiveListAdapter);
        recyclerViewReceiveList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewReceiveList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewReceiveList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        recyclerViewReceiveList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerViewReceiveList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped coin reaches QrActivity under the key ReceiveMarket. For this
                // putExtra call, CoinDashBoardModel must be Serializable or Parcelable.
                CoinDashBoardModel coinDashBoardModel = coinDashBoardModels.get(position);
                Intent intent = new Intent(getContext(), QrActivity.class);
                intent.putExtra("ReceiveMarket", coinDashBoardModel);
                startActivity(intent);
            }

            // Long presses do nothing.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

}
