/*
 * Adapter for a draggable grid of report images. Each cell shows a one-based number and the image
 * at formatFileUrl. A drag reorders the backing list itself, and a tap opens the full-screen
 * viewer over every image URL in the current order, starting at the tapped cell.
 */
package com.synevo.nocar.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevo.AeApplication;
import com.synevo.BaseActivity;
import com.synevo.R;
import com.synevo.a.ImageViewAct1;
import com.synevo.fragment.BaseFragment;
import com.synevo.u.ViewUtil;
import com.synevo.weight.DragAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdNoCarCaseReportList extends DragAdapter {
    public List<Map> list;
    public BaseActivity act;
    public AeApplication application;
    Object context;


    public AdNoCarCaseReportList(Object context, List<Map> listf) {
        this.context = context;
        this.list = listf;
        // The context must be a BaseActivity or a BaseFragment; any other type fails this cast.
        act = context instanceof BaseActivity ? (BaseActivity) context : ((BaseFragment) context).act;
        application = AeApplication.getInstance();
    }

    @Override
    public void onDataModelMove(int fromPosition, int toPosition) {
        if (list != null) {
            // Removing first and then inserting moves one element: in [a, b, c], a move from 0 to
            // 2 gives [b, c, a].
            list.add(toPosition, list.remove(fromPosition));
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Map getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_image2, null);
        }

        ImageView image = convertView.findViewById(R.id.image_grid);
        TextView mPosition = convertView.findViewById(R.id.edit_info);
        Map map = getItem(position);
        // Cells are numbered from 1 for display, while the tag keeps the zero-based index.
        mPosition.setText((position + 1) + "");
        ViewUtil.displayImage(context, ViewUtil.getText(map, "formatFileUrl"), image);

        convertView.setTag(R.id.item_pos, position);
        convertView.setOnClickListener(click);
        return convertView;
    }

    /**
     * The URL list is rebuilt from list on each tap, so it follows any drag reordering, and
     * position indexes the same order.
     */
    View.OnClickListener click = view -> {
        int position = (int) view.getTag(R.id.item_pos);
            List<String> urls=new ArrayList<>();
            for (Map map : list) {
                urls.add(ViewUtil.getText(map,"formatFileUrl"));
            }
            act.startActivity(ImageViewAct1.getIntent(act, urls,position));

    };
}
