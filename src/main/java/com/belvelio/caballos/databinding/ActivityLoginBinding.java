/*
 * Wraps the login layout resource in an object whose final fields hold its two buttons, two text
 * inputs and progress bar. inflate creates the view tree without attaching it and passes the root
 * to bind. bind resolves every field by id and only then casts the root to ScrollView and calls
 * the private constructor, so a binding either has all five views or is never created.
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

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton btnGoRegister;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final ProgressBar progressBar;

    private ActivityLoginBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton btnGoRegister, @NonNull MaterialButton btnLogin,
            @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnGoRegister = btnGoRegister;
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // Attaching is kept out of the inflater call and done here instead; a true flag with a
        // null parent ends in a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // If any lookup returns null, the break skips to the throw below with id still set to that
        // view's id; with both etEmail and etPassword missing, for example, id stops at etEmail
        // because it is checked first.
        missingId: {
            id = R.id.btnGoRegister;
            MaterialButton btnGoRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnGoRegister == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ActivityLoginBinding((ScrollView) rootView, btnGoRegister, btnLogin, etEmail,
                    etPassword, progressBar);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // the exception type is NullPointerException even though it reports a view absent from the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
