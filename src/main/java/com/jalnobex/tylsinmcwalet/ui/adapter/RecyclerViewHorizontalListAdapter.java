/*
 * Shows each CoinDashBoardModel as a card_horizontal_list row that holds only the coin's image,
 * fetched by Glide from getImage(). The list and the context are kept by reference, and binding
 * reads the element at the given position, so outside changes to the list appear after the next
 * rebind.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;

import java.util.List;

public class RecyclerViewHorizontalListAdapter extends RecyclerView.Adapter<RecyclerViewHorizontalListAdapter.CoinsViewHolder> {

    private List<CoinDashBoardModel> userCoinsDetailsModels;
    private Context context;

    public RecyclerViewHorizontalListAdapter(List<CoinDashBoardModel> userCoinsDetailsModels, Context context) {
        this.userCoinsDetailsModels = userCoinsDetailsModels;
        this.context = context;
    }

    public class CoinsViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;


        public CoinsViewHolder(View itemView) {
            super(itemView);


            imageView = itemView.findViewById(R.id.coins_imageView);


        }
    }

    @Override
    public CoinsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_horizontal_list, parent, false);
        return new CoinsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CoinsViewHolder holder, int position) {

        CoinDashBoardModel userCoinsDetailsModel = userCoinsDetailsModels.get(position);

        // The context given to the constructor scopes the Glide request. A recycled row's image
        // view is reloaded with the image for its new position.
        Glide.with(context).load(userCoinsDetailsModel.getImage()).into(holder.imageView);


    }

    @Override
    public int getItemCount() {
        // A null list maps to zero items, so onBindViewHolder never reads from it.
        if (userCoinsDetailsModels != null) {
            return userCoinsDetailsModels.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the position it is given unchanged; nothing in this adapter maps positions to other
     * indexes.
     */
    public int getItemPosition(int position) {
        return position;
    }

}
