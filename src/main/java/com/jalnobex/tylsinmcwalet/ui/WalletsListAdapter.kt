/*
 * Shows a list of CoinDetail rows in a RecyclerView, each with an icon loaded through Glide, a
 * name, a symbol and a tick or unselected marker. Tapping a row flips isAccountStatus on that
 * model object inside the adapter's own list. getAllCoins then hands back that same list, so
 * callers see the user's choices. Rows whose name is null or empty stay in the list and count, but
 * are collapsed to GONE.
 */
package com.jalnobex.tylsinmcwalet.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalnobex.tylsinmcwalet.R
import com.jalnobex.tylsinmcwalet.data.models.CoinDetail

class WalletsListAdapter(var list: ArrayList<CoinDetail>) : RecyclerView.Adapter<WalletsListAdapter.WalletsItemViewHolder>() {
    /**
     * Reassigned on every inflation and used only as the Glide context in onBindViewHolder, so it
     * always refers to the most recently created row view.
     */
    lateinit var view: View
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WalletsItemViewHolder {
        view = LayoutInflater.from(parent.context).inflate(R.layout.cardview_addwallet, parent, false)
        return WalletsItemViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: WalletsItemViewHolder,
        position: Int
    ) {
        val detail: CoinDetail = list[position]
        Glide.with(view).load(detail.image).into(holder.imageViewIcon)
        // TextUtils.isEmpty is true for both null and "", so either hides the card without
        // removing it from getItemCount.
        if (!TextUtils.isEmpty(detail.name)) {
            holder.cardV.visibility = View.VISIBLE
            holder.textViewName.text = list[position].name
            holder.textViewSubName.text = list[position].symbol
            // The icon is set on every bind so a recycled holder never keeps another coin's tick.
            if(list[position].isAccountStatus) {
                holder.imageViewSelection.setImageResource(R.drawable.ic_tick)
            } else {
                holder.imageViewSelection.setImageResource(R.drawable.addunselect)
            }
        } else {
            holder.cardV.visibility = View.GONE
        }

        // Tapping the card toggles the coin's selection state and its tick icon
        holder.cardV.setOnClickListener(View.OnClickListener {
            // detail is the object captured at this bind, so the flag change lands directly in
            // list and needs no notify call.
            if (detail.isAccountStatus) {
                detail.isAccountStatus = false
                holder.imageViewSelection.setImageResource(R.drawable.addunselect)
            } else {
                detail.isAccountStatus = true
                holder.imageViewSelection.setImageResource(R.drawable.ic_tick)
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the adapter's own list, including hidden rows and any toggled flags.
     */
    fun getAllCoins(): ArrayList<CoinDetail> {
        return list
    }

    class WalletsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var textViewName: TextView = itemView.findViewById(R.id.textViewTitle)
        internal var textViewSubName: TextView = itemView.findViewById(R.id.textViewSubTitle)
        internal var imageViewIcon: ImageView = itemView.findViewById(R.id.imageViewicon)
        internal var imageViewSelection: ImageView = itemView.findViewById(R.id.imageSelection)
        internal var cardV: ConstraintLayout = itemView.findViewById(R.id.card0)
    }

}
