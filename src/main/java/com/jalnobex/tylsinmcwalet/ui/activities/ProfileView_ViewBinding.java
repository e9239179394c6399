/*
 * Connects ProfileView's five annotated view fields to views found by ID, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view, and each lookup fails
 * at once if the ID is missing or the view has another type. unbind can run once: it drops the
 * target and nulls every field.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalnobex.tylsinmcwalet.R;

public class ProfileView_ViewBinding implements Unbinder {
  private ProfileView target;

  @UiThread
  public ProfileView_ViewBinding(ProfileView target) {
    // ProfileView calls ButterKnife.bind after setContentView, so the views exist when looked up
    // here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileView_ViewBinding(ProfileView target, View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircularImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.btnback = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'btnback'", Toolbar.class);
    target.contact_number = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contact_number'", TextView.class);
    target.recylerViewReceiveList = Utils.findRequiredViewAsType(source, R.id.recylerViewReceiveList, "field 'recylerViewReceiveList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileView target = this.target;
    // Clearing target below is what makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.name = null;
    target.btnback = null;
    target.contact_number = null;
    target.recylerViewReceiveList = null;
  }
}
