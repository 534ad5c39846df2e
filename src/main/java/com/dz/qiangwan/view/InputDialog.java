/*
 * Shows a dialog built from a caller-supplied layout with a text field and cancel and confirm
 * labels, and hands the typed text to a registered listener. onCreate inflates the layout. init
 * then makes the window and title divider transparent and finds the three views, and setListener
 * wires their clicks. Cancel only dismisses the dialog; confirm passes the field's current text to
 * the listener and then dismisses it.
 */
package com.dz.qiangwan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dz.qiangwan.R;

public class InputDialog extends Dialog {

    Context context;
    private TextView tvCancel,tvConfirm;
    private EditText editText;
    /**
     * Layout resource given to setContentView in onCreate; the one-argument constructor leaves it
     * at 0.
     */
    int layoutRes;

    private OnEditTextChangedListener mOnEditTextChangedListener;

    public void setOnEditTextChangedListener(OnEditTextChangedListener onEditTextChangedListener) {
        mOnEditTextChangedListener = onEditTextChangedListener;
    }

    public InputDialog(Context context) {
        super(context);
        this.context = context;
    }

    public InputDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
        layoutRes = resLayout;
    }

    public InputDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
        layoutRes = resLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define tv_cancel, tv_confirm and edittext, because init looks the views
        // up by those ids and setListener uses them right away.
        setContentView(layoutRes);

        init();
        setListener();

    }

    private void init(){
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //将标题分割线设为透明
        try {
            // If this id is not found or no such view exists, the lookup or color call throws and
            // the empty catch ignores it, so the dialog still opens.
            int dividerID = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            divider.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }catch (Exception e){

        }
        tvCancel = (TextView)findViewById(R.id.tv_cancel);
        tvConfirm = (TextView)findViewById(R.id.tv_confirm);
        editText = (EditText)findViewById(R.id.edittext);
    }

    private void setListener(){
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnEditTextChangedListener.onChange(editText.getText().toString());
                dismiss();
            }
        });
    }

    public interface OnEditTextChangedListener{
        void onChange(String remark);
    }
}
