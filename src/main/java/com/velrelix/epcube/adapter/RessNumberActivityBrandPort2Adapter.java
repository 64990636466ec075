/*
 * Binds list rows to the getDictDatas() entries of the second element of a
 * QueryDataInfoBrandBean's data list, showing each entry's label in one TextView per row.
 */
package com.velrelix.epcube.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.epcube.R;
import com.velrelix.epcube.bean.QueryDataInfoBrandBean;

public class RessNumberActivityBrandPort2Adapter extends BaseAdapter {
    QueryDataInfoBrandBean queryDataInfoBrandBean;
    Context context;

    public RessNumberActivityBrandPort2Adapter(Context context, QueryDataInfoBrandBean queryDataInfoBrandBean){
        this.queryDataInfoBrandBean = queryDataInfoBrandBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Needs getData() to hold at least two elements. Both the count and getView read index 1,
        // so they must change together.
        return queryDataInfoBrandBean.getData().get(1).getDictDatas().size();

    }

    @Override
    public Object getItem(int i) {
        // Always null, so callers must look items up by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in, and its ViewHolder is stored
        // as the view's tag for reuse.
        if (view == null) {
            view = View.inflate(context, R.layout.popwindow_ressnumberactivity_1_listitem, null);
            viewHolder = new ViewHolder();

            viewHolder.txvName = view.findViewById(R.id.txvName  );

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.txvName.setText(queryDataInfoBrandBean.getData().get(1).getDictDatas().get(i).getDictLabel());

        return view;
    }


    class ViewHolder{
        TextView    txvName;
    }
}
