/*
 * Draggable grid adapter for a case's investigation images in one of five folders, or in a recycle
 * view. Rows are maps that either carry a locally picked ImageItem under imageInfo or describe an
 * uploaded file by URL and title. The urls list runs parallel to list and feeds the full-screen
 * viewer, so every add and removal updates both at the same index. Deleting an uploaded file only
 * marks it and collects it in listDelete. A long press lets the user move a file to another
 * folder, either by messaging the upload screen for local files or by handing a path change to
 * ActNoCarAddImages for uploaded ones.
 */
package com.synevo.nocar.ad;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.synevo.AeApplication;
import com.synevo.BaseActivity;
import com.synevo.R;
import com.synevo.a.ImageViewAct1;
import com.synevo.fragment.BaseFragment;
import com.synevo.nocar.a.ActNoCarAddImages;
import com.synevo.nocar.a.ActNoCarUploadPic;
import com.synevo.u.ViewUtil;
import com.synevo.weight.DragAdapter;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdNoCarImages extends DragAdapter {
    /**
     * Controls whether titles can be edited and whether the delete icon and long-press move are
     * offered.
     */
    boolean isCanUpload;
    public List<Map> listDelete;//当前删除文件
    int index;//p判断加载的是那个item
    public List<Map> list;
    /**
     * Holds one URL per entry in list, in the same order; it is null until replace runs.
     */
    public List<String> urls;
    Object context;
    public BaseActivity act;
    public AeApplication application;
    boolean isRecycle;
    /**
     * The five folder names; index picks the current one, and the move dialog offers the same
     * list.
     */
    String[] stringms = {"保单及相关信息", "客户告知书", "现场查勘资料", "询问及调查笔录", "被保险人提供资料"};
    //父级目录 路径
    String label;
    Map data;
    /**
     * The map must hold Booleans under isCanUpload and isRecycle, and outside the recycle view
     * index must be 0 to 4 to pick a label.
     */
    public AdNoCarImages(Object context, Map map, int index) {
        data=map;
        this.index = index;
        this.context = context;
        isCanUpload = (Boolean) map.get("isCanUpload");
        act = context instanceof BaseActivity ? (BaseActivity) context : ((BaseFragment) context).act;
        application = AeApplication.getInstance();
        listDelete = new ArrayList<>();
        isRecycle = (boolean) map.get("isRecycle");
        if (!isRecycle)
            label = stringms[index];
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Map getItem(int i) {
        return list == null ? null : list.get(i);
    }

    public List<Map> getDataList() {
        return list;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_image, null);
        }
        EditText mPosition = (EditText) convertView.findViewById(R.id.edit_info);
        ImageView image = convertView.findViewById(R.id.image_grid);
        ImageView mBtn_del = convertView.findViewById(R.id.del_icon);
        Map map = getItem(position);
        String url;
        String title;
        // An imageInfo entry means a locally picked file that is not yet uploaded, so its path and
        // name come from the ImageItem.
        boolean isLocal = map.containsKey("imageInfo");
        if (isLocal) {
            ImageItem imageItem = (ImageItem) map.get("imageInfo");
            url = imageItem.path;
            // With no name, the last path segment is used, so "/sdcard/p/a.jpg" gives the title
            // "a.jpg".
            title = TextUtils.isEmpty(imageItem.name) ? imageItem.path.substring(imageItem.path.lastIndexOf("/") + 1) : imageItem.name;
        } else {
            url = getText(map, "investigationUrl");
            title = getText(map, "investigationFileTitle");
        }
        // The title is split on dots: "a.jpg" gives ["a", "jpg"], the field shows "a", and edits
        // append ".jpg" again, while a title with no dot gets no suffix.
        final String[] finalTexts = title.split("\\.");
        displayImage(url, image);
        // A recycled EditText still holds the previous row's watcher in its tag; without removing
        // it, the setText below would write this title into the other row's map.
        TextWatcher oldWatcher = (TextWatcher) mPosition.getTag();
        if (oldWatcher != null)
            mPosition.removeTextChangedListener(oldWatcher);
        // The text is set before the new watcher is attached, so loading the title does not count
        // as an edit.
        mPosition.setText(finalTexts[0]);
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // A cleared field is saved as the untitled name plus the position, for example
                // "未命名3" for the fourth cell.
                if (text.length() <= 0)
                    text = "未命名" + position;
                if (isLocal) {
                    ImageItem imageItem = (ImageItem) map.get("imageInfo");
                    // Local files get the new name in both the ImageItem and the map; uploaded
                    // files only in the map.
                    imageItem.name = text + (finalTexts.length > 1 ? "." + finalTexts[1] : "");
                    map.put("investigationFileTitle", imageItem.name);
                } else
                    map.put("investigationFileTitle", text + (finalTexts.length > 1 ? "." + finalTexts[1] : ""));
            }
        };
        mPosition.setEnabled(isCanUpload);
        mPosition.addTextChangedListener(watcher);
        mPosition.setTag(watcher);
        image.setTag(R.id.item_data, map);
        image.setTag(R.id.item_pos, position);

        mBtn_del.setTag(R.id.item_pos, position);

        image.setOnClickListener(click);
        // The folder move is offered only outside the recycle view and only when uploading is
        // allowed, so label is always set when showDir runs.
        image.setOnLongClickListener(!isRecycle&&isCanUpload?longClick:null);
        mBtn_del.setTag(R.id.item_data, map);
        // The icon is hidden in the recycle view or when uploading is not allowed, but its
        // listener is attached whenever the view is not the recycle view.
        mBtn_del.setVisibility(isRecycle||!isCanUpload?View.GONE:View.VISIBLE);
        mBtn_del.setOnClickListener(!isRecycle?click:null);
        return convertView;
    }

    View.OnLongClickListener longClick=view -> {
            final int position = (int) view.getTag(R.id.item_pos);
            showDir(position);
        return true;
    };
    View.OnClickListener click = view -> {
        final Map map = (Map) view.getTag(R.id.item_data);
        final int position = (int) view.getTag(R.id.item_pos);
        // The delete icon and the image share this listener, and the view id tells them apart.
        if (view.getId() == R.id.del_icon) {
            Map removed = list.remove(position);

            // Only uploaded files are flagged with investigationIsDelete = 1 and kept in
            // listDelete; a local pick is simply dropped.
            if (!map.containsKey("imageInfo")) {
                removed.put("investigationIsDelete", 1);
                listDelete.add(removed);
            }
            // Removing the URL at the same index keeps urls aligned with list for the viewer.
            urls.remove(position);
            notifyDataSetChanged();
        } else {

            act.startActivity(ImageViewAct1.getIntent(act, urls, position));
        }
    };

    public String getText(Map map, String key) {
        return ViewUtil.getText(map, key);
    }

    public void displayImage(String path, ImageView imageView) {
        ViewUtil.displayImage(context, path, imageView);
    }

    /**
     * Replaces the rows and rebuilds urls from scratch, so the two lists start out aligned.
     */
    public void replace(List<Map> list) {
        this.list = list;
        urls = new ArrayList<>();
        getUrls(list);
        notifyDataSetChanged();
    }

    private void getUrls(List<Map> list) {

        for (Map map : list) {
            getUrl(map);
        }
    }

    private void getUrl(Map map) {
        String url;
        if (map.containsKey("imageInfo"))
            url = ((ImageItem) map.get("imageInfo")).path;
        else
            url = getText(map, "investigationUrl");
        urls.add(url);
    }

    /**
     * Needs list to exist already, from an earlier replace.
     */
    public void append(List<Map> list) {
        this.list.addAll(list);
        getUrls(list);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the grid.
     */
    public void append(Map map) {
        list.add(map);
        getUrl(map);
    }

    public void remove(int position) {
        list.remove(position);
        urls.remove(position);
        notifyDataSetChanged();
    }

    /***
     * 显示移动目录
     */
    private void showDir(int position) {
        Map map=getItem(position);
        // The dialog lists the same five folder names, so the chosen pos lines up with stringms
        // and index.
        ActionSheetDialog DirDialog = new ActionSheetDialog(act, stringms, null);
        DirDialog.title("移动到").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        DirDialog.setOnOperItemClickL((parent, view, pos, id) -> {
            DirDialog.dismiss();
            // Choosing the current folder only shows a toast.
            if (pos == index) {
                ViewUtil.toast("文件已在当前文件夹");
                return;
            }
           // For a local file, the map is updated with the target folder title and its path and
           // sent to ActNoCarUploadPic, then it is dropped from this grid and from the activity's
           // listImgs; act must be an ActNoCarAddImages.
           if (map.containsKey("imageInfo")) {
                ImageItem imageItem = (ImageItem) map.get("imageInfo");
                Bundle bundle = new Bundle();
                bundle.putSerializable("file", (Serializable) map);
                bundle.putInt("indexMove", pos);
                map.put("title", stringms[pos]);
                map.put("path", imageItem.path);
                application.sendMessage(ActNoCarUploadPic.class, 120243, bundle);
                list.remove(position);
                urls.remove(position);
                ((ActNoCarAddImages)act).listImgs.remove(map);
                notifyDataSetChanged();
            } else {
                List<Map> list1 = new ArrayList<>();
                Map mapm = new HashMap();
                // For an uploaded file, the new path swaps the current folder name for the target
                // one, so moving from index 2 to 0 replaces "现场查勘资料" with "保单及相关信息" in the stored
                // path.
                String fileUrl = getText(map, "investigationFile");
                mapm.put("fileId", map.get("investigationID"));
                mapm.put("oldFilePath", fileUrl);
                mapm.put("newFilePath", fileUrl.replace(label, stringms[pos]));
                list1.add(mapm);
                // The request wraps the single path change with the case and task codes from the
                // constructor map; ActNoCarAddImages.deleteFile takes over from here along with
                // the row and its position.
                Map mapm2 = new HashMap();
                mapm2.put("caseCode", data.get("caseCode"));
                mapm2.put("taskCode", data.get("taskCode"));
                mapm2.put("fileType", 1);
                mapm2.put("data", list1);
                ((ActNoCarAddImages)act).deleteFile(mapm2,map,position);
            }
        });
    }
}
