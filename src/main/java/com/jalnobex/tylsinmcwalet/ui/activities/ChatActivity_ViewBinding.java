/*
 * Connects ChatActivity's view fields to the widgets of its inflated layout and clears them again
 * later. The constructor looks up eleven views by id under a root view and stores each one on the
 * activity. unbind drops the reference to the activity and nulls the same eleven fields. It may
 * run only once per binding.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnobex.tylsinmcwalet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ChatActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup below fails.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source, or if the view is not of the
    // requested class. The quoted text names the field in that error. Ids need not match field
    // names: profileImage, for example, is read from R.id.avatar.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerViewChat, "field 'recyclerViewChat'", RecyclerView.class);
    target.editTextChat = Utils.findRequiredViewAsType(source, R.id.editTextChat, "field 'editTextChat'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.btnSend_Coins_chip = Utils.findRequiredViewAsType(source, R.id.btnSend_CoinChip, "field 'btnSend_Coins_chip'", ImageView.class);
    target.llTyping = Utils.findRequiredViewAsType(source, R.id.llTyping, "field 'llTyping'", LinearLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'profileImage'", CircleImageView.class);
    target.tvTyping = Utils.findRequiredViewAsType(source, R.id.tvTyping, "field 'tvTyping'", TextView.class);
    target.coinAmount_editText = Utils.findRequiredViewAsType(source, R.id.coinAmount_editText, "field 'coinAmount_editText'", EditText.class);
    target.chat_layout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chat_layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A repeated call fails at once instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity even though the fields
    // are reset afterwards.
    this.target = null;

    target.textViewTitle = null;
    target.recyclerViewChat = null;
    target.editTextChat = null;
    target.btnSend = null;
    target.btnBack = null;
    target.btnSend_Coins_chip = null;
    target.llTyping = null;
    target.profileImage = null;
    target.tvTyping = null;
    target.coinAmount_editText = null;
    target.chat_layout = null;
  }
}
