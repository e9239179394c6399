/*
 * Shows a list of coins that the user can select. Each row has an icon loaded by Glide, the coin's
 * name and symbol, and a tick or an unselected mark that reflects the coin's status flag. Tapping
 * a row flips that flag on the CoinDetail object itself, so the list passed in holds the selection
 * state. getCoinDetails hands that same list back, so the caller can read which coins are ticked.
 * Rows for coins with an empty name are hidden, and coins with two particular symbols get no tap
 * handler.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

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

public class AddWalletListAdapter extends RecyclerView.Adapter<AddWalletListAdapter.CoinViewHolder> {

    /**
     * The backing list, shared by reference with the caller; getItemCount treats null as an empty
     * list.
     */
    ArrayList<CoinDetail> coinDetails;
    Activity activity;
    View rootView;
    DashboardWalletsDao dashboardWalletsDao;

    public class CoinViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon;
        ImageView imageViewSelection;
        TextView textViewName;
        TextView textViewSubName;
        ConstraintLayout cardV;
        public CoinViewHolder(@NonNull View itemView) {
            super(itemView);

            imageViewIcon = itemView.findViewById(R.id.imageViewicon);
            imageViewSelection = itemView.findViewById(R.id.imageSelection);
            textViewName = itemView.findViewById(R.id.textViewTitle);
            textViewSubName = itemView.findViewById(R.id.textViewSubTitle);
            cardV = itemView.findViewById(R.id.card0);

        }
    }

    public AddWalletListAdapter(ArrayList<CoinDetail> coinDetails) {
        this.coinDetails = coinDetails;
    }


    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // The inflated view is stored in rootView, which onBindViewHolder then uses as the Glide
        // context, so that field always holds the row view inflated most recently.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_addwallet, parent, false);
        return new CoinViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CoinViewHolder holder, final int position) {

        final CoinDetail coinDetail = coinDetails.get(position);
        // The icon is loaded for every coin, including coins whose card is hidden below.
        Glide.with(rootView)
                .load(coinDetail.getImage())
                .into(holder.imageViewIcon);

        // A coin with an empty name gets a hidden card instead of a filled row; a recycled holder
        // shows its card again for a named coin.
        if (!TextUtils.isEmpty(coinDetail.getName())) {
            holder.cardV.setVisibility(View.VISIBLE);
            holder.textViewName.setText(coinDetail.getName());
            holder.textViewSubName.setText(coinDetail.getSymbol());


            // The mark is set from status on every bind, so a recycled holder never keeps the mark
            // of the coin it showed before.
            if (coinDetail.isStatus())
                holder.imageViewSelection.setImageResource(R.drawable.ic_tick);
            else
                holder.imageViewSelection.setImageResource(R.drawable.addunselect);
        }else{
          holder.cardV.setVisibility(View.GONE);
        }



        if (coinDetail.getSymbol().equals("abbc") || coinDetail.getSymbol().equals("abch")) {
            // Dont Apply click listener when the coinDetail's symbol is either abbc or abch; a
            // recycled holder drops the listener of the row it showed before
            holder.cardV.setOnClickListener(null);
        } else {
            // The listener captures this row's coinDetail and holder and updates the model and the
            // icon directly, without notifying the adapter. Taps on unnamed coins do nothing;
            // their card is hidden anyway.
            holder.cardV.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(coinDetail.getName())) {
                    if (coinDetail.isStatus()) {
                        coinDetail.setStatus(false);
                        holder.imageViewSelection.setImageResource(R.drawable.addunselect);
                    } else {
                        coinDetail.setStatus(true);
                        holder.imageViewSelection.setImageResource(R.drawable.ic_tick);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (coinDetails != null)
            return coinDetails.size();
        else
            return 0;
    }

    /**
     * Returns the same list given to the constructor, with status flags as changed by taps.
     */
    public ArrayList<CoinDetail> getCoinDetails() {
        return coinDetails;
    }
}
