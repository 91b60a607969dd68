/*
 * Backs a draggable grid of ImageInfo entries, each a single image or a folder of images, held in
 * a list the caller passes in and the adapter edits in place. Single images load from their path,
 * and a path not starting with "http" is first turned into a signed URL through the OssHelper.
 * Drag reordering, the delete icon and name edits change that list directly. Tapping an image
 * opens ImageViewAct, while tapping a folder posts the folder to AddImagesAct as message 12017.
 */
package com.synevo.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.synevo.AddImagesAct;
import com.synevo.AddImagePackageAct;
import com.synevo.AeApplication;
import com.synevo.ImageViewAct;
import com.synevo.R;
import com.synevo.b.ImageInfo;
import com.synevo.k.KeyDataCache;
import com.synevo.oss.OssHelper;
import com.synevo.u.ViewUtil;
import com.synevo.utils.GloBalParams;
import com.synevo.weight.DragAdapter;

import java.util.List;

public class ImgAdapter extends DragAdapter {
    /**
     * Shared with the caller, so removals, moves and renames here show up in the caller's list.
     */
    List<ImageInfo> items;
    Context mContext;
    private OssHelper ossHelper;
    private String mCaseCode, mTaskCode, packageName;

    private ClickPackageListenner listenner;
    private boolean needInfoName = true;
    public boolean isEmpty;


    public ImgAdapter(Context context, String caseCode, String taskCode, String packageName){
        this.mContext = context;
        this.mCaseCode = caseCode;
        this.mTaskCode = taskCode;
        this.packageName = packageName;
    }

    public OssHelper getOssHelper() {
        return ossHelper;
    }

    public void setOssHelper(OssHelper ossHelper) {
        this.ossHelper = ossHelper;
    }

    public void setNeedInfoName(boolean needInfoName) {
        this.needInfoName = needInfoName;
    }

    /**
     * The OssHelper is needed before any item whose path is not a URL is shown, because getView
     * signs such paths with it.
     */
    public void setData(List<ImageInfo> items, OssHelper ossHelper){
        this.items = items;
        this.ossHelper = ossHelper;
        notifyDataSetChanged();
    }

    @Override
    public void onDataModelMove(int oldPosition, int newPosition) {
        if (items != null){
            ImageInfo remove = items.remove(oldPosition);
            items.add(newPosition, remove);
        }
    }

    public void setListenner(ClickPackageListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public ImageInfo getItem(int position) {
        // Returns null for an index past the end, but getView calls items.get directly and expects
        // valid positions.
        if (items != null && items.size() > position)
            return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view, so the watcher and listeners added below never pile up on
        // a recycled view.
        View view = View.inflate(mContext, R.layout.item_image, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image_grid);
        EditText editText = (EditText) view.findViewById(R.id.edit_info);
        ImageView imageDelete = (ImageView) view.findViewById(R.id.del_icon);
        TextView textView = (TextView) view.findViewById(R.id.text_info);
        String name;
        if (items.get(position).isPackage())
            name = items.get(position).getPackageName();
        else
            name = items.get(position).getName();
        if (needInfoName) {
            // A name equal to GloBalParams.DEFAULT_NULL_STR is shown as "无命名". A folder that holds
            // files shows its name as plain text, so it cannot be edited.
            if (!name.equals(GloBalParams.DEFAULT_NULL_STR)) {
                editText.setText(name);
                if (items.get(position).isPackage() && items.get(position).getFiles().size() > 0) {
                    editText.setVisibility(View.GONE);
                    textView.setText(name);
                    textView.setVisibility(View.VISIBLE);
                }
            } else
                editText.setText("无命名");
        } else
            editText.setVisibility(View.GONE);
        if (!items.get(position).isPackage()) {
            try {
                // A path not starting with "http" is treated as an object key in the helper's
                // bucket and signed with the expiry argument 1440*150 = 216000.
                if (!getItem(position).getFilePath().startsWith("http")) {
                    String url = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), getItem(position).getFilePath(), 1440*150);
                    ViewUtil.displayImage(url, imageView);
                } else
                    ViewUtil.displayImage(getItem(position).getFilePath(), imageView);
            } catch (ClientException e) {
                // If signing fails, the trace is printed and the image view stays empty.
                e.printStackTrace();
            }
        } else {
            imageView.setImageResource(R.mipmap.folder);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        imageDelete.setOnClickListener(v -> {
            // Uses the position captured at bind, and notifyDataSetChanged rebinds every row so
            // later positions line up again.
            items.remove(position);
            notifyDataSetChanged();
        });
        imageView.setOnClickListener(v -> {
            if (!items.get(position).isPackage()) {
                // The viewer's index is stored app-wide before ImageViewAct opens. A folder's
                // editor (AddImagePackageAct) takes the cropped image back, so there it may crop.
                AeApplication.getInstance().editImgIndex = position;
                mContext.startActivity(ImageViewAct.getIntent(mContext, mCaseCode, mTaskCode, getItem(position).getFilePath(),
                        mContext instanceof AddImagePackageAct).putExtra("packageName", packageName));
            } else {
                Bundle bundle = new Bundle();
                // The whole folder ImageInfo is put in the Bundle under KeyDataCache.DATA so
                // AddImagesAct can open its contents.
                bundle.putSerializable(KeyDataCache.DATA, items.get(position));
                AeApplication.getInstance().sendMessage(AddImagesAct.class, 12017, bundle);
            }
        });
        // The watcher is added after setText, so the initial fill does not overwrite the item's
        // name.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores the text as it was before the change, and afterTextChanged then
                // overwrites it with the final value.
                if (items.get(position).isPackage()) {
                    items.get(position).setPackageName(s.toString().trim());
                } else
                    items.get(position).setName(s.toString().trim());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (items.get(position).isPackage()) {
                    // A cleared folder name is stored as "无命名", but a cleared image name is stored
                    // as an empty string.
                    if (TextUtils.isEmpty(s.toString())) {
                        items.get(position).setPackageName("无命名");
                    } else
                        items.get(position).setPackageName(s.toString().trim());
                } else
                    items.get(position).setName(s.toString().trim());
            }
        });
        return view;
    }

    public interface ClickPackageListenner {
        void clickPackage(ImageInfo imageInfo);
    }
}
