/*
 * Shows a case task's report pages as a grid of images labelled by page number. Each row keeps its
 * map on a keyed tag. A tap opens the image viewer for the page's image URL together with the case
 * and task codes passed at construction.
 */
package com.synevo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevo.ImageViewAct;
import com.synevo.R;
import com.synevo.u.ViewUtil;

import java.util.Map;

public class CheckReportAdapter extends BAdapter {

    String caseCode,taskCode;
    boolean isOther;
    public CheckReportAdapter(Object context, String code, String taskCode, boolean isOther) {
        super(context);
        this.caseCode = code;
        this.taskCode = taskCode;
        this.isOther = isOther;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        ViewHolder holder = null;
        if (v == null) {
            v = View.inflate(act, R.layout.item_image2, null);
            holder = new ViewHolder();
            holder.mImg = (ImageView) v.findViewById(R.id.image_grid);
            holder.mEdtTx = (TextView) v.findViewById(R.id.edit_info);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Pages count from 1, so position 0 is labelled 第1页.
        holder.mEdtTx.setText("第"+(pos+1)+"页");

        Map item = getItem(pos);
        String formatImgUrl = getText(item, "formatFileUrl");
        // This uses the two-argument ViewUtil.displayImage, not the base class helper that also
        // passes the context.
        ViewUtil.displayImage(formatImgUrl, holder.mImg);

        v.setOnClickListener(click);
        v.setTag(R.id.item_data, item);

        return v;
    }

    class ViewHolder {
        ImageView mImg;
        TextView mEdtTx;
    }

    View.OnClickListener click = v -> {
        Map item = (Map) v.getTag(R.id.item_data);
        String formatFile = getText(item, "formatFile");
        // A row without formatFile opens nothing, even when formatFileUrl is set; otherwise the
        // viewer gets formatFileUrl and false.
        if (!TextUtils.isEmpty(formatFile))
        act.startActivity(ImageViewAct.getIntent(act, caseCode, taskCode,
            getText(item, "formatFileUrl"), false));
    };


}
