/*
 * Feeds a draggable image grid from one of two sources: parallel string lists (image keys or URLs,
 * captions, ids) or a list of ImageInfo entries. When both are set, the string lists take
 * precedence. getView turns each storage key into a presigned URL through the OssHelper, loads it,
 * and writes the URL back into the source list so later binds load it directly. A key without a
 * dot shows a folder icon instead. onDataModelMove reorders the lists together and publishes the
 * resulting id order on AeApplication.
 */
package com.synevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.synevo.AeApplication;
import com.synevo.R;
import com.synevo.b.ImageInfo;
import com.synevo.oss.OssHelper;
import com.synevo.u.Log;
import com.synevo.u.ViewUtil;
import com.synevo.weight.DragAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImgGridAdapter extends DragAdapter {

    Context mContext;
    /**
     * Parallel lists set by the first setData: index i of listTexts and listIds describes image i
     * of listImgs, and onDataModelMove moves the same index in each.
     */
    List<String> listImgs;
    List<String> listTexts;
    List<String> listIds;

    ArrayList<ImageInfo> listDatas;

    /**
     * getView needs this to presign keys, so setData must supply it before the grid shows any key
     * that is not already a URL.
     */
    OssHelper ossHelper;

    public ImgGridAdapter(Context context) {
        this.mContext = context;
    }

    DragCallback dragCallback;

    public DragCallback getDragCallback() {
        return dragCallback;
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void setData(List<String> items, List<String> list, List<String> listKeys, OssHelper oss) {
        this.listImgs = items;
        this.listTexts = list;
        this.listIds = listKeys;
        ossHelper = oss;
        this.notifyDataSetChanged();
    }

    public void setData(ArrayList<ImageInfo> items, OssHelper oss) {
        this.listDatas = items;
        ossHelper = oss;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // listImgs wins over listDatas, so whenever the string-list overload has been used, it
        // decides the count.
        if (listImgs != null) {
            return listImgs.size();
        } else if (listDatas != null) {
            return listDatas.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getItem(int position) {
        // Falls back to listDatas when position is past the end of listImgs; if listDatas is
        // unset, that case gives null.
        if (listImgs != null && listImgs.size() > position) {
            return listImgs.get(position);
        } else if (listDatas != null) {
            return listDatas.get(position).getObjKey();
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_image2, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_grid);
            // Keeps the layout's own scale type so that a recycled cell which showed the folder
            // icon (CENTER_INSIDE) can be reset.
            holder.scaleType = holder.imageView.getScaleType();
            holder.textView = (TextView) convertView.findViewById(R.id.edit_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String objKey = "";

        if (listImgs != null || listTexts != null) {
            if (listTexts != null) {
                holder.textView.setText(listTexts.get(position));
            } else if (listImgs != null) {
                // Entries already holding a URL hide the caption; plain keys are shown as their
                // own caption.
                if (listImgs.get(position).startsWith("http")) {
                    holder.textView.setVisibility(View.GONE);
                } else {
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.textView.setText(listImgs.get(position));
                }

            } else {
                holder.textView.setVisibility(View.GONE);
            }
            objKey = listImgs.get(position);
        } else if (listDatas != null) {
            // Folders are keyed by their package name. Files prefer a stored file path, which
            // holds the signed URL once the row has been shown, over the raw object key.
            if (listDatas.get(position).isPackage()) {
                holder.textView.setText(listDatas.get(position).getPackageName());
                objKey = listDatas.get(position).getPackageName();
            } else {
                holder.textView.setText(listDatas.get(position).getName());
                if (!listDatas.get(position).getFilePath().isEmpty()) {
                    objKey = listDatas.get(position).getFilePath();
                } else {
                    objKey = listDatas.get(position).getObjKey();
                }
            }
        }
        Log.e(" objKey:" + objKey);

        // A dot marks a file key such as "docs/a.jpg"; a name without one, such as a folder name,
        // gets the folder icon.
        if (objKey.contains(".")) {
            holder.imageView.setScaleType(holder.scaleType);
            try {
                if (!objKey.startsWith("http")) {
                    // The expiry argument is 300 * 720 = 216000 seconds, or 60 hours.
                    objKey = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), objKey, 300 * 720);

                    ViewUtil.displayImage(objKey, holder.imageView);
                    // Caching the signed URL in the source list means the next bind of this row
                    // takes the http branch and skips signing.
                    if (listImgs != null) {
                        listImgs.remove(position);
                        listImgs.add(position, objKey);
                    } else if (listDatas != null) {
                        listDatas.get(position).setFilePath(objKey);
                    }

                } else {
                    if (listImgs != null) {
                        ViewUtil.displayImage(listImgs.get(position), holder.imageView);
                    } else if (listDatas != null) {
                        ViewUtil.displayImage(listDatas.get(position).getFilePath(), holder.imageView);
                    }
                }
            } catch (ClientException e) {
                e.printStackTrace();
            }
        } else {
            holder.imageView.setImageResource(R.mipmap.folder);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
        ImageView.ScaleType scaleType;
    }

    @Override
    public void onDataModelMove(int startPosition, int endPosition) {
        if (listImgs != null) {
            String item = listImgs.remove(startPosition);
            listImgs.add(endPosition, item);
        } else if (listDatas != null) {
            ImageInfo item = listDatas.remove(startPosition);
            listDatas.add(endPosition, item);
            // The tiles' ids (a folder's files in its place) are the order the save sends.
            List<String> ids = new ArrayList<>();
            for (ImageInfo info : listDatas) {
                if (info.isPackage()) {
                    for (ImageInfo file : info.getFiles()) {
                        ids.add(file.getId());
                    }
                } else {
                    ids.add(info.getId());
                }
            }
            AeApplication.getInstance().listIds = ids;
        }
        // The callback runs after the image list has moved but before listTexts and listIds do.
        if (dragCallback != null) {
            dragCallback.onDataModelMove(startPosition, endPosition);
        }
        if (listTexts != null) {
            String item = listTexts.remove(startPosition);
            listTexts.add(endPosition, item);
        }
        if (listIds != null) {
            String id = listIds.remove(startPosition);
            listIds.add(endPosition, id);
            // Assigns this list object itself, so later moves here also change what AeApplication
            // holds.
            AeApplication.getInstance().listIds = listIds;
        }
    }

    /**
     * Lets the host react to a drag once the adapter has reordered its image data.
     */
    public interface DragCallback {
        void onDataModelMove(int startPosition, int endPosition);
    }
}
