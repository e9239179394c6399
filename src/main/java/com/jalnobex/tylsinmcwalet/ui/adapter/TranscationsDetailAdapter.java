/*
 * Lists a coin's transactions in carddesign_transcations rows and opens a details dialog when a
 * row is tapped. onBindViewHolder formats the timestamp through convertTime and colours the amount
 * green for "receive" and red for any other type. It shows the fee only on rows that are not
 * "receive". The click handler passes the row's fields to trasactionDetailsDialog. The
 * CoinDashBoardModel given at construction is shared by every row, and its explorer link is what
 * the dialog's transaction id opens in a browser.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.TranscationDetailModel;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TranscationsDetailAdapter extends RecyclerView.Adapter<TranscationsDetailAdapter.CoinViewHolder> {

    Activity activity;
    ArrayList<TranscationDetailModel> transcationsDetailsArrayList;
    /**
     * One coin for the whole list; only its explorer link is read.
     */
    CoinDashBoardModel coinDashBoardModel;


    public TranscationsDetailAdapter(Activity activity, ArrayList<TranscationDetailModel> transcationsDetailsArrayList, CoinDashBoardModel dashBoardModel) {
        this.activity = activity;
        this.transcationsDetailsArrayList = transcationsDetailsArrayList;
        this.coinDashBoardModel = dashBoardModel;
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carddesign_transcations, parent, false);
        return new CoinViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {
        final TranscationDetailModel transcationsDetails = transcationsDetailsArrayList.get(position);

        Double localfee = 0.000000;
        // DECIMAL32 rounds the fee to 7 significant digits before it is shown. For example,
        // 0.000123456789 becomes 0.0001234568, and the %.5f format later prints it as 0.00012.
        BigDecimal feeBigDecimal = new BigDecimal(transcationsDetails.getFee(), MathContext.DECIMAL32);
        BigDecimal tempBigDecimal = feeBigDecimal;
        while (tempBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            tempBigDecimal = tempBigDecimal.multiply(new BigDecimal(10, MathContext.DECIMAL32));
            if (tempBigDecimal.intValue() > 0) {
                break;
            }
        }

        holder.textViewDate.setText(convertTime(transcationsDetails.getTimestamp()));
        holder.textViewTo.setText(transcationsDetails.getTransactionType().toUpperCase());

        // Stores the row's model as the tag of the fee view, replacing any tag left by an earlier
        // binding of this recycled row.
        holder.textViewFiatAmount.setTag(transcationsDetailsArrayList.get(position));


        // This is an exact, case-sensitive match, so only the lowercase "receive" counts as
        // incoming. A type of "Receive" gets the red style and shows a fee.
        if (transcationsDetails.getTransactionType().equals("receive")) {
            holder.textViewCoinAmount.setTextColor(activity.getResources().getColor(R.color.green));
            // Each branch sets both visibilities because rows are recycled. A row reused from a
            // receive for a send must show its fee and label again.
            holder.textViewFiatAmount.setVisibility(View.GONE);
            holder.feeLabel.setVisibility(View.GONE);
        } else {
            holder.textViewCoinAmount.setTextColor(activity.getResources().getColor(R.color.red));
            holder.textViewFiatAmount.setVisibility(View.VISIBLE);
            holder.textViewFiatAmount.setText("" + String.format("%.5f", feeBigDecimal));
            holder.feeLabel.setVisibility(View.VISIBLE);
        }
        // %.6f follows the default locale, so the decimal separator may be a comma. For example,
        // 1.5 prints as 1.500000.
        holder.textViewCoinAmount.setText(String.format("%.6f", transcationsDetails.getAmount()));

        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the model captured at bind time, so the dialog shows the row that was
                // tapped.
                trasactionDetailsDialog(transcationsDetails.getSendedTo(), transcationsDetails.getTxId(), transcationsDetails.getAmount(), transcationsDetails.getFee(), transcationsDetails.getConfirmations());
            }
        });
    }

    /**
     * Treats the string as milliseconds since the epoch and formats it in the device's current
     * time zone. For example, "0" gives 01/01/1970 00:00 in UTC. A non-numeric string makes
     * Long.parseLong throw NumberFormatException.
     */
    private String convertTime(String time) {
        TimeZone tz = Calendar.getInstance().getTimeZone();

        Log.d("Time zone: ", tz.getDisplayName());
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        sdf.setTimeZone(tz);

        long timestamp = Long.parseLong(time);

        String format = sdf.format(new Date(timestamp));
        Log.d("Time: ", format);
        return format;
    }


    private void trasactionDetailsDialog(String name, String txid, Double amount, Double fee, Double confirmations) {

        // Inflated without a parent and used as the dialog's whole content. The layout must
        // contain the name, txid, amount, fee and confirmation views looked up below.
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.transaction_details_layout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme).create();
        alertDialog.setView(dialogView);


        TextView textViewName = dialogView.findViewById(R.id.name);
        textViewName.setText(name);

        TextView textViewTxId = dialogView.findViewById(R.id.txid);
        textViewTxId.setText(txid);

        textViewTxId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is appended to the coin's explorer link with no separator, so the link
                // itself must end with whatever comes before an id in that explorer's address.
                String url = coinDashBoardModel.getExplorerLink() + txid;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                activity.startActivity(i);
            }
        });

        TextView textViewAmount = dialogView.findViewById(R.id.amount);
        textViewAmount.setText(String.format("%.6f", amount));

        TextView textViewFee = dialogView.findViewById(R.id.fee);
        // Unlike the %.5f format in the list, String.valueOf prints Double's own form. A fee of
        // 0.0001 shows as 1.0E-4, and 3 confirmations show as 3.0.
        textViewFee.setText(String.valueOf(fee));

        TextView textViewConfirmation = dialogView.findViewById(R.id.confirmation);
        textViewConfirmation.setText(String.valueOf(confirmations));

        // Cancelling by the back button or a tap outside also dismisses the dialog.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }


    @Override
    public int getItemCount() {
        if (transcationsDetailsArrayList != null) {
            return transcationsDetailsArrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, which gives 0 for every position, so all rows share one holder
        // type.
        return super.getItemViewType(position);
    }

    /**
     * textViewFiatAmount is bound to the fee, and feeLabel is shown or hidden together with it.
     */
    public class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView textViewDate, textViewFiatAmount, textViewTo, textViewCoinAmount;
        ConstraintLayout constraintLayout;
        TextView feeLabel;

        public CoinViewHolder(View itemView) {
            super(itemView);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            textViewTo = itemView.findViewById(R.id.textViewTo);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            textViewCoinAmount = itemView.findViewById(R.id.textViewCoinAmount);
            textViewFiatAmount = itemView.findViewById(R.id.textViewFiat);
            feeLabel = itemView.findViewById(R.id.textViewFeeLabel);
        }
    }
}
