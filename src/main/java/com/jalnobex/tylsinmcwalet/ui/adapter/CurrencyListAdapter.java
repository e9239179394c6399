/*
 * Lists currencies, each with a text icon and a name, and shows a tick only on the row whose name
 * equals the currency name stored in SessionManager. The stored name is read again on every bind,
 * so after it changes, notifying the adapter moves the tick.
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

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CurrencyViewModel;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import java.util.ArrayList;

public class CurrencyListAdapter extends RecyclerView.Adapter<CurrencyListAdapter.CurrencyViewHolder> {

    /**
     * A null list is reported as zero rows by getItemCount.
     */
    private ArrayList<CurrencyViewModel> currencyViewModels;

    Activity activity;

    public CurrencyListAdapter(Activity activity, ArrayList<CurrencyViewModel> currencyViewModels)
    {
        this.activity = activity;
        this.currencyViewModels = currencyViewModels;
    }

    @NonNull
    @Override
    public CurrencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_currency, parent, false);
        return new CurrencyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyViewHolder holder, int position) {

        CurrencyViewModel currencyViewModel = currencyViewModels.get(position);

        // A new SessionManager is built from the application context on each bind.
        SessionManager sessionManager = new SessionManager(activity.getApplicationContext());

        // The icon is text taken from getImage, since the icon view in this layout is a TextView.
        holder.currencyIcon.setText(currencyViewModel.getImage());

        holder.currencyName.setText(currencyViewModel.getName());


        // The comparison is exact and case-sensitive, and a null stored name would throw. Both
        // branches set visibility so that recycled rows do not keep a stale tick, and GONE also
        // frees the tick's space.
        if (sessionManager.getCurrencyName().equals(currencyViewModel.getName())) {
            holder.tick.setVisibility(View.VISIBLE);
        } else {

            holder.tick.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return currencyViewModels != null ? currencyViewModels.size() : 0;
    }

    /**
     * Casts follow the cardview_currency layout, where imageViewIcon is a TextView and tick is an
     * ImageView.
     */
    class CurrencyViewHolder extends RecyclerView.ViewHolder {

        TextView currencyIcon, currencyName;
        ImageView tick;

        CurrencyViewHolder(@NonNull View itemView) {
            super(itemView);
            currencyIcon = (TextView) itemView.findViewById(R.id.imageViewIcon);
            currencyName = (TextView) itemView.findViewById(R.id.textViewCurrency);
            tick = (ImageView) itemView.findViewById(R.id.tick);
        }
    }
}
