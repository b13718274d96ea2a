/*
 * Gives one reservation row typed access to its three text views and its edit and delete buttons.
 * inflate builds the row and passes its root to bind, which finds each of the five views by id; a
 * missing one ends the lookup with an exception naming it, so a binding that is returned never has
 * a null view.
 */
package com.belvelio.caballos.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelio.caballos.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds one row of the reservations list, the item_reservation layout.
 */
public final class ItemReservationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The row's two buttons, exposed so that code using the row can attach its own click handlers.
     */
    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final MaterialButton btnEdit;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public final TextView tvHorse;

    @NonNull
    public final TextView tvPayment;

    /**
     * Called only at the end of bind's checks, which guarantees that all five arguments are
     * non-null.
     */
    private ItemReservationBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnEdit,
            @NonNull TextView tvDateTime, @NonNull TextView tvHorse, @NonNull TextView tvPayment) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.tvDateTime = tvDateTime;
        this.tvHorse = tvHorse;
        this.tvPayment = tvPayment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the row's own top view; the row is
        // added to the parent by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_reservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static ItemReservationBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return to the exception below, with id still set to the view that
        // failed.
        missingId: {
            // Views are checked in field order, starting with btnDelete; when several are missing,
            // the first in that order is the one named.
            id = R.id.btnDelete;
            MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnEdit;
            MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.tvDateTime;
            TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            id = R.id.tvHorse;
            TextView tvHorse = ViewBindings.findChildViewById(rootView, id);
            if (tvHorse == null) {
                break missingId;
            }

            id = R.id.tvPayment;
            TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvPayment == null) {
                break missingId;
            }

            // Throws ClassCastException if the row's top view is not a LinearLayout.
            return new ItemReservationBinding((LinearLayout) rootView, btnDelete, btnEdit,
                    tvDateTime, tvHorse, tvPayment);
        }
        // Converts the id to its resource name so the error names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
