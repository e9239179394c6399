/*
 * A RecyclerView adapter that shows one selectable card per CoinDetail, with its icon, name,
 * symbol and a tick or unselected mark. A tap flips the status flag on the CoinDetail object
 * itself and swaps the mark at once. The owner can therefore read the user's choices back from the
 * same list through getCoinDetails. Cards for items without a name are hidden, and two fixed
 * symbols ignore taps.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.dao.DashboardWalletsDao;
import com.jalnobex.tylsinmcwalet.data.models.CoinDetail;

import java.util.ArrayList;

public class  AddWalletListAdapter extends RecyclerView.Adapter<AddWalletListAdapter.CoinViewHolder> {

    /**
     * The adapter keeps the caller's list by reference, and taps change the items inside it.
     */
    ArrayList<CoinDetail>coinDetails;
    /**
     * This holds the most recently inflated row. Glide uses it only as the view for its load
     * lifecycle.
     */
    View inflatedView;
    Activity activity;
    DashboardWalletsDao dashboardWalletsDao;

    public AddWalletListAdapter(ArrayList<CoinDetail> coinDetails) {
        this.coinDetails = coinDetails;
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView= LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_addwallet,parent,false);
        return new CoinViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CoinDetail coindetail=coinDetails.get(position);
        // The icon is loaded for every row, including rows whose card is then hidden.
        Glide.with(inflatedView).load(coindetail.getImage()).into(holder.imageViewIcon);
        // An item with an empty name gets its card hidden, and no name, symbol or selection icon
        // is set for it; a recycled holder shows its card again for a named item.
        if (!TextUtils.isEmpty(coindetail.getName())){
            holder.cardV.setVisibility(View.VISIBLE);
            holder.textViewName.setText(coindetail.getName());
            holder.textViewSubName.setText(coindetail.getSymbol());
            if (coindetail.isStatus()){
                holder.imageViewSelection.setImageResource(R.drawable.ic_tick);
            }else holder.imageViewSelection.setImageResource(R.drawable.addunselect);
        }else holder.cardV.setVisibility(View.GONE);
        // these two coins cannot be toggled; a recycled holder drops the listener of its last row
        if (coindetail.getSymbol().equals("abbc")||coindetail.getSymbol().equals("abch")) {
            holder.cardV.setOnClickListener(null);
        }else holder.cardV.setOnClickListener(view -> {
                // A tap on a row with an empty name changes nothing; such a card is hidden anyway.
                if (!TextUtils.isEmpty(coindetail.getName())){
                    if (coindetail.isStatus()){
                        // The status and the icon change together in place, with no notify call. A
                        // later rebind reads the same updated status.
                        coindetail.setStatus(false);
                        holder.imageViewSelection.setImageResource(R.drawable.addunselect);
                    }else {coindetail.setStatus(true);
                    holder.imageViewSelection.setImageResource(R.drawable.ic_tick);}
                }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (coinDetails!=null){
            return coinDetails.size();
        }return 0;
    }

    public class CoinViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon,imageViewSelection;
        TextView textViewName,textViewSubName;
        ConstraintLayout cardV;


        public CoinViewHolder(View itemView) {
            super(itemView);
            imageViewIcon=itemView.findViewById(R.id.imageViewicon);
            imageViewSelection=itemView.findViewById(R.id.imageSelection);
            textViewName=itemView.findViewById(R.id.textViewTitle);
            textViewSubName=itemView.findViewById(R.id.textViewSubTitle);
            // card0 is both the tap target and the view that is hidden for nameless items.
            cardV=itemView.findViewById(R.id.card0);



        }
}

    /**
     * Returns the same list passed to the constructor, with any status changes the user has tapped
     * in.
     */
    public ArrayList<CoinDetail> getCoinDetails() {
        return coinDetails;
    }
}
