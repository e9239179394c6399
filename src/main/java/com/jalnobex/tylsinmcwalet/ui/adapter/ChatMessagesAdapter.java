/*
 * Shows the messages of one chat. Each message's layout is chosen by comparing its sender id with
 * the signed-in user's id, which the constructor gets by decoding the app's stored data with
 * JWTUtils and Gson. Own messages go into ChatLeftHolder, which shows a single or double delivery
 * tick, and all others go into ChatRightHolder. Each bind splits the message's updatedAt text into
 * a date part and a time part. The date part is compared with the previous message's to decide
 * whether a date header and its two line views are shown. getDateFormatLong separately parses
 * dd-MMM-yyyy text into epoch milliseconds.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.ChatMessage;
import com.jalnobex.tylsinmcwalet.data.models.TransactionKeyModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class ChatMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and read by onCreateViewHolder; coin messages
     * share the layout of own messages.
     */
    private static final int VIEW_TYPE_USER_MESSAGE = 0;
    private static final int VIEW_TYPE_FRIEND_MESSAGE = 1;
    private static final int VIEW_TYPE_COIN_MESSAGE = 2;
    private static final int VIEW_LOAD_MORE = 3;
    Activity activity;
    ArrayList<ChatMessage> chatMessages;
    private ChatBoxData chatBoxData;
    Animation animFadein,animslideup;
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;
    private List<TransactionKeyModel> transactionKeyModels;

    /**
     * Starts as an empty UserModel and is replaced in setUserModel; if decoding or parsing fails
     * there, the empty one stays.
     */
    private UserModel userModel = new UserModel();

    private void setUserModel() {
        try {
            // JWTUtils decodes the app's stored data into JSON text, which Gson maps to a
            // UserModel. Any exception is printed and swallowed, so the constructor does not fail
            // here.
            String decodedData = JWTUtils.decoded(App.the().getJsonData());
            userModel = new Gson().fromJson(decodedData, UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //for receiver Message views

    public class ChatRightHolder extends RecyclerView.ViewHolder {


        /**
         * Holder for messages from other senders, inflated from layout_holder_you; it has no
         * delivery tick view.
         */
        ConstraintLayout linearLayout3;
        TextView textViewMessage, textViewTime,username,dateHeader;
        ImageView userImage;
        View left,right;


        ChatRightHolder(@NonNull View itemView) {
            super(itemView);

            textViewMessage = itemView.findViewById(R.id.textViewMessage);
            textViewTime = itemView.findViewById(R.id.textViewTime);

            username= itemView.findViewById(R.id.name);
            left =itemView.findViewById(R.id.lineLeft);
            right=itemView.findViewById(R.id.lineRight);
            dateHeader=itemView.findViewById(R.id.headerDate);
        }


    }

    //for sender Message views

    public class ChatLeftHolder extends RecyclerView.ViewHolder {


        ConstraintLayout linearLayout9;
        TextView textViewMessage, textViewTime,dateHeader;
        ImageView imageViewDelievery;
        View left,right;

        /**
         * Holder for the signed-in user's own messages, coin-tagged or not, inflated from
         * layout_holder_me with the delivery tick view.
         */
        ChatLeftHolder(@NonNull View itemView) {
            super(itemView);

            imageViewDelievery = itemView.findViewById(R.id.imageViewDelievery);
            textViewMessage = itemView.findViewById(R.id.textViewMessage);
            textViewTime = itemView.findViewById(R.id.textViewTime);
            left =itemView.findViewById(R.id.lineLeft);
            right=itemView.findViewById(R.id.lineRight);
            dateHeader=itemView.findViewById(R.id.headerDate);



        }

    }


    public ChatMessagesAdapter(Activity activity, ArrayList<ChatMessage> chatMessages, ChatBoxData chatBoxData, List<TransactionKeyModel> transactionKeyModels) {
        this.activity = activity;
        this.chatMessages = chatMessages;
        this.chatBoxData = chatBoxData;
        this.transactionKeyModels = transactionKeyModels;
        // Runs last in the constructor, so the user id is in place before the RecyclerView asks
        // for any view type.
        setUserModel();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both animations are reloaded each time a holder is created, and the results are kept in
        // the shared fields.
        animFadein = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.fade_in);
        animslideup = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.slide_up);
        // Own messages, coin-tagged or not, use layout_holder_me with ChatLeftHolder, the holder
        // that has the delivery tick. Every other view type uses layout_holder_you.
        if (viewType == VIEW_TYPE_USER_MESSAGE || viewType == VIEW_TYPE_COIN_MESSAGE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_holder_me, parent, false);
            return new ChatLeftHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_holder_you, parent, false);
            return new ChatRightHolder(itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A coin-tagged message from the user gives 2, any other message from the user gives 0,
        // and all other messages give 1. The ids are compared through toString, so both must be
        // non-null.
        return (chatMessages.get(position).getSenderId().toString().equals(userModel.getId().toString()) && chatMessages.get(position).isCoinTagged()) ? VIEW_TYPE_COIN_MESSAGE :
                chatMessages.get(position).getSenderId().toString().equals(userModel.getId().toString()) ? VIEW_TYPE_USER_MESSAGE : VIEW_TYPE_FRIEND_MESSAGE;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ChatMessage chatMessage = chatMessages.get(position);
        final String timeStamp = chatMessage.getUpdatedAt();
        // updatedAt must hold whitespace followed by the time. For example, "d1 12:30:45.500"
        // gives the time "12:30:45" and the date part "d1". Text without whitespace has no index
        // 1, and the split throws.
        String time = timeStamp.split("\\s")[1].split("\\.")[0];
        String unformatedDate = timeStamp.split(" ")[0];


        // This branch handles view types 0 and 2; the ChatRightHolder branch handles type 1.
        if (holder instanceof ChatLeftHolder) {

            ((ChatLeftHolder) holder).textViewMessage.setText(StringEscapeUtils.unescapeJava(chatMessage.getReply()));

            ((ChatLeftHolder) holder).textViewTime.setText(time);

            ((ChatLeftHolder) holder).dateHeader.setText(chatMessages.get(position).getUpdatedAt().split(" ")[0]);
            ((ChatLeftHolder) holder).imageViewDelievery.setImageResource(chatMessage.isDelievered() ? R.drawable.ic_checkmark_double : R.drawable.ic_checkmark_single);

            AnimationSet animation = new AnimationSet(true);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.addAnimation(animFadein);
            animation.addAnimation(animslideup);

            // From the second row on, the header shows only when this message's date part differs
            // from the previous message's. The first row always shows it.
            if(position >= 1) {
                String previousMessageDate = chatMessages.get(position-1).getUpdatedAt().split(" ")[0];
                String currentMessageDate =chatMessages.get(position).getUpdatedAt().split(" ")[0];


                setTimeTextVisibility(currentMessageDate,previousMessageDate, ((ChatLeftHolder) holder).dateHeader, ((ChatLeftHolder) holder).left, ((ChatLeftHolder) holder).right);
            }else {
                ((ChatLeftHolder) holder).dateHeader.setVisibility(View.VISIBLE);
                ((ChatLeftHolder) holder).left.setVisibility(View.VISIBLE);
                ((ChatLeftHolder) holder).right.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof ChatRightHolder) {
            ((ChatRightHolder) holder).textViewMessage.setText(StringEscapeUtils.unescapeJava(chatMessage.getReply()));


            ((ChatRightHolder) holder).textViewTime.setText(time);

            ((ChatRightHolder) holder).dateHeader.setText(chatMessages.get(position).getUpdatedAt().split(" ")[0]);

            AnimationSet animation = new AnimationSet(true);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.addAnimation(animFadein);
            animation.addAnimation(animslideup);

            // Same header rule as in the own-message branch.
            if(position >= 1) {
                String previousMessageDate = chatMessages.get(position-1).getUpdatedAt().split(" ")[0];
                String currentMessageDate =chatMessages.get(position).getUpdatedAt().split(" ")[0];


                setTimeTextVisibility(currentMessageDate,previousMessageDate, ((ChatRightHolder) holder).dateHeader, ((ChatRightHolder) holder).left, ((ChatRightHolder) holder).right);
            }else {
                ((ChatRightHolder) holder).dateHeader.setVisibility(View.VISIBLE);
                ((ChatRightHolder) holder).left.setVisibility(View.VISIBLE);
                ((ChatRightHolder) holder).right.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dates are compared as text, ignoring case, not as parsed dates. When they differ,
     * currentDate becomes the header text.
     */
    private void setTimeTextVisibility(String currentDate, String previousDate, TextView dateHeader, View left, View right) {

        // For example, "d1" against "D1" counts as the same date, so the header and both lines are
        // hidden.
        if (currentDate.equalsIgnoreCase(previousDate)) {
            dateHeader.setVisibility(View.GONE);
            left.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        } else {
            dateHeader.setVisibility(View.VISIBLE);
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            dateHeader.setText(currentDate);
        }

    }

    @Override
    public int getItemCount() {

        if (chatMessages != null)
            return chatMessages.size();
        else
            return 0;
    }

    /**
     * Parses date with the pattern dd-MMM-yyyy and returns epoch milliseconds. On a ParseException
     * it prints the trace and returns 0.
     */
    public long getDateFormatLong(String date) {
        long millisecond = 0;
        // The month abbreviation (MMM) is matched in the device's default locale and read in its
        // default time zone, so the same text can give different results, or fail, on different
        // devices.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date parsedDate = dateFormat.parse(date);
            millisecond = parsedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }


}
