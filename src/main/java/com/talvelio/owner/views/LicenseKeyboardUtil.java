package com.talvelio.owner.views;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;

import com.talvelio.owner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Licence-plate keyboard for the vehicle screens. It drives two KeyboardViews that sit in the
 * screen's own layout: R.id.keyboard_view_province (province abbreviations plus the custom "其"
 * key) and R.id.keyboard_view_letter (digits, letters and the special plate characters).
 * <p>
 * The typed characters are kept in {@link #list}. After every change the whole plate
 * (the characters joined) goes to {@link LicenseKeyClick#returnString(String)}; the screen puts
 * it into its own field. The first key comes from the province pane, after which the letter
 * pane takes over; deleting the last character returns to the province pane. The OK key calls
 * {@link LicenseKeyClick#ok()}.
 */
public class LicenseKeyboardUtil {
    /** A plate has at most 8 characters (new-energy plates); further keys are ignored. */
    private static final int MAX_LENGTH = 8;

    /** Characters typed so far, one key label per entry. */
    public List<String> list = new ArrayList<>();
    public KeyboardView provinceView;
    public KeyboardView letterView;

    private Keyboard provinceKeyboard;
    private Keyboard letterKeyboard;
    private LicenseKeyClick licenseKeyClick;

    public LicenseKeyboardUtil(Activity activity, LicenseKeyClick licenseKeyClick) {
        this.licenseKeyClick = licenseKeyClick;
        provinceKeyboard = new Keyboard(activity, R.xml.license_keyboard_province);
        letterKeyboard = new Keyboard(activity, R.xml.license_keyboard_letter);
        provinceView = (KeyboardView) activity.findViewById(R.id.keyboard_view_province);
        letterView = (KeyboardView) activity.findViewById(R.id.keyboard_view_letter);
        provinceView.setKeyboard(provinceKeyboard);
        provinceView.setEnabled(true);
        provinceView.setPreviewEnabled(false);
        provinceView.setOnKeyboardActionListener(new KeyListener(provinceKeyboard, true));
        letterView.setKeyboard(letterKeyboard);
        letterView.setEnabled(true);
        letterView.setPreviewEnabled(false);
        letterView.setOnKeyboardActionListener(new KeyListener(letterKeyboard, false));
        // Both panes start hidden; the screen calls showKeyboard when its plate field is tapped.
        hideKeyboard();
    }

    /**
     * Shows the pane that fits what is typed: provinces while nothing is typed, letters after.
     */
    public void showKeyboard() {
        if (list.isEmpty()) {
            provinceView.setVisibility(View.VISIBLE);
            letterView.setVisibility(View.GONE);
        } else {
            provinceView.setVisibility(View.GONE);
            letterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both panes. The typed characters are kept.
     */
    public void hideKeyboard() {
        provinceView.setVisibility(View.GONE);
        letterView.setVisibility(View.GONE);
    }

    /**
     * @return true while either pane is visible
     */
    public boolean iskeyboardShow() {
        return provinceView.getVisibility() == View.VISIBLE
                || letterView.getVisibility() == View.VISIBLE;
    }

    private String plate() {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * Handles one pane. Character keys carry their text as the key label; delete and OK use the
     * Keyboard codes KEYCODE_DELETE and KEYCODE_DONE.
     */
    private class KeyListener implements KeyboardView.OnKeyboardActionListener {
        private final Keyboard keyboard;
        private final boolean isProvince;

        KeyListener(Keyboard keyboard, boolean isProvince) {
            this.keyboard = keyboard;
            this.isProvince = isProvince;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_DONE) {
                licenseKeyClick.ok();
                return;
            }
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (!list.isEmpty()) {
                    list.remove(list.size() - 1);
                }
                if (list.isEmpty()) {
                    provinceView.setVisibility(View.VISIBLE);
                    letterView.setVisibility(View.GONE);
                }
                licenseKeyClick.returnString(plate());
                return;
            }
            if (list.size() >= MAX_LENGTH) {
                return;
            }
            list.add(labelOf(primaryCode));
            if (isProvince) {
                provinceView.setVisibility(View.GONE);
                letterView.setVisibility(View.VISIBLE);
            }
            licenseKeyClick.returnString(plate());
        }

        private String labelOf(int code) {
            for (Keyboard.Key key : keyboard.getKeys()) {
                if (key.codes[0] == code) {
                    return key.label.toString();
                }
            }
            return null;
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    }

    /**
     * Callback of the plate keyboard.
     */
    public interface LicenseKeyClick {
        /**
         * @param result the whole plate typed so far (empty after deleting the last character)
         */
        void returnString(String result);

        /** The OK key was pressed. */
        void ok();
    }
}
