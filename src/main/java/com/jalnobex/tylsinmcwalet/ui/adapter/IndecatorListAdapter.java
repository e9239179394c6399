/*
 * Draws a row of indicator dots, one per model, each using the shapeon or shapeoff drawable
 * according to the model's on flag. To move the active dot, the caller updates the flags and
 * notifies the adapter.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.IndecatorModel;

import java.util.ArrayList;

public class IndecatorListAdapter extends RecyclerView.Adapter<IndecatorListAdapter.CoinViewHolder> {

    Activity activity;
    /**
     * Held by reference, and each model's flag is read on every bind.
     */
    ArrayList<IndecatorModel> indecatorModels;


    public IndecatorListAdapter(Activity activity, ArrayList<IndecatorModel> indecatorModels) {
        this.activity = activity;
        this.indecatorModels = indecatorModels;
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_indicator, parent, false);
        return new CoinViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {

        // Both cases set a drawable, so a recycled dot always reflects its own model.
        if (indecatorModels.get(position).isOn()) {
            holder.imageView.setImageResource(R.drawable.shapeon);
        } else {
            holder.imageView.setImageResource(R.drawable.shapeoff);
        }

    }


    @Override
    public int getItemCount() {
        // A null list yields no dots.
        if (indecatorModels != null) {
            return indecatorModels.size();
        }
        return 0;
    }

    /**
     * Holds only the dot's ImageView from cardview_indicator.
     */
    public class CoinViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public CoinViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageViewshape);
        }
    }
}
