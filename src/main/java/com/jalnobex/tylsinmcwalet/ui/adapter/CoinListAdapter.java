/*
 * Binds a list of coin holdings into cards that show each coin's icon, name, unit price, held
 * amount with its upper-cased symbol, and the holding's total value after the session's currency
 * sign. The list is kept by reference, so the caller can change it and then notify the adapter to
 * refresh the cards. onCreateViewHolder builds the SessionManager that onBindViewHolder reads for
 * the currency sign; RecyclerView creates a holder before it binds one, so the field is set by the
 * time binding runs.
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
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import java.util.ArrayList;

public class CoinListAdapter extends RecyclerView.Adapter<CoinListAdapter.CoinViewHolder> {

    /**
     * Held by reference, not copied; a null list makes getItemCount report zero rows.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    Activity activity;

    private SessionManager sessionManager;

    public CoinListAdapter(Activity activity, ArrayList<CoinDashBoardModel> coinDashBoardModels)
    {
        this.activity = activity;
        this.coinDashBoardModels = coinDashBoardModels;
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_coindetails, parent, false);
        CoinViewHolder coinViewHolder = new CoinViewHolder(v);

        // Reassigned on every holder creation, each time from the new row view's context; all rows
        // read the most recent instance.
        sessionManager = new SessionManager(v.getContext());

        return coinViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {

        CoinDashBoardModel coinDashBoardModel = coinDashBoardModels.get(position);

        // A null entry is skipped, so a recycled row keeps the text and icon it was last bound
        // with.
        if (coinDashBoardModel != null)
        {
            // With no image URL the icon view is left untouched and may still show a recycled
            // coin's icon.
            if (coinDashBoardModel.getImage() != null) {
                Glide.with(activity).load(coinDashBoardModel.getImage()).into(holder.imageViewIcon);
            }

            holder.textViewName.setText(coinDashBoardModel.getName());

            holder.textViewcoinprice.setText(String.format("Price: %.2f", coinDashBoardModel.getPrice()));

            // The amount gets four decimals, so 0.5 with symbol "btc" reads "0.5000 BTC"; the
            // symbol must not be null because toUpperCase is called on it.
            holder.textViewTotal.setText(String.format("%.4f", coinDashBoardModel.getAmount()) + " " + coinDashBoardModel.getSymbol().toUpperCase());


            // The value is price times amount to two decimals, so a price of 20000.0 and an amount
            // of 0.5 give "10000.00" after the sign; String.format uses the default locale, so the
            // decimal separator follows the device.
            holder.textViewMarketprice.setText(sessionManager.getCurrencySign()+" "+String.format("%.2f", (coinDashBoardModel.getPrice() * coinDashBoardModel.getAmount())));

        }
    }

    @Override
    public int getItemCount() {
        if (coinDashBoardModels != null)
        {
            return coinDashBoardModels.size();
        }
        return 0;
    }




    /**
     * Looks up the card's child views once, so each bind only sets their contents.
     */
    class CoinViewHolder extends RecyclerView.ViewHolder {

        TextView textViewcoinprice, textViewName, textViewTotal, textViewMarketprice;
        ImageView imageViewIcon;

        public CoinViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imageViewicon);
            textViewName = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewTotal = (TextView) itemView.findViewById(R.id.textViewTotal);
            textViewMarketprice = (TextView) itemView.findViewById(R.id.textViewcoinmarket);
            textViewcoinprice = (TextView) itemView.findViewById(R.id.textViewcoinprice);
        }
    }


}
