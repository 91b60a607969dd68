package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.R;

import java.util.List;
import java.util.Map;

/**
 * Expert advice thread of a case. Each item is a map with advicePublisher, adviceTime and
 * adviceContent.
 */
public class IdeaAdapter extends BAdapter {

    public IdeaAdapter(Object context) {
        super(context);
    }

    /**
     * ExpertIdeaAct builds its rows as List<Map<String, Object>>, which the List<Map> parameter of
     * BAdapter.replace does not accept; this raw-typed override takes either.
     */
    @Override
    public BAdapter replace(List list) {
        return super.replace(list);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        Map item = getItem(pos);
        ViewHolder holder = null;
        // The row is inflated once and its TextViews are cached in a holder on the tag.
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_idea, null);
            holder = new ViewHolder();
            holder.mPublisher = (TextView) convertView.findViewById(R.id.idea_user);
            holder.mTime = (TextView) convertView.findViewById(R.id.idea_time);
            holder.mContent = (TextView) convertView.findViewById(R.id.idea_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mPublisher.setText(getText(item, "advicePublisher"));
        holder.mTime.setText(getText(item, "adviceTime"));
        holder.mContent.setText(getText(item, "adviceContent"));
        return convertView;
    }

    class ViewHolder {
        TextView mPublisher;
        TextView mTime;
        TextView mContent;
    }
}
