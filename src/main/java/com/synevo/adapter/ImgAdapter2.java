/*
 * Shows a read-only image grid, reusing the item_image layout with its name field and delete icon
 * hidden. Each item's "file" value is loaded as the image.
 */
package com.synevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.synevo.R;
import com.synevo.u.ViewUtil;

public class ImgAdapter2 extends BAdapter {

    public ImgAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and both hidden views are hidden again on every
        // bind.
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_image, null);
        }

        final ImageView imageView = (ImageView) convertView.findViewById(R.id.image_grid);
        EditText editText = (EditText) convertView.findViewById(R.id.edit_info);
        ImageView imageDelete = (ImageView) convertView.findViewById(R.id.del_icon);
        imageDelete.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);

        ViewUtil.displayImage(getText(getItem(position), "file"), imageView);

        return convertView;
    }
}
