/*
 * Holds typed references to the reservation list screen's views, each looked up once by id.
 * inflate builds the view tree and passes its root to bind, which checks every required child in
 * turn and throws, naming the first one it cannot find, instead of returning a binding with a null
 * field.
 */
package com.belvelio.caballos.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelio.caballos.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Binds the activity_reservation_list layout, rooted in a FrameLayout.
 */
public final class ActivityReservationListBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot for setContentView.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton fabNew;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerReservations;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Only bind calls this, and only after each of the four views has been found, so none of these
     * fields holds null.
     */
    private ActivityReservationListBinding(@NonNull FrameLayout rootView,
            @NonNull ExtendedFloatingActionButton fabNew, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerReservations, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.fabNew = fabNew;
        this.progressBar = progressBar;
        this.recyclerReservations = recyclerReservations;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReservationListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, any layout parameters the root declares for a container are not applied
        // here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReservationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because with true the inflater returns the parent
        // rather than the layout's root, and bind needs the root. The parent, when given, still
        // supplies layout parameters, and the view is added by hand below.
        View root = inflater.inflate(R.layout.activity_reservation_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static ActivityReservationListBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the view that was missing.
        int id;
        // A break leaves this block, skips the return and falls through to the exception below;
        // getting to the end of the block returns the binding.
        missingId: {
            id = R.id.fabNew;
            ExtendedFloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
            if (fabNew == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerReservations;
            RecyclerView recyclerReservations = ViewBindings.findChildViewById(rootView, id);
            if (recyclerReservations == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
            return new ActivityReservationListBinding((FrameLayout) rootView, fabNew, progressBar,
                    recyclerReservations, tvEmpty);
        }
        // getResourceName gives the full name of the id, in the package:id/entry form, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
