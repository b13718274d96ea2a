/*
 * Binds the registration layout resource: inflate builds the view tree, and bind looks up two
 * buttons, five text inputs and a progress bar by id, failing on the first one absent. Callers
 * reach the views through the public final fields, which are set once in the private constructor
 * and point into the same tree that getRoot returns. The root is cast to ScrollView only at the
 * end, once every lookup has succeeded.
 */
package com.belvelio.caballos.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelio.caballos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton btnGoLogin;

    @NonNull
    public final MaterialButton btnRegister;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etName;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextInputEditText etPasswordConfirmation;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final ProgressBar progressBar;

    private ActivityRegisterBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton btnGoLogin, @NonNull MaterialButton btnRegister,
            @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
            @NonNull TextInputEditText etPassword,
            @NonNull TextInputEditText etPasswordConfirmation, @NonNull TextInputEditText etPhone,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnGoLogin = btnGoLogin;
        this.btnRegister = btnRegister;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etPasswordConfirmation = etPasswordConfirmation;
        this.etPhone = etPhone;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params, and a manual addView
        // follows when asked, which requires parent to be non-null in that case.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for all eight failure checks: every check breaks out
        // with id still naming the view just looked up, so the code after the block needs no extra
        // state to build its message.
        missingId: {
            id = R.id.btnGoLogin;
            MaterialButton btnGoLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnGoLogin == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etName;
            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etPasswordConfirmation;
            TextInputEditText etPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordConfirmation == null) {
                break missingId;
            }

            id = R.id.etPhone;
            TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // All eight lookups succeeded; the ScrollView cast can still throw ClassCastException
            // if the layout's root is a different view type.
            return new ActivityRegisterBinding((ScrollView) rootView, btnGoLogin, btnRegister,
                    etEmail, etName, etPassword, etPasswordConfirmation, etPhone, progressBar);
        }
        // Reached only through a break; the id is turned into its full resource name so the
        // message shows which of the eight views the layout lacks, for example etPhone when only
        // that id is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
