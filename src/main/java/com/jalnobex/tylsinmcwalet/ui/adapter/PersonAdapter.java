/*
 * Shows contacts in a RecyclerView with a row layout chosen by the caller, and lets the user
 * narrow them with a search string. Two list references are kept: contactNumberModels is the full
 * list, and contactNumberModelTempArrayList is what binding and counting read. The Filter builds
 * the shown list on its worker thread, and publishResults swaps it in and redraws. Tapping a row
 * either opens ChatActivity or shows a FragmentBottomSheetDialogFull, depending on the isMessage
 * flag fixed at construction. Both receive the coin list plus a ChatBoxData built from the
 * contact.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.m2x.avatarview.AvatarView;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.ui.activities.ChatActivity;
import com.jalnobex.tylsinmcwalet.ui.fragments.FragmentBottomSheetDialogFull;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> implements Filterable {

    private final int rowLayout;
    private final ArrayList<ContactNumberModel> contactNumberModels;
    /**
     * Starts as the same list object as contactNumberModels, so before any filtering the two are
     * one list. After a non-empty query it is a new list holding only the matches.
     */
    private ArrayList<ContactNumberModel> contactNumberModelTempArrayList;
    /**
     * Passed unchanged to whichever screen a row tap opens.
     */
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    /**
     * When true, taps go to ChatActivity. When false, taps open the bottom sheet instead.
     */
    private boolean isMessage;

    private Activity activity;
    FragmentManager fragmentManager;

    public PersonAdapter(Activity activity, ArrayList<ContactNumberModel> contactNumberModels, ArrayList<CoinDashBoardModel> coinDashBoardModels, @LayoutRes int rowLayout, FragmentManager fragmentManager, boolean isMessage) {
        this.coinDashBoardModels = coinDashBoardModels;
        this.contactNumberModels = contactNumberModels;
        this.rowLayout = rowLayout;
        this.activity = activity;
        this.isMessage = isMessage;
        this.fragmentManager = fragmentManager;
        contactNumberModelTempArrayList = contactNumberModels;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // rowLayout must contain tv_text, imageViewIcon and constraintLayout (a
        // MaterialRippleLayout), because ViewHolder casts those views to those types.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Positions index the shown list, not the full one. For example, after filtering on "an",
        // position 0 is the first matching contact.
        ContactNumberModel people = contactNumberModelTempArrayList.get(i);
        viewHolder.fullName.setText(people.getUserName());
        Glide.with(this.activity).load(people.getImageUrl()).into(viewHolder.imageView);

        // Rebuilt on each bind, so the click handler always carries the data of the contact now in
        // this row, even after the row is recycled.
        final ChatBoxData chatBoxData = new ChatBoxData();
        chatBoxData.setSenderName(people.getUserName());
        chatBoxData.setConversationId(people.getConversationId());
        chatBoxData.setUserContactNumber(people.getContactNo());
        chatBoxData.setSenderImage(people.getImageUrl());

        viewHolder.constraintLayout.setOnClickListener(view -> {
            if (isMessage) {
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("coinsModel", coinDashBoardModels);
                intent.putExtra("ChatBox", chatBoxData);
                intent.putExtra("fullname", people.getUserName());
                activity.startActivity(intent);
            } else {
                FragmentBottomSheetDialogFull fragmentBottomSheetDialogFull = new FragmentBottomSheetDialogFull(coinDashBoardModels, chatBoxData);
                fragmentBottomSheetDialogFull.setPeople(people);
                fragmentBottomSheetDialogFull.show(fragmentManager, fragmentBottomSheetDialogFull.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so it agrees with the indexes onBindViewHolder reads.
        return contactNumberModelTempArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // This runs on the filter's worker thread, so the displayed list is left to
                // publishResults.
                ArrayList<ContactNumberModel> shownList;
                // An empty query restores the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    shownList = contactNumberModels;
                } else {
                    ArrayList<ContactNumberModel> filteredList = new ArrayList<>();
                    // Names are compared case-insensitively, but the phone check uses the raw
                    // constraint. For the query "AN", the name "Anna" matches through lowercasing,
                    // while a digit query must appear exactly in the contact number.
                    for (ContactNumberModel row : contactNumberModels) {

                        // match on name or phone number
                        if (row.getUserName().toLowerCase().contains(charString.toLowerCase()) || row.getContactNo().contains(constraint)) {
                            filteredList.add(row);
                        }
                    }

                    shownList = filteredList;
                }

                // publishResults puts this list on screen on the UI thread before redrawing.
                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores an ArrayList of contacts
                // in values. notifyDataSetChanged then rebinds every visible row against the new
                // list.
                contactNumberModelTempArrayList = (ArrayList<ContactNumberModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Static, so it holds only the view references, which are found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView fullName;
        private CircleImageView imageView;
        private MaterialRippleLayout constraintLayout;
        private AvatarView avatar_view;

        public ViewHolder(View view) {
            super(view);
            this.fullName = (TextView) view.findViewById(R.id.tv_text);
            this.imageView = (CircleImageView) view.findViewById(R.id.imageViewIcon);
            this.constraintLayout = (MaterialRippleLayout) view.findViewById(R.id.constraintLayout);
            this.avatar_view = view.findViewById(R.id.avatar_view);
        }
    }
}
