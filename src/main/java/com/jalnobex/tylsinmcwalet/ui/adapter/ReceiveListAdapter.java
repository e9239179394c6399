/*
 * Lists coins from CoinDashBoardModel entries as cardview_receive rows, each showing the coin's
 * image loaded by Glide and its symbol. The constructor keeps the activity and the list by
 * reference. onCreateViewHolder inflates a row, CoinViewHolder finds its views once, and
 * onBindViewHolder fills them for each position.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;

import java.util.ArrayList;

public class ReceiveListAdapter extends RecyclerView.Adapter<ReceiveListAdapter.CoinViewHolder> {

    Activity activity;
    ArrayList<CoinDashBoardModel> coinDashBoardModels;

    public ReceiveListAdapter(Activity activity, ArrayList<CoinDashBoardModel> coinDashBoardModels) {
        this.activity = activity;
        this.coinDashBoardModels = coinDashBoardModels;
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_receive, parent, false);
        return new CoinViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {
        CoinDashBoardModel coinModel = coinDashBoardModels.get(position);

        // Glide is tied to the activity, so its loads follow that activity's lifecycle. A recycled
        // row's image view receives the new coin's image.
        Glide.with(activity).load(coinModel.getImage()).into(holder.imageViewIcon);
        holder.textViewCoinSymbol.setText(coinModel.getSymbol());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes it.
        if (coinDashBoardModels != null) {
            return coinDashBoardModels.size();
        } else {
            return 0;
        }
    }

    public class CoinViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        TextView textViewCoinSymbol, textViewName;

        public CoinViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
            textViewCoinSymbol = itemView.findViewById(R.id.textViewCoinsymbol);
            textViewName = itemView.findViewById(R.id.textViewCoinname);
        }
    }
}
