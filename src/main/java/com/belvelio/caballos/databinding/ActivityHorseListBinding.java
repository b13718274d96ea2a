/*
 * Turns the horse-list layout resource into a typed object: inflate builds the view tree and hands
 * its root to bind, which looks up each required child by id and stores it in a final field, or
 * throws naming the first id it could not find. The root must itself be a SwipeRefreshLayout,
 * because bind exposes it both as the root and as swipeRefresh instead of searching for a child.
 */
package com.belvelio.caballos.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelio.caballos.R;

public final class ActivityHorseListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerHorses;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvEmpty;

    private ActivityHorseListBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerHorses,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerHorses = recyclerHorses;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHorseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHorseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build the root's layout
        // params from it without adding the view; attaching is then done by hand, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_horse_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static ActivityHorseListBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break out of this labeled block leaves id
        // holding the view that was not found; lookups run in a fixed order, and the first missing
        // one is the one reported.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerHorses;
            RecyclerView recyclerHorses = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHorses == null) {
                break missingId;
            }

            // Not looked up: the root is reused as this field, and the cast throws
            // ClassCastException if the root is another type, but only after both earlier lookups
            // have succeeded.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new ActivityHorseListBinding((SwipeRefreshLayout) rootView, progressBar,
                    recyclerHorses, swipeRefresh, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
