/*
 * Each row uses a layout chosen by the caller and shows the contact's name, with the avatar loaded
 * through Glide. Two lists are kept: the full list given at construction, which every filter pass
 * reads, and the displayed list, which onBindViewHolder and getItemCount read. Both start as the
 * same object. A published filter result replaces only the displayed reference, and an empty query
 * points it back at the full list, so the row count follows the last published filter result.
 */
package com.jalnobex.tylsinmcwalet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * RecyclerView adapter for contacts, filterable by user name or contact number.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> implements Filterable {

    private final int rowLayout;
    private Activity activity;

    /**
     * Never reassigned, so each query filters all contacts rather than narrowing the previous
     * result.
     */
    private final ArrayList<ContactNumberModel> contactNumberModels;
    /**
     * Must not be null, because getItemCount calls size() on it without a check.
     */
    private ArrayList<ContactNumberModel> contactNumberModelTempArrayList;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView fullName;
        private CircleImageView imageView;
        private ImageButton btnCall, btnVideo;

        public ViewHolder(View itemView) {
            super(itemView);

            fullName = (TextView) itemView.findViewById(R.id.tv_text);
            imageView = itemView.findViewById(R.id.imageViewIcon);
            btnCall = itemView.findViewById(R.id.btnCall);
            btnVideo = itemView.findViewById(R.id.btnVideo);
        }
    }

    /**
     * rowLayout must contain the views that ViewHolder looks up, or those fields are null.
     */
    public ContactsAdapter(Activity activity, ArrayList<ContactNumberModel> contactNumberModels, @LayoutRes int rowLayout) {
        this.contactNumberModels = contactNumberModels;
        this.rowLayout = rowLayout;
        this.activity = activity;
        // This is the same list object as the full list until a filter result is published.
        contactNumberModelTempArrayList = contactNumberModels;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Positions index the displayed list, so after filtering a position refers to the filtered
        // row, not the full list.
        ContactNumberModel contactNumberModel = contactNumberModelTempArrayList.get(i);
        viewHolder.fullName.setText(contactNumberModel.getUserName());


        // Glide loads the avatar into the circular view; the request is tied to the activity's
        // lifecycle.
        Glide.with(activity).load(contactNumberModel.getImageUrl()).into(viewHolder.imageView);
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

                // An empty query shows every contact again.
                if (charString.isEmpty()) {

                    shownList = contactNumberModels;
                } else {
                    // A new list is built, so the full list is never modified by filtering.
                    ArrayList<ContactNumberModel> filteredList = new ArrayList<>();
                    for (ContactNumberModel contact : contactNumberModels) {

                        // Name matching ignores case, while number matching is a plain substring
                        // test; for example "ann" matches "Anna", and "555" matches any number
                        // that contains 555. A null name or number would throw here.
                        if (contact.getUserName().toLowerCase().contains(charString.toLowerCase()) || contact.getContactNo().contains(charSequence)) {
                            filteredList.add(contact);
                        }
                    }

                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // publishResults swaps the displayed list for this one on the UI thread.
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList of contacts;
                // the whole data set is refreshed because any number of rows may change.
                contactNumberModelTempArrayList = (ArrayList<ContactNumberModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }
}
