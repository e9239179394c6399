/*
 * Shows the contact's coins as rows, each with a Glide-loaded icon and its symbol. A tap finds the
 * coin with the same symbol in the shared Constants.coinDashBoardModelArrayList, which holds the
 * user's own coins. It copies the user's amount, price and status onto the tapped model and starts
 * SendActivity. The model goes with the sender name from chatBoxData and the list from
 * sharedCoins. Coins the user does not hold are shown but do nothing when tapped.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.ui.activities.ContactToSendActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.SendActivity;
import com.jalnobex.tylsinmcwalet.utils.Constants;

import java.util.ArrayList;

public class UserCoinsListAdapter extends RecyclerView.Adapter<UserCoinsListAdapter.CoinViewHolder> {

    /**
     * Rows come from this list; getItemCount treats null as empty, and sharedCoins writes amount
     * and price into its entries in place.
     */
    ArrayList<CoinDashBoardModel> userCoinsDetailsModels;
    Activity activity;
    /**
     * Only used for getSenderName, sent to SendActivity as the "fullname" extra.
     */
    ChatBoxData chatBoxData;


    public UserCoinsListAdapter(Activity activity, ArrayList<CoinDashBoardModel> userCoinsDetailsModels, ChatBoxData chatBoxData) {
        this.activity = activity;
        this.userCoinsDetailsModels = userCoinsDetailsModels;
        this.chatBoxData = chatBoxData;
    }

    public UserCoinsListAdapter(ContactToSendActivity contactToSendActivity, ArrayList<CoinDashBoardModel> userCoinsDetailsModels) {
        this.activity = contactToSendActivity;
        this.userCoinsDetailsModels = userCoinsDetailsModels;
        // No thread comes with the contact list, so a tapped coin carries no sender name.
        this.chatBoxData = new ChatBoxData();

    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_user_coins, parent, false);
        return new CoinViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {
        CoinDashBoardModel model = userCoinsDetailsModels.get(position);
        // Glide.with(activity) ties the load to the activity's lifecycle, so requests stop when it
        // is destroyed.
        Glide.with(activity).load(model.getImage()).into(holder.imageViewIcon);
        holder.textViewName.setText(model.getSymbol());
        holder.constraintLayout.setOnClickListener(v -> {
            // Linear scan by symbol: if the contact's coin is "ETH" and the user holds "BTC" and
            // "ETH", index 1 matches; with no match nothing starts.
            for (int i = 0; i < Constants.coinDashBoardModelArrayList.size(); i++) {
                if (model.getSymbol().equals(Constants.coinDashBoardModelArrayList.get(i).getSymbol())) {
                    // Clears the shared Constants.coinPosition on every successful tap, before
                    // SendActivity opens.
                    Constants.coinPosition = null;
                    CoinDashBoardModel dashBoardModel = Constants.coinDashBoardModelArrayList.get(i);
                    // Values are copied onto the contact's model so the "User" extra carries the
                    // user's own balance, price and status.
                    model.setAmount(dashBoardModel.getAmount());
                    model.setPrice(dashBoardModel.getPrice());
                    model.setStatus(dashBoardModel.getStatus());
                    Intent intent = new Intent(activity.getApplicationContext(), SendActivity.class);
                    intent.putExtra("User", model);
                    intent.putExtra("fullname", chatBoxData.getSenderName());
                    // Built at tap time, so it reflects the shared list's current values.
                    intent.putExtra("coinsModel", sharedCoins());
                    activity.startActivity(intent);
                    // Stops at the first match, so a repeated symbol in the shared list is not
                    // used here.
                    break;
                }
            }
        });
    }

    /**
     * The contact's coins that the user also holds, each given the user's balance and price, so
     * that every coin in SendActivity's wallet sheet has them (not only the tapped one).
     */
    private ArrayList<CoinDashBoardModel> sharedCoins() {
        ArrayList<CoinDashBoardModel> shared = new ArrayList<>();
        // Every pairing with an equal symbol adds the coin again: a symbol held twice in the
        // shared list adds the coin twice, with the second entry's values.
        for (CoinDashBoardModel coin : userCoinsDetailsModels)
            for (CoinDashBoardModel own : Constants.coinDashBoardModelArrayList)
                if (coin.getSymbol().equals(own.getSymbol())) {
                    coin.setAmount(own.getAmount());
                    coin.setPrice(own.getPrice());
                    shared.add(coin);
                }
        return shared;
    }

    @Override
    public int getItemCount() {
        return userCoinsDetailsModels != null ? userCoinsDetailsModels.size() : 0;
    }

    public class CoinViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon;
        TextView textViewName;
        ConstraintLayout constraintLayout;

        public CoinViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
            textViewName = itemView.findViewById(R.id.textViewCoinsymbol);
            // The whole row layout is the tap target set in onBindViewHolder.
            constraintLayout = itemView.findViewById(R.id.constraintLayout);

        }
    }
}
