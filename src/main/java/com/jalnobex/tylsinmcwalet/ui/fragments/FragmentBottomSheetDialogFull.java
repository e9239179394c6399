/*
 * Shows one contact's profile (image, name, number) in a bottom sheet, with one tap target that
 * opens ProfileView and another that opens ChatActivity. Its data travels through the arguments:
 * the two-argument constructor stores the coin list and chat box, and setPeople adds the contact.
 * onCreateDialog then reads all three back. The sheet is put into the collapsed state in onStart.
 * Expanding swaps the profile block for a toolbar, collapsing swaps them back, and hiding the
 * sheet dismisses it.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.m2x.avatarview.AvatarView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.ui.activities.ChatActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.ProfileView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class FragmentBottomSheetDialogFull extends BottomSheetDialogFragment {

    /**
     * Set in onCreateDialog and used in onStart, which runs after the dialog has been created.
     */
    private BottomSheetBehavior mBehavior;
    private AppBarLayout app_bar_layout;
    private LinearLayout lyt_profile;

    private ContactNumberModel numberModel;
    private AvatarView avatar_view_bot;
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    private ChatBoxData chatBoxData;

    public FragmentBottomSheetDialogFull() {
        // The system makes the sheet again through this constructor (after a rotation or a
        // restart); its data then comes back from the arguments.
    }

    /**
     * Neither constructor argument is copied. Both are passed on unchanged as extras when the
     * profile or chat screen is opened; the arguments keep them for a sheet made again.
     */
    public FragmentBottomSheetDialogFull(ArrayList<CoinDashBoardModel> coinDashBoardModels, ChatBoxData chatBoxData) {
        this.coinDashBoardModels = coinDashBoardModels;
        this.chatBoxData = chatBoxData;
        Bundle arguments = new Bundle();
        arguments.putSerializable("coinsModel", coinDashBoardModels);
        arguments.putSerializable("ChatBox", chatBoxData);
        setArguments(arguments);
    }

    /**
     * Uses the system display metrics, so the value is the full screen height in pixels, not this
     * window's height.
     */
    private static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    /**
     * Must be called after the two-argument constructor, because requireArguments throws without a
     * bundle. It must also come before the dialog is created, because onCreateDialog reads
     * "people" back from the arguments.
     */
    public void setPeople(ContactNumberModel numberModel) {
        this.numberModel = numberModel;
        requireArguments().putSerializable("people", numberModel);
    }

    @SuppressWarnings("unchecked")
    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The keys here must match those written by the constructor and setPeople; a missing key
        // gives null.
        coinDashBoardModels = (ArrayList<CoinDashBoardModel>) requireArguments().getSerializable("coinsModel");
        chatBoxData = (ChatBoxData) requireArguments().getSerializable("ChatBox");
        // The contact is used right away for the image and texts, so setPeople must have run.
        numberModel = (ContactNumberModel) requireArguments().getSerializable("people");
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_dialog_full, null);
        dialog.setContentView(view);
        // The content view's parent is the sheet container inside BottomSheetDialog, which is what
        // the behavior is attached to.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // With PEEK_HEIGHT_AUTO the behavior picks the collapsed height itself.
        mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);

        // init the profile component variable
        app_bar_layout = view.findViewById(R.id.app_bar_layout);
        lyt_profile = view.findViewById(R.id.lyt_profile);
        avatar_view_bot = view.findViewById(R.id.avatar_view_bot);
        CircularImageView cimg = view.findViewById(R.id.image);
        Glide.with(this).load(numberModel.getImageUrl()).into(cimg);
        TextView textView = view.findViewById(R.id.name);
        textView.setText(numberModel.getUserName());
        textView = view.findViewById(R.id.mobileNumber);
        textView.setText(numberModel.getContactNo());

        ((TextView) view.findViewById(R.id.name_toolbar)).setText(numberModel.getUserName());

        // set spacer height
        View lyt_spacer = view.findViewById(R.id.lyt_spacer);
        // Keeps the content at least half a screen tall; on a 2400 px screen the spacer is at
        // least 1200 px.
        lyt_spacer.setMinimumHeight(getScreenHeight() / 2);

        // hide the toolbar until the sheet is expanded
        hideView(app_bar_layout);
        // Only three states act: expanded, collapsed and hidden. Dragging and settling change
        // nothing.
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    // Expanded: the toolbar gets the action-bar height and the profile block
                    // shrinks to zero height.
                    showView(app_bar_layout, getActionBarSize());
                    hideView(lyt_profile);
                }
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    hideView(app_bar_layout);
                    // Collapsed: the profile block comes back at the action-bar height, not at the
                    // height it was inflated with.
                    showView(lyt_profile, getActionBarSize());
                }
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    // Once swiped away, the sheet dismisses the fragment as well.
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // code for close bottom sheet
        view.findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());

        // Opens ProfileView with the coin list, the contact's name and the chat box as extras.
        view.findViewById(R.id.rippleLayout).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ProfileView.class);
            intent.putExtra("coinsModel", coinDashBoardModels);
            intent.putExtra("fullname", numberModel.getUserName());
            intent.putExtra("ChatBox", chatBoxData);
            startActivity(intent);

        });

        // Opens ChatActivity with the same three extras as the profile tap.
        view.findViewById(R.id.btnChat).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("coinsModel", coinDashBoardModels);
            intent.putExtra("ChatBox", chatBoxData);
            intent.putExtra("fullname", numberModel.getUserName());
            startActivity(intent);

        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start shows the sheet collapsed, which matches the hidden toolbar set in
        // onCreateDialog.
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Hides by setting the height to zero instead of changing visibility. The view must already
     * have layout params from its parent.
     */
    private void hideView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = 0;
        view.setLayoutParams(params);
    }

    private void showView(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = size;
        view.setLayoutParams(params);
    }

    /**
     * Reads the theme's actionBarSize in pixels, or 0 if the theme does not define it. The cast
     * drops any fraction, so 56dp at density 3 gives 168.
     */
    private int getActionBarSize() {
        int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
        @SuppressLint("ResourceType") TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(abSzAttr);
        return (int) styledAttributes.getDimension(0, 0);
    }
}
