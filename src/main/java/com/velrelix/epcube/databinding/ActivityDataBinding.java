/*
 * Binds the activity_data layout to its LinearLayout root plus sixteen required descendants. These
 * are two BarCharts and a LineChart from MPAndroidChart, a ConstraintLayout, a LinearLayout, a
 * constraint Flow helper, seven ShapeableImageViews, two AppCompatTextViews and an included header
 * wrapped in ViewHeaderDataLanBinding. The inflate overloads delegate to bind, which resolves the
 * ids in alphabetical order and calls the private constructor only after every one is non-null.
 * Otherwise it throws a NullPointerException naming the first missing id. As a result, no partly
 * filled binding can exist, and each public field stays non-null for the life of the object.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityDataBinding implements ViewBinding
{
    /**
     * The inflated root; kept private and exposed through getRoot, while the child references are
     * public final fields.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bcData and bcData2 are both BarChart, bound from bc_data and bc_data2, so the two charts are
     * told apart only by field name.
     */
    @NonNull
    public final BarChart bcData;

    @NonNull
    public final BarChart bcData2;

    /**
     * Bound from R.id.cl_flow and typed ConstraintLayout; a different container class under that
     * id makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clFlow;

    /**
     * Typed LinearLayout, so the view under R.id.cl_layout must be a LinearLayout or subclass for
     * bind to succeed.
     */
    @NonNull
    public final LinearLayout clLayout;

    /**
     * A ConstraintLayout helper rather than a drawn widget; it still extends View and is found by
     * id like the others.
     */
    @NonNull
    public final Flow flow;

    /**
     * Not a View but the header's own binding, built by ViewHeaderDataLanBinding.bind from the
     * included root; reach the header's views through its fields.
     */
    @NonNull
    public final ViewHeaderDataLanBinding include;

    /**
     * The single LineChart, bound from R.id.lc_data and resolved right after the header.
     */
    @NonNull
    public final LineChart lcData;

    /**
     * The seven siv fields are all ShapeableImageView, resolved one after another in bind from
     * siv_back_up through siv_solar.
     */
    @NonNull
    public final ShapeableImageView sivBackUp;

    @NonNull
    public final ShapeableImageView sivBackUpLoad;

    @NonNull
    public final ShapeableImageView sivEv;

    @NonNull
    public final ShapeableImageView sivGenerator;

    @NonNull
    public final ShapeableImageView sivGrid;

    @NonNull
    public final ShapeableImageView sivSoc;

    @NonNull
    public final ShapeableImageView sivSolar;

    /**
     * tvYLeft and tvYRight are the last two lookups in bind, so a missing one is reported only
     * when all fourteen earlier ids are present.
     */
    @NonNull
    public final AppCompatTextView tvYLeft;

    @NonNull
    public final AppCompatTextView tvYRight;

    /**
     * Private, so bind is the only caller and all seventeen arguments arrive already null-checked;
     * the parameter order matches the field order.
     */
    private ActivityDataBinding(@NonNull LinearLayout rootView, @NonNull BarChart bcData, @NonNull BarChart bcData2,
                                @NonNull ConstraintLayout clFlow, @NonNull LinearLayout clLayout,
                                @NonNull Flow flow, @NonNull ViewHeaderDataLanBinding include,
                                @NonNull LineChart lcData, @NonNull ShapeableImageView sivBackUp,
                                @NonNull ShapeableImageView sivBackUpLoad, @NonNull ShapeableImageView sivEv,
                                @NonNull ShapeableImageView sivGenerator, @NonNull ShapeableImageView sivGrid,
                                @NonNull ShapeableImageView sivSoc, @NonNull ShapeableImageView sivSolar,
                                @NonNull AppCompatTextView tvYLeft, @NonNull AppCompatTextView tvYRight)
    {
        this.rootView = rootView;
        this.bcData = bcData;
        this.bcData2 = bcData2;
        this.clFlow = clFlow;
        this.clLayout = clLayout;
        this.flow = flow;
        this.include = include;
        this.lcData = lcData;
        this.sivBackUp = sivBackUp;
        this.sivBackUpLoad = sivBackUpLoad;
        this.sivEv = sivEv;
        this.sivGenerator = sivGenerator;
        this.sivGrid = sivGrid;
        this.sivSoc = sivSoc;
        this.sivSolar = sivSolar;
        this.tvYLeft = tvYLeft;
        this.tvYRight = tvYRight;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ActivityDataBinding inflate(@NonNull LayoutInflater layoutInflater)
    {
        // Convenience form: no parent, no attach; the root is left detached for the caller to
        // place, e.g. with setContentView.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDataBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewgroup,
                                              boolean flag)
    {
        // The parent, when given, only supplies layout params here because attachToRoot is
        // hard-wired to false.
        View view = layoutInflater.inflate(R.layout.activity_data, viewgroup, false);
        // Manual attach when flag is true; flag true with a null viewgroup throws
        // NullPointerException before bind runs.
        if (flag) viewgroup.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityDataBinding bind(@NonNull View view)
    {
        // i tracks the id of the lookup in progress; each nested if updates it first, so the throw
        // after the nest names exactly the first id that returned null.
        int i = R.id.bc_data;
        BarChart bcData = ViewBindings.findChildViewById(view, R.id.bc_data);

        if (bcData != null)
        {
            i = R.id.bc_data2;
            BarChart bcData2 = ViewBindings.findChildViewById(view, R.id.bc_data2);

            if (bcData2 != null)
            {
                i = R.id.cl_flow;
                ConstraintLayout clFlow = ViewBindings.findChildViewById(view, R.id.cl_flow);

                if (clFlow != null)
                {
                    i = R.id.cl_layout;
                    LinearLayout clLayout = ViewBindings.findChildViewById(view, R.id.cl_layout);

                    if (clLayout != null)
                    {
                        i = R.id.flow;
                        Flow flow = ViewBindings.findChildViewById(view, R.id.flow);

                        if (flow != null)
                        {
                            i = R.id.include;
                            // The include is fetched as a plain View and then handed to the header
                            // binding, not stored directly.
                            View include = ViewBindings.findChildViewById(view, R.id.include);

                            if (include != null)
                            {
                                // The header binding is built as soon as its root is found, before
                                // lc_data or any later id is checked.
                                ViewHeaderDataLanBinding includeBinding = ViewHeaderDataLanBinding.bind(include);
                                i = R.id.lc_data;
                                LineChart lcData = ViewBindings.findChildViewById(view, R.id.lc_data);

                                if (lcData != null)
                                {
                                    i = R.id.siv_back_up;
                                    // Worked case: if bc_data through lc_data are found but
                                    // siv_back_up is not, i equals R.id.siv_back_up, every deeper
                                    // branch is skipped and the message ends with siv_back_up's
                                    // resource name.
                                    ShapeableImageView sivBackUp = ViewBindings.findChildViewById(view, R.id.siv_back_up);

                                    if (sivBackUp != null)
                                    {
                                        i = R.id.siv_back_up_load;
                                        ShapeableImageView sivBackUpLoad = ViewBindings.findChildViewById(view,
                                                R.id.siv_back_up_load);

                                        if (sivBackUpLoad != null)
                                        {
                                            i = R.id.siv_ev;
                                            ShapeableImageView sivEv = ViewBindings.findChildViewById(view,
                                                    R.id.siv_ev);

                                            if (sivEv != null)
                                            {
                                                i = R.id.siv_generator;
                                                ShapeableImageView sivGenerator = ViewBindings.findChildViewById(view,
                                                        R.id.siv_generator);

                                                if (sivGenerator != null)
                                                {
                                                    i = R.id.siv_grid;
                                                    ShapeableImageView sivGrid = ViewBindings.findChildViewById(view,
                                                            R.id.siv_grid);

                                                    if (sivGrid != null)
                                                    {
                                                        i = R.id.siv_soc;
                                                        ShapeableImageView sivSoc = ViewBindings.findChildViewById(view,
                                                                R.id.siv_soc);

                                                        if (sivSoc != null)
                                                        {
                                                            i = R.id.siv_solar;
                                                            ShapeableImageView sivSolar = ViewBindings.findChildViewById(view,
                                                                    R.id.siv_solar);

                                                            if (sivSolar != null)
                                                            {
                                                                i = R.id.tv_y_left;
                                                                AppCompatTextView tvYLeft = ViewBindings.findChildViewById(view,
                                                                        R.id.tv_y_left);

                                                                if (tvYLeft != null)
                                                                {
                                                                    // Last lookup; only when tv_y_right is also found
                                                                    // does control reach the constructor instead of the
                                                                    // throw.
                                                                    i = R.id.tv_y_right;
                                                                    AppCompatTextView tvYRight = ViewBindings.findChildViewById(view,
                                                                            R.id.tv_y_right);

                                                                    if (tvYRight != null)
                                                                    {
                                                                        // The root cast requires activity_data's root to be
                                                                        // a LinearLayout, otherwise ClassCastException is
                                                                        // thrown here.
                                                                        return new ActivityDataBinding((LinearLayout) view,
                                                                                bcData, bcData2, clFlow, clLayout,
                                                                                flow, includeBinding, lcData,
                                                                                sivBackUp, sivBackUpLoad, sivEv,
                                                                                sivGenerator, sivGrid, sivSoc,
                                                                                sivSolar, tvYLeft, tvYRight);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any null lookup; getResourceName gives the package:type/entry form of the
        // id held in i.
        String resourceName = view.getResources().getResourceName(i);
        // Thrown instead of returning null, so callers never receive a binding with missing views.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
