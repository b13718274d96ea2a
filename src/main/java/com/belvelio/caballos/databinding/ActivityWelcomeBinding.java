/*
 * Gives the welcome screen typed access to its two buttons. inflate turns the layout into views
 * and passes the root to bind, which finds each button by id and either returns a binding holding
 * both or throws naming the one that is absent.
 */
package com.belvelio.caballos.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelio.caballos.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the activity_welcome layout, rooted in a LinearLayout, with its two buttons.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnGoLogin;

    @NonNull
    public final MaterialButton btnGoRegister;

    /**
     * Reached only from bind once both buttons are found, so neither field is null.
     */
    private ActivityWelcomeBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnGoLogin, @NonNull MaterialButton btnGoRegister) {
        this.rootView = rootView;
        this.btnGoLogin = btnGoLogin;
        this.btnGoRegister = btnGoRegister;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand when asked, so the value passed to
        // bind is always the layout's root and not the parent.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        // Holds whichever id was checked last; the exception below uses it to name the missing
        // button.
        int id;
        // Lookups run in field order, so if both buttons are missing only btnGoLogin is named.
        missingId: {
            id = R.id.btnGoLogin;
            MaterialButton btnGoLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnGoLogin == null) {
                break missingId;
            }

            id = R.id.btnGoRegister;
            MaterialButton btnGoRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnGoRegister == null) {
                break missingId;
            }

            // Casting requires the layout's top view to be a LinearLayout; any other root type
            // throws here.
            return new ActivityWelcomeBinding((LinearLayout) rootView, btnGoLogin, btnGoRegister);
        }
        // Turns the numeric id into its resource name so the message names the view rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
