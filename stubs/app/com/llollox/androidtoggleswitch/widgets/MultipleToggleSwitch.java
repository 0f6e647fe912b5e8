/*
 * Small stand-in for com.llollox.androidtoggleswitch.widgets.MultipleToggleSwitch of the
 * androidtoggleswitch library, which no package registry here serves. It keeps only what the app
 * uses: one toggle button per label from android:entries, any number of them checked.
 */
package com.llollox.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of toggle buttons, one per label, each checked on its own. Positions count from 0 in
 * label order.
 */
public class MultipleToggleSwitch extends LinearLayout {

    /**
     * Told after a tap has flipped one button; setCheckedPositions does not call it.
     */
    public interface OnChangeListener {
        void onMultipleToggleSwitchChanged(int position, boolean checked);
    }

    private final List<ToggleButton> buttons = new ArrayList<>();
    private OnChangeListener onChangeListener;

    public MultipleToggleSwitch(Context context) {
        this(context, null);
    }

    /**
     * The labels come from android:entries, e.g. a string-array.
     */
    public MultipleToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries == null) return;
        for (int i = 0; i < entries.length; i++) {
            final int position = i;
            ToggleButton button = new ToggleButton(context);
            button.setTextOn(entries[i]);
            button.setTextOff(entries[i]);
            button.setChecked(false);
            // Seven in a row: no side padding, so that a label fits on one line.
            button.setPadding(0, button.getPaddingTop(), 0, button.getPaddingBottom());
            // The button has already flipped itself when the click listener runs.
            button.setOnClickListener(v -> {
                if (onChangeListener != null) {
                    onChangeListener.onMultipleToggleSwitchChanged(position, button.isChecked());
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            buttons.add(button);
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Checks exactly the buttons at the given positions; null or empty unchecks all.
     */
    public void setCheckedPositions(List<Integer> positions) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setChecked(positions != null && positions.contains(i));
        }
    }

    /**
     * A new list of the checked positions in ascending order.
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).isChecked()) positions.add(i);
        }
        return positions;
    }
}
