/*
 * Binds fifteen views from the activity's layout to fields of the activity, and later clears them.
 * The one-argument constructor searches the window's decor view, and the two-argument constructor
 * searches any root view it is given. Every field is set in the constructor and nulled in unbind.
 * unbind may run only once per binding, because a second call throws.
 */
package com.evtazo.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtazo.R;

public class IncomeNextDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields get cleared; it is set to null on the first unbind, which
     * marks this binding as spent.
     */
    private IncomeNextDetailsActivity target;

    public IncomeNextDetailsActivity_ViewBinding(IncomeNextDetailsActivity target) {
        // The decor view is the root of the whole window, so it only holds these ids once the
        // activity's content view has been set; called earlier, the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public IncomeNextDetailsActivity_ViewBinding(IncomeNextDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the tree or the view is not of the given
        // class, and the quoted field name appears in that error message.
        target.title_textview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'title_textview'", AppCompatTextView.class);
        target.historical_benefits = Utils.findRequiredViewAsType(source, R.id.historical_benefits, "field 'historical_benefits'", AppCompatTextView.class);
        target.price_all = Utils.findRequiredViewAsType(source, R.id.price_all, "field 'price_all'", AppCompatTextView.class);
        target.type_details = Utils.findRequiredViewAsType(source, R.id.type_details, "field 'type_details'", AppCompatTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.isno_settle_price = Utils.findRequiredViewAsType(source, R.id.isno_settle_price, "field 'isno_settle_price'", AppCompatTextView.class);
        target.isno_settle_time = Utils.findRequiredViewAsType(source, R.id.isno_settle_time, "field 'isno_settle_time'", AppCompatTextView.class);
        target.this_isno_settle_price = Utils.findRequiredViewAsType(source, R.id.this_isno_settle_price, "field 'this_isno_settle_price'", AppCompatTextView.class);
        target.this_isno_settle_time = Utils.findRequiredViewAsType(source, R.id.this_isno_settle_time, "field 'this_isno_settle_time'", AppCompatTextView.class);
        target.this_isno_settle_accounts = Utils.findRequiredViewAsType(source, R.id.this_isno_settle_accounts, "field 'this_isno_settle_accounts'", AppCompatTextView.class);
        // Both lists are looked up as RecyclerView, so the layout must use RecyclerView or a
        // subclass for these ids.
        target.recycle1 = Utils.findRequiredViewAsType(source, R.id.recycle1, "field 'recycle1'", RecyclerView.class);
        target.recycle2 = Utils.findRequiredViewAsType(source, R.id.recycle2, "field 'recycle2'", RecyclerView.class);
        target.isno_settle_accounts = Utils.findRequiredViewAsType(source, R.id.isno_settle_accounts, "field 'isno_settle_accounts'", AppCompatTextView.class);
        target.top_linlayout = Utils.findRequiredViewAsType(source, R.id.top_linlayout, "field 'top_linlayout'", LinearLayout.class);
        target.huodong_relayout = Utils.findRequiredViewAsType(source, R.id.huodong_relayout, "field 'huodong_relayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IncomeNextDetailsActivity target = this.target;
        // A repeated unbind fails loudly instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so even a failure below leaves the
        // binding marked as spent.
        this.target = null;

        // Nulling the fields releases the view references held by the activity; any use of these
        // fields after unbind gives a NullPointerException.
        target.title_textview = null;
        target.historical_benefits = null;
        target.price_all = null;
        target.type_details = null;
        target.time = null;
        target.isno_settle_price = null;
        target.isno_settle_time = null;
        target.this_isno_settle_price = null;
        target.this_isno_settle_time = null;
        target.this_isno_settle_accounts = null;
        target.recycle1 = null;
        target.recycle2 = null;
        target.isno_settle_accounts = null;
        target.top_linlayout = null;
        target.huodong_relayout = null;
    }
}
