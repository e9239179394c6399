/*
 * Shows one card per coin share, each with a colored marker, the upper-cased title and a
 * percentage to two decimals. Rows are read directly from the list passed to the constructor, and
 * a null list yields no rows.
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
import com.jalnobex.tylsinmcwalet.data.models.CoinPercentageModel;

import java.util.ArrayList;

public class CoinPercentageAdapter extends RecyclerView.Adapter<CoinPercentageAdapter.CoinViewHolder> {
    /**
     * Used as the context for resolving color resources while binding.
     */
    Activity activity ;

    ArrayList<CoinPercentageModel> coinPercentageModels;

    public CoinPercentageAdapter(Activity activity, ArrayList<CoinPercentageModel> coinPercentageModels)
    {
        this.activity =  activity;
        this.coinPercentageModels = coinPercentageModels;
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_coinpercentage, parent, false);
        return new CoinViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {

        CoinPercentageModel coinPercentageModel = coinPercentageModels.get(position);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // The model's color must be a color resource id, because ContextCompat.getColor
            // resolves it as a resource; a raw ARGB value would fail the lookup.
            holder.view.setBackgroundColor(ContextCompat.getColor(activity ,coinPercentageModel.getColor()));
        } else {
            holder.view.setBackgroundColor(ContextCompat.getColor(activity ,coinPercentageModel.getColor()));
        }

        // The title must not be null, since toUpperCase is called on it.
        holder.textViewTitle.setText(coinPercentageModel.getTitle().toUpperCase());

        // Two decimals and a percent sign are applied, so 12.5 is shown as "12.50%".
        holder.textViewPercentage.setText(String.format("%.2f", (coinPercentageModel.getPercentageDouble()))+"%");
    }

    @Override
    public int getItemCount() {

        if (coinPercentageModels != null)
        {
            return coinPercentageModels.size();
        }

        return 0;
    }

    /**
     * Holds the title, the percent label and the marker view that binding colors.
     */
    public class CoinViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle, textViewPercentage;
        View view;
        public CoinViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewPercentage = (TextView) itemView.findViewById(R.id.textViewPercent);
            view = itemView.findViewById(R.id.view);
        }
    }
}
