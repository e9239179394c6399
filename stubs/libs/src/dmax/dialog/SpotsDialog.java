// Stand-in for SpotsDialog (dmax.dialog, JitPack): its Builder makes a real android.app.AlertDialog with a spinner and the message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SpotsDialog {

    private SpotsDialog() {
    }

    public static class Builder {
        private Context context;
        private int messageId;
        private boolean cancelable = true;
        private int themeId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTheme(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public AlertDialog build() {
            if (context == null) {
                throw new IllegalStateException("setContext must be called before build");
            }
            AlertDialog.Builder builder = themeId != 0
                    ? new AlertDialog.Builder(context, themeId)
                    : new AlertDialog.Builder(context);
            Context themed = builder.getContext();
            int pad = (int) (20 * themed.getResources().getDisplayMetrics().density);

            LinearLayout row = new LinearLayout(themed);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            // An indeterminate ProgressBar takes the place of the library's row of animated spots.
            ProgressBar spinner = new ProgressBar(themed);
            spinner.setIndeterminate(true);
            row.addView(spinner);
            TextView text = new TextView(themed);
            if (messageId != 0) {
                text.setText(messageId);
            }
            text.setPadding(pad, 0, 0, 0);
            row.addView(text);

            AlertDialog dialog = builder.setView(row).setCancelable(cancelable).create();
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
