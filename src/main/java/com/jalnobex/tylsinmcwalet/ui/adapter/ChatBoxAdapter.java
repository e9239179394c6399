/*
 * Lists chat threads. Each row shows the sender image, the last message with Java escape sequences
 * undone, a relative time, an unread badge, an online dot and a display name found by phone number
 * in the contact list. Tapping a row opens ChatActivity with the thread, the shown name and the
 * coin dashboard list, and clears the thread's unread count. removeItem and restoreItem take a row
 * out and put it back at a position, and addItem inserts a new one. All three change the shared
 * chatBoxModels list and notify the RecyclerView.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.m2x.avatarview.AvatarView;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.ui.activities.ChatActivity;
import com.jalnobex.tylsinmcwalet.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.apache.commons.text.StringEscapeUtils;

public class ChatBoxAdapter extends RecyclerView.Adapter<ChatBoxAdapter.ChatBoxViewHolder> {

    Activity activity;
    /**
     * Shared with the caller: removeItem, restoreItem and addItem change it in place, and bound
     * click handlers hold references to its elements.
     */
    ArrayList<ChatBoxData> chatBoxModels;
    UserModel userModel;
    /**
     * Contacts searched by number for each row's display name; the list must be non-null, because
     * its size is read on every bind.
     */
    ArrayList<ContactNumberModel> contactNumberModels;
    /**
     * Passed unchanged to ChatActivity as the coinsModel extra.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;

    public class ChatBoxViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imageViewIcon;
        TextView textViewMsgCount;
        TextView textViewDiscription;
        TextView textViewName;
        TextView textViewTimeStamp;
        View onlineView;
        /**
         * viewForeground is public and is the view that takes the row tap.
         */
        public ConstraintLayout viewForeground;
        RelativeLayout viewBackground;
        AvatarView avatar_view_chat;

        ChatBoxViewHolder(@NonNull View itemView) {
            super(itemView);

            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);

            imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
            textViewMsgCount = itemView.findViewById(R.id.textViewMsgCount);
            textViewDiscription = itemView.findViewById(R.id.textViewDiscription);
            textViewTimeStamp = itemView.findViewById(R.id.textViewTime);
            textViewName = itemView.findViewById(R.id.textViewName);
            onlineView = itemView.findViewById(R.id.onlineView);
            avatar_view_chat= itemView.findViewById(R.id.avatar_view_chat);
        }



    }

    public ChatBoxAdapter(Activity activity, ArrayList<ChatBoxData> chatBoxModels, UserModel userModel, ArrayList<ContactNumberModel> contactNumberModels,ArrayList<CoinDashBoardModel> coinDashBoardModels) {
        this.activity = activity;
        this.chatBoxModels = chatBoxModels;
        this.userModel = userModel;
        this.contactNumberModels = contactNumberModels;
        this.coinDashBoardModels= coinDashBoardModels;
    }

    @NonNull
    @Override
    public ChatBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_chatbox, parent, false);
        return new ChatBoxViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ChatBoxViewHolder holder, final int position) {
        final ChatBoxData data = chatBoxModels.get(position);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_refresh);

        Glide.with(activity).setDefaultRequestOptions(requestOptions).load(data.getSenderImage()).into(holder.imageViewIcon);
        // messageTime is first converted by TimeUtils.getLocal, and getMeasuredTime then turns the
        // result into the shown text.
        String localTimeStamp = TimeUtils.getLocal(data.getMessageTime());
        holder.textViewTimeStamp.setText(TimeUtils.getMeasuredTime(localTimeStamp));
        holder.textViewDiscription.setText(StringEscapeUtils.unescapeJava(data.getLastMessage()));
        // The badge is hidden when the count is zero or less, and a count above 99 reads "99+":
        // for example, 150 shows "99+" and 7 shows "7".
        holder.textViewMsgCount.setVisibility(data.getMessageCount() > 0 ? View.VISIBLE : View.GONE);
        holder.textViewMsgCount.setText(data.getMessageCount() > 99 ? "99+" : "" + data.getMessageCount());

        // Each contact that doesn't match writes the number as the name, and the first match
        // overwrites it and stops the loop. With no match, the row shows the raw number. For
        // example, with contacts [A, B] and a thread from B, the row reads B's number after A and
        // then B's user name.
        if (contactNumberModels.size() > 0) {
            for (int i = 0; i < contactNumberModels.size(); i++) {
                if (data.getUserContactNumber().equals(contactNumberModels.get(i).getContactNo())) {
                    holder.textViewName.setText(contactNumberModels.get(i).getUserName());
                    break;
                } else {
                    holder.textViewName.setText(data.getUserContactNumber());
                }
            }
        } else {
            holder.textViewName.setText(data.getUserContactNumber());
        }
        // When the login status is null, the online dot keeps whatever visibility this holder had
        // before.
        if (data.getLoginStatus() != null)
            holder.onlineView.setVisibility(data.getLoginStatus() ? View.VISIBLE : View.GONE);


        // The name on the row, either the contact name or the number, goes to the chat as
        // "fullname", with the thread bound to the row, which stays right when removeItem or
        // restoreItem moves the row. The unread count is zeroed on the model only, so the badge
        // changes on the next bind.
        holder.viewForeground.setOnClickListener(view -> {
            Intent chatActivity = new Intent(activity, ChatActivity.class);
            // The whole thread object goes to the chat as the ChatBox extra. The unread count is
            // cleared after the extras are put and before the activity starts.
            chatActivity.putExtra("ChatBox", data);
            chatActivity.putExtra("fullname", holder.textViewName.getText());
            data.setMessageCount(0);
            chatActivity.putExtra("coinsModel",coinDashBoardModels);
            activity.startActivity(chatActivity);

        });
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row has view type 0 and onCreateViewHolder always
        // inflates cardview_chatbox.
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {

        if (chatBoxModels != null ) {
            return chatBoxModels.size();
        } else {
            return 0;
        }
    }

    /**
     * Removes the model at position and animates the row out. The caller must keep the removed
     * item if it is to be restored.
     */
    public void removeItem(int position) {
        chatBoxModels.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Puts item back at position, so passing the index used by removeItem returns the row to its
     * old slot, provided the list has not changed in between.
     */
    public void restoreItem(ChatBoxData item, int position) {
        chatBoxModels.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Rows after the insert are also marked changed so they rebind.
     */
    public void addItem(int position, ChatBoxData item) {
        chatBoxModels.add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, chatBoxModels.size());
    }
}
