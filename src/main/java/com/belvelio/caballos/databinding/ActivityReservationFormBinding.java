/*
 * Binds the reservation-form layout resource to an object with nine public final view fields: a
 * save button, two text inputs, a progress bar, two radio buttons, a radio group and two spinners.
 * inflate produces the tree, and bind fills the fields by id in declaration order, throwing on the
 * first absent view, so a constructed binding never holds a missing view. The radio buttons and
 * their group are looked up separately, so bind does not check that the buttons sit inside the
 * group.
 */
package com.belvelio.caballos.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelio.caballos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityReservationFormBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final TextInputEditText etComments;

    @NonNull
    public final TextInputEditText etDate;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RadioButton rbDeposit;

    @NonNull
    public final RadioButton rbFull;

    @NonNull
    public final RadioGroup rgPaymentType;

    @NonNull
    public final Spinner spinnerHorse;

    @NonNull
    public final Spinner spinnerTime;

    /**
     * Private so instances come only from bind, after every argument has been checked non-null.
     */
    private ActivityReservationFormBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton btnSave, @NonNull TextInputEditText etComments,
            @NonNull TextInputEditText etDate, @NonNull ProgressBar progressBar,
            @NonNull RadioButton rbDeposit, @NonNull RadioButton rbFull,
            @NonNull RadioGroup rgPaymentType, @NonNull Spinner spinnerHorse,
            @NonNull Spinner spinnerTime) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etComments = etComments;
        this.etDate = etDate;
        this.progressBar = progressBar;
        this.rbDeposit = rbDeposit;
        this.rbFull = rbFull;
        this.rgPaymentType = rgPaymentType;
        this.spinnerHorse = spinnerHorse;
        this.spinnerTime = spinnerTime;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReservationFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReservationFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent, when given, only lends layout params, and
        // attaching happens on the next lines, which need a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_reservation_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static ActivityReservationFormBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id first and breaks on null, so after the block id names the first
        // missing view in this order; if both spinners are missing, for example, spinnerHorse is
        // reported because it is checked before spinnerTime.
        missingId: {
            id = R.id.btnSave;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etComments;
            TextInputEditText etComments = ViewBindings.findChildViewById(rootView, id);
            if (etComments == null) {
                break missingId;
            }

            id = R.id.etDate;
            TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
            if (etDate == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rbDeposit;
            RadioButton rbDeposit = ViewBindings.findChildViewById(rootView, id);
            if (rbDeposit == null) {
                break missingId;
            }

            id = R.id.rbFull;
            RadioButton rbFull = ViewBindings.findChildViewById(rootView, id);
            if (rbFull == null) {
                break missingId;
            }

            // The group is resolved after its radio buttons; the order only affects which id is
            // reported when several are missing.
            id = R.id.rgPaymentType;
            RadioGroup rgPaymentType = ViewBindings.findChildViewById(rootView, id);
            if (rgPaymentType == null) {
                break missingId;
            }

            id = R.id.spinnerHorse;
            Spinner spinnerHorse = ViewBindings.findChildViewById(rootView, id);
            if (spinnerHorse == null) {
                break missingId;
            }

            id = R.id.spinnerTime;
            Spinner spinnerTime = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTime == null) {
                break missingId;
            }

            // The root is cast to ScrollView only here, so a layout with a different root type
            // fails with ClassCastException after all nine lookups pass.
            return new ActivityReservationFormBinding((ScrollView) rootView, btnSave, etComments,
                    etDate, progressBar, rbDeposit, rbFull, rgPaymentType, spinnerHorse,
                    spinnerTime);
        }
        // Converts the id to its package:type/entry resource name; the exception is a
        // NullPointerException carrying that name, not an error raised by dereferencing a null
        // field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
