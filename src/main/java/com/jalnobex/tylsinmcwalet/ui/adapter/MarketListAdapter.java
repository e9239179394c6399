/*
 * Binds a list of MarketModel entries to cardview_market rows in a RecyclerView, one row per list
 * element. The constructor keeps the activity and the list by reference. onCreateViewHolder
 * inflates a row, and CoinViewHolder looks up its seven text views once. onBindViewHolder then
 * copies the model's strings into those views and picks a green or red background for the change
 * field from isPositive().
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.MarketModel;

import java.util.ArrayList;

public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.CoinViewHolder> {

    ArrayList<MarketModel> marketModels;
    /**
     * Used only as the Context for loading the two background drawables.
     */
    Activity activity;

    public MarketListAdapter(Activity activity, ArrayList<MarketModel> marketModels) {
        this.activity = activity;
        this.marketModels = marketModels;
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_market, parent, false);
        return new CoinViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {

        // A null list never reaches this line, because getItemCount then reports 0 and no row is
        // bound.
        MarketModel marketModel = marketModels.get(position);

        holder.textViewName.setText(marketModel.getName());
        holder.textViewVolume.setText(marketModel.getMarketVolume());
        holder.textViewChangePercentage.setText(marketModel.getChangePercantage());
        holder.textViewMarketPrice.setText(marketModel.getMarketPrice());
        holder.textViewTotal.setText(marketModel.getTotalPrice());
        holder.textViewExchangeName.setText(marketModel.getExchangeName());
        holder.textViewCurrency.setText(marketModel.getCurrency());

        // Views below API 16 (Jelly Bean) lack setBackground, so those devices use
        // setBackgroundDrawable. Both branches choose the same drawable for the same isPositive()
        // value, so the two versions look alike.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

            if (marketModel.isPositive()) {
                holder.textViewChangePercentage.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.backgroundcardgreen));
            } else {
                holder.textViewChangePercentage.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.backgroundcardred));
            }


        } else {
            if (marketModel.isPositive()) {
                holder.textViewChangePercentage.setBackground(ContextCompat.getDrawable(activity, R.drawable.backgroundcardgreen));
            } else {
                holder.textViewChangePercentage.setBackground(ContextCompat.getDrawable(activity, R.drawable.backgroundcardred));
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView instead of an exception from size().
        if (marketModels != null) {
            return marketModels.size();
        } else {
            return 0;
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. The view
     * lookups run once per inflated row, and the holder is reused as the row is recycled for other
     * positions.
     */
    public class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        TextView textViewExchangeName;
        TextView textViewMarketPrice, textViewChangePercentage, textViewTotal, textViewVolume, textViewCurrency;

        public CoinViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewExchangeName = itemView.findViewById(R.id.textViewExchangename);
            textViewMarketPrice = itemView.findViewById(R.id.textViewPrice);
            textViewChangePercentage = itemView.findViewById(R.id.textViewPercentage);
            textViewTotal = itemView.findViewById(R.id.textViewTotal);
            textViewVolume = itemView.findViewById(R.id.textViewVolume);
            textViewCurrency = itemView.findViewById(R.id.textViewCurrency);
        }
    }
}
