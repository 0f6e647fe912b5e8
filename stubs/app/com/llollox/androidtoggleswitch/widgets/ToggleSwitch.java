/*
 * Small stand-in for com.llollox.androidtoggleswitch.widgets.ToggleSwitch of the
 * androidtoggleswitch library, which no package registry here serves. It keeps only what the app
 * uses: one toggle button per label from android:entries, of which exactly one is checked.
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
 * A row of toggle buttons, one per label, that acts as a single choice. A tap checks its button
 * and unchecks the others.
 */
public class ToggleSwitch extends LinearLayout {

    /**
     * Told when a tap moves the choice to another position; setCheckedPosition does not call it.
     */
    public interface OnChangeListener {
        void onToggleSwitchChanged(int position);
    }

    private final List<ToggleButton> buttons = new ArrayList<>();
    private OnChangeListener onChangeListener;
    private int checkedPosition = -1;

    public ToggleSwitch(Context context) {
        this(context, null);
    }

    /**
     * The labels come from android:entries, e.g. a string-array.
     */
    public ToggleSwitch(Context context, AttributeSet attrs) {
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
            button.setOnClickListener(v -> {
                boolean changed = position != checkedPosition;
                setCheckedPosition(position);
                if (changed && onChangeListener != null) {
                    onChangeListener.onToggleSwitchChanged(position);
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
     * Checks the button at position and unchecks the others; a position with no button unchecks
     * all.
     */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setChecked(i == position);
        }
    }
}
