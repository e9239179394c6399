/*
 * Supplies rows for a dropdown-style list, each showing a coin's icon loaded with Glide and the
 * coin's symbol, taken by position from the list given at construction.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context context;
    String[] fruit;
    LayoutInflater inflter;

    ArrayList<CoinDashBoardModel> userCoinsDetailsModels;

    int[] images;

    public CustomAdapter(Context applicationContext , ArrayList<CoinDashBoardModel> userCoinsDetailsModels) {
        this.context = applicationContext;
        this.userCoinsDetailsModels = userCoinsDetailsModels;
        // Built once from the given context and used by getView for every row.
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it without a check.
        return userCoinsDetailsModels.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated on every call, and with a null parent the root's layout parameters
        // from the XML are not applied.
        view = inflter.inflate(R.layout.spinner_custom_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageView);
        TextView names = (TextView) view.findViewById(R.id.textView);

        // Glide.with(view) ties the load to the host of the new row view.
        Glide.with(view).load(userCoinsDetailsModels.get(i).getImage()).into(icon);

        // Only the symbol is shown as text, not the coin's name.
        names.setText(userCoinsDetailsModels.get(i).getSymbol());
        return view;
    }
}
