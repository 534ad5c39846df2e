/*
 * RadioGroup only links RadioButtons that are its direct children. This class instead finds
 * RadioButtons at any depth whenever a child view is added, attaches one shared listener to each,
 * and on a check walks the whole tree unchecking every other button. The group's
 * OnCheckedChangeListener is kept here and called with the checked button's id, and it is not
 * passed to RadioGroup.
 */
package com.dz.qiangwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose RadioButtons may sit in nested rows: checking any of them unchecks the
 * others, and the OnCheckedChangeListener hears of each newly checked button.
 */
public class MyRadioGroup extends RadioGroup {

    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * True while this class itself changes buttons; the child listener ignores any change it sees
     * during that time.
     */
    private boolean mProtectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a button becoming checked counts; buttons being unchecked anywhere in the tree
            // are not reported.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            uncheckOthers(MyRadioGroup.this, buttonView);
            mProtectFromCheckedChange = false;
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only buttons inside the child at the moment it is added are watched; a button put into a
        // nested row later gets no listener.
        watchButtons(child);
    }

    private void watchButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Replaces any OnCheckedChangeListener set on the button before it was added.
            button.setOnCheckedChangeListener(mChildListener);
            // A button already checked, for example in XML, unchecks those added earlier, so the
            // last checked button added wins; the listener is not called for it.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                uncheckOthers(this, button);
                mProtectFromCheckedChange = false;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchButtons(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child != checked) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
