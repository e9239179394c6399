/*
 * Shows a bitmap, or the logo drawable when there is none, in a focusable popup the size of the
 * whole display. The popup is centred over the window of a given anchor view. Tapping the image
 * dismisses it and hides the soft keyboard.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalnobex.tylsinmcwalet.R;

public class ShowImage {

    Activity activity;

    public ShowImage(Activity activity) {
        this.activity = activity;
    }

    /**
     * The layout layoutId must contain an ImageView with id iv_image. A null bitmap falls back to the logo
     * drawable.
     */
    public void ShowPopup(Activity activity, View view, int layoutId, Bitmap bitmap) {

        // Inflate

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so the popup supplies its size instead of layout
        // params from a root.
        View popupView = inflater.inflate(layoutId, null, false);
        ImageView iv_image = popupView.findViewById(R.id.iv_image);
        if (bitmap != null) {
            iv_image.setImageBitmap(bitmap);
        } else {

            iv_image.setImageResource(R.drawable.logo);
        }

        // The display size in pixels becomes the popup's width and height, so the image layout
        // covers the full screen.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        final int height = size.y;

        // The last argument makes the popup focusable, so it takes key events such as Back.
        final PopupWindow popWindow = new PopupWindow(popupView, width, height, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The anchor view only supplies the window token; the popup is centred in that window and
        // moved down by 20 pixels.
        popWindow.showAtLocation(view, Gravity.CENTER, 0,20);

        iv_image.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {

                // The isShowing check means a tap that arrives after the popup is already gone
                // does not call dismiss a second time.
                if (popWindow.isShowing()) {

                    popWindow.dismiss();

                }

                // The activity parameter of ShowPopup is used here, not the field, to get the
                // input method service.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
