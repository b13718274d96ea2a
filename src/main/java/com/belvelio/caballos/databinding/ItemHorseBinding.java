/*
 * Gives one horse row typed access to its four text views. inflate creates the row's views and
 * passes the root to bind, which looks up the name, breed, status and observations views by id; if
 * any is absent it throws, so a binding returned from here always holds all four.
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

/**
 * Binds one row of the horses list, the item_horse layout.
 */
public final class ItemHorseBinding implements ViewBinding {
    /**
     * The row's top view, which getRoot returns for a list to place.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBreed;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvObservations;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private so that the only way to get a binding is through bind, which checks every view
     * first.
     */
    private ItemHorseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBreed,
            @NonNull TextView tvName, @NonNull TextView tvObservations,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.tvBreed = tvBreed;
        this.tvName = tvName;
        this.tvObservations = tvObservations;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHorseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHorseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attachToParent is true, since with true the
        // inflater would return the parent; the row is added to the parent just below instead.
        View root = inflater.inflate(R.layout.item_horse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view tree that already exists, so a row view can be bound without inflating it
     * again.
     */
    @SuppressLint("ResourceType")
    @NonNull
    public static ItemHorseBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to that view's id; checks
        // run in the order breed, name, observations, status.
        missingId: {
            id = R.id.tvBreed;
            TextView tvBreed = ViewBindings.findChildViewById(rootView, id);
            if (tvBreed == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvObservations;
            TextView tvObservations = ViewBindings.findChildViewById(rootView, id);
            if (tvObservations == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The row's root must be a LinearLayout for this cast to succeed.
            return new ItemHorseBinding((LinearLayout) rootView, tvBreed, tvName, tvObservations,
                    tvStatus);
        }
        // With tvName missing, for example, this yields the message ending in the resource name of
        // tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
