// Stand-in for EmojIconActions (SuperNova-Emoji, JitPack): the emoji button toggles a PopupWindow grid of emoji that inserts into the edit text; reports soft-keyboard open/close.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

public class EmojIconActions {

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }

    private final Context context;
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private PopupWindow popup;
    private KeyboardListener keyboardListener;
    private boolean keyboardOpen;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.context = context;
        this.rootView = rootView;
        this.editText = editText;
        this.emojiButton = emojiButton;
    }

    /** Wires the emoji button to the emoji popup and starts watching the soft keyboard. */
    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(v -> togglePopup());
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    private void checkKeyboard() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        if (screenHeight == 0) {
            return;
        }
        boolean open = screenHeight - visible.bottom > screenHeight * 0.15f;
        if (open != keyboardOpen) {
            keyboardOpen = open;
            if (keyboardListener != null) {
                if (open) {
                    keyboardListener.onKeyboardOpen();
                } else {
                    keyboardListener.onKeyboardClose();
                }
            }
        }
    }

    private void togglePopup() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            editText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
            return;
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (popup == null) {
            popup = buildPopup();
        }
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow buildPopup() {
        final List<String> emoji = new ArrayList<>();
        // Faces U+1F600..U+1F637, then a few hands and hearts.
        for (int cp = 0x1F600; cp <= 0x1F637; cp++) {
            emoji.add(new String(Character.toChars(cp)));
        }
        for (int cp : new int[]{0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x2764, 0x1F525, 0x1F389, 0x1F4B0}) {
            emoji.add(new String(Character.toChars(cp)));
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setBackgroundColor(0xFFF5F5F5);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener((parent, view, position, id) -> insert(emoji.get(position)));

        int height = (int) (250 * context.getResources().getDisplayMetrics().density);
        PopupWindow window = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, height, false);
        window.setBackgroundDrawable(new ColorDrawable(0xFFF5F5F5));
        window.setOutsideTouchable(true);
        return window;
    }

    private void insert(String emoji) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
    }
}
