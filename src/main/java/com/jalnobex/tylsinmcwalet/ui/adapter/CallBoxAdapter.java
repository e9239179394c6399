/*
 * Lists call-log entries. For each CallLogsModel it shows the call status, duration, username and
 * creation time as text, and loads the entry's image with Glide into a round image view, with a
 * reload drawable as the placeholder. Rows are read by position only, and the adapter never
 * changes the list.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CallLogsModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CallBoxAdapter extends RecyclerView.Adapter<CallBoxAdapter.ChatBoxViewHolder> {

    Activity activity;
    ArrayList<CallLogsModel> callModels;

    public class ChatBoxViewHolder extends RecyclerView.ViewHolder {


        CircleImageView imageViewIcon;
        TextView textViewDuration, textViewStatus, textViewTimeStamp, textViewName;


        public ChatBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
            textViewDuration = itemView.findViewById(R.id.textViewDuration);
            textViewStatus = itemView.findViewById(R.id.textViewStatus);
            textViewTimeStamp = itemView.findViewById(R.id.textViewTimeStamp);
            textViewName = itemView.findViewById(R.id.textViewName);
        }
    }

    /**
     * activity is the context Glide uses when rows are bound.
     */
    public CallBoxAdapter(Activity activity, ArrayList<CallLogsModel> callModels) {
        this.activity = activity;
        this.callModels = callModels;
    }

    @NonNull
    @Override
    public ChatBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_calldesign, parent, false);
        return new ChatBoxViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ChatBoxViewHolder holder, final int position) {
        final CallLogsModel data = callModels.get(position);
        String stat = data.getCallStatus();
        String createDate = data.getCreateDate();

        // The status text is painted red on every row, whatever the status value is.
        holder.textViewStatus.setTextColor(Color.RED);

        holder.textViewStatus.setText(data.getCallStatus());
        holder.textViewDuration.setText(data.getDuration());
        holder.textViewName.setText(data.getUsername());
        holder.textViewTimeStamp.setText(data.getCreateDate());


        // A new RequestOptions is built on each bind and sets the reload drawable as the
        // placeholder shown while the image loads.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.reload);
        Glide.with(activity).setDefaultRequestOptions(requestOptions).load(data.getImage()).into(holder.imageViewIcon);
    }


    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        if (callModels != null) {
            return callModels.size();
        } else {
            return 0;
        }
    }
}
