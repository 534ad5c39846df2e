/*
 * Looks up the login form's views in an inflated layout, stores them on the fragment, and wires
 * two buttons to its click handlers; unbind undoes all of it. The binding keeps the two clicked
 * views so unbind can detach their listeners, and unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class CommonLoginFragment_ViewBinding<T extends CommonLoginFragment> implements Unbinder {
    protected T target;

    private View view2131296334;

    private View view2131296332;

    /**
     * Each findRequired lookup throws if the id is absent from source and puts the quoted
     * description in the message, so a layout missing one of these views fails here instead of
     * leaving a null field.
     */
    @UiThread
    public CommonLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.etAccount = Utils.findRequiredViewAsType(source, R.id.edt_qw_account, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.edt_qw_pwd, "field 'etPwd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_qw_login, "field 'btLogin' and method 'onLoginClick'");
        target.btLogin = Utils.castView(view, R.id.btn_qw_login, "field 'btLogin'", Button.class);
        view2131296334 = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been let through, so a fast double tap calls onLoginClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.loading_progressbar, "field 'mSpinKitView'", SpinKitView.class);
        // This button is kept only for its listener; the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.btn_qw_forgetpwd, "method 'onForgetPwdClick'");
        view2131296332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgetPwdClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etAccount = null;
        target.etPwd = null;
        target.btLogin = null;
        target.mSpinKitView = null;

        // Removing the listeners drops the anonymous classes that hold target, so these views no
        // longer keep the fragment reachable.
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
        view2131296332.setOnClickListener(null);
        view2131296332 = null;

        this.target = null;
    }
}
