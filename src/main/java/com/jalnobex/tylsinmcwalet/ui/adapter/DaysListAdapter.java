/*
 * Renders day labels with one highlighted entry. A selected day gets colorPrimaryDark for its text
 * and its marker view, while the others get gray text and a transparent marker. Selection is
 * stored in each DaysModel, so the caller changes isSelected and notifies the adapter to move the
 * highlight.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.DaysModel;

import java.util.ArrayList;

public class DaysListAdapter extends RecyclerView.Adapter<DaysListAdapter.CoinViewHolder> {

    Activity activity;

    ArrayList<DaysModel> daysModels;

    public DaysListAdapter(Activity activity, ArrayList<DaysModel> daysModels)
    {
        this.activity = activity;
        // Held by reference, so the caller changes selection in these models directly.
        this.daysModels = daysModels;
    }
    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_days, parent, false);
        return new CoinViewHolder(v);
    }

    /**
     * Context.getColor(int) exists only from API 23, so this method needs that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {

        DaysModel daysModel = daysModels.get(position);

        holder.textViewDays.setText(daysModel.getDay());

        // Both branches set the text color and the marker background, so a recycled row never
        // keeps the previous day's highlight.
        if (daysModel.isSelected())
        {
            holder.textViewDays.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            holder.view.setBackgroundColor(activity.getColor(R.color.colorPrimaryDark));
        }
        else{
            holder.textViewDays.setTextColor(activity.getResources().getColor(R.color.gray));
            holder.view.setBackgroundColor(activity.getColor(R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no days are shown.
        if (daysModels != null)
        {
            return daysModels.size();
        }
        return 0;
    }

    /**
     * Holds the day label and the marker view whose background shows the selection.
     */
    public class CoinViewHolder extends RecyclerView.ViewHolder {

        TextView textViewDays;
        View view;

        public CoinViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewDays = (TextView) itemView.findViewById(R.id.textViewDay);
            view = itemView.findViewById(R.id.view);
        }
    }
}
