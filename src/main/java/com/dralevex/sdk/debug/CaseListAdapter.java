/*
 * Feeds a list view with one row per entry in DebugCheckList.caseDescriptions. Each row shows the
 * case number counted from one and the case text, marked with an X, or with a green tick when the
 * matching slot in the log's checkedFlags is set.
 */
package com.dralevex.sdk.debug;

import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class CaseListAdapter extends BaseAdapter {
    TextView textView;
    final DebugFloatLog log;

    CaseListAdapter(DebugFloatLog log) {
        this.log = log;
    }

    @Override
    public int getCount() {
        return DebugCheckList.caseDescriptions.size();
    }

    @Override
    public Object getItem(int position) {
        return textView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is created on the log's activity only when the list passes in no recycled
            // view.
            textView = new TextView(log.activity);

        } else {
            textView = (TextView) convertView;
        }
        // The orange colour and the X text are applied on every call, so a recycled view that last
        // showed a green ticked row is reset before the check below; position 0 is shown as
        // CaseNo:1.
        textView.setTextColor(Color.parseColor("#FF9933"));
        textView.setText(Html.fromHtml("<b><font color=\"#ffffff\">CaseNo:" + (pos + 1) + "</b></font><br>\t\t\t\tX\t " + DebugCheckList.caseDescriptions.get(pos)));
        textView.setTextSize(16);
        textView.setGravity(Gravity.LEFT);
        // checkedFlags must be at least as long as caseDescriptions, or this index throws.
        if (log.checkedFlags[pos]) {
            textView.setText(Html.fromHtml("<b><font color=\"#ffffff\">CaseNo:" + (pos + 1) + "</b></font><br>\t\t\t\t✔\t " + DebugCheckList.caseDescriptions.get(pos)));
            textView.setTextColor(Color.GREEN);
        }
        return textView;
    }

}
