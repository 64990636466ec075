/*
 * Gives typed access to the message detail screen's views. inflate builds the view tree from the
 * layout and passes its root to bind. bind looks up each required child by ID and either wraps
 * them all in one object with final fields or throws, naming the first ID it could not find. The
 * header include is wrapped in its own ViewHeaderBinding, reached through the include field, and
 * getRoot hands back the LinearLayout root.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * A view binding for the activity_message_detail.xml layout file.
 */
public final class ActivityMessageDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewHeaderBinding include;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatTextView tvToDetail;

    private ActivityMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding include, @NonNull AppCompatTextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull AppCompatTextView tvToDetail) {
        this.rootView = rootView;
        this.include = include;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvToDetail = tvToDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so nothing is attached and the root's layout parameters are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand, so root is the
        // layout's own root rather than the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so breaking out of this labeled block, or
        // falling out when the include is absent, leaves it naming the first missing view in the
        // order include, tv_content, tv_time, tv_title, tv_to_detail.
        missingId: {
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include != null) {
                ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);
                id = R.id.tv_content;
                // The result type is inferred from the variable, so a view with this ID but
                // another class fails here with ClassCastException instead of the missing-view
                // message.
                AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
                if (tvContent == null) {
                    break missingId;
                }

                id = R.id.tv_time;
                TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                if (tvTime == null) {
                    break missingId;
                }

                id = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle == null) {
                    break missingId;
                }

                id = R.id.tv_to_detail;
                AppCompatTextView tvToDetail = ViewBindings.findChildViewById(rootView, id);
                if (tvToDetail == null) {
                    break missingId;
                }

                return new ActivityMessageDetailBinding((LinearLayout) rootView, binding_include,
                        tvContent, tvTime, tvTitle, tvToDetail);
            }
        }
        // Resource names look like com.velrelix.epcube:id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
