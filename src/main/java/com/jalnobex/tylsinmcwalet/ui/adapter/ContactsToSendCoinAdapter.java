/*
 * Lists contacts to pick as coin recipients, showing each name and an avatar loaded through Glide
 * into a row layout supplied by the caller. The adapter keeps the full list for filtering and a
 * separate displayed list for binding and counting; both start as the same object. Filtering by
 * name or number swaps only the displayed list, and an empty query restores the full one.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ContactsToSendCoinAdapter extends RecyclerView.Adapter<ContactsToSendCoinAdapter.ViewHolder> implements Filterable {

    private final int rowLayout;

    private Activity activity;

    /**
     * Every filter pass starts from this list, which is never reassigned.
     */
    private final ArrayList<ContactNumberModel> contactNumberModels;
    /**
     * Drives getItemCount and binding; it must be non-null when the adapter is built.
     */
    private ArrayList<ContactNumberModel> contactNumberModelTempArrayList;


    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView fullName;
        private CircleImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            fullName = (TextView) itemView.findViewById(R.id.tv_text);
            imageView = itemView.findViewById(R.id.imageViewIcon);
        }
    }

    /**
     * The layout id passed here must provide tv_text and imageViewIcon for the holder lookups.
     */
    public ContactsToSendCoinAdapter( Activity activity, ArrayList<ContactNumberModel> contactNumberModels, @LayoutRes int rowLayout)
    {
        this.contactNumberModels = contactNumberModels;
        this.rowLayout = rowLayout;
        this.activity = activity;

        // Shares the full list's object until the first published filter result.
        this.contactNumberModelTempArrayList = contactNumberModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Positions refer to the currently displayed, possibly filtered, list.
        ContactNumberModel contactNumberModel = contactNumberModelTempArrayList.get(i);
        viewHolder.fullName.setText(contactNumberModel.getUserName());
        // The avatar request follows the activity's lifecycle through Glide.
        Glide.with(activity).load(contactNumberModel.getImageUrl()).into(viewHolder.imageView);
        viewHolder.fullName.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return contactNumberModelTempArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on the filter's worker thread, so the displayed list is left to
                // publishResults.
                ArrayList<ContactNumberModel> shownList;

                // An empty query resets the display to the full list.
                if (charString.isEmpty()) {

                    shownList = contactNumberModels;
                } else {
                    // Matches are collected into a fresh list, so the full list stays intact.
                    ArrayList<ContactNumberModel> filteredList = new ArrayList<>();
                    for (ContactNumberModel contact : contactNumberModels) {

                        // The name is compared case-insensitively and the number as an exact
                        // substring, so "JO" finds "john" and "12" finds "+4412…"; a null name or
                        // number throws.
                        if (contact.getUserName().toLowerCase().contains(charString.toLowerCase()) || contact.getContactNo().contains(charSequence)) {
                            filteredList.add(contact);
                        }
                    }

                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // publishResults reads this object back as the new displayed list.
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast relies on performFiltering always storing an ArrayList; a full refresh
                // follows because the row set may change entirely.
                contactNumberModelTempArrayList = (ArrayList<ContactNumberModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }
}
