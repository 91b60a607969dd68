/*
 * Shows up to six groups of expense photos, each in its own grid, taken from one
 * semicolon-separated "imgs" intent extra. initData sets up the grids and adapters, reads the
 * extras and starts the OSS key load. Only when that load reports success does getDataList split
 * the string, fill the six lists and give each list, with the shared OssHelper, to its adapter. On
 * failure the screen shows a toast and closes. Tapping a photo opens ImageViewAct for that URL in
 * a read-only mode.
 */
package com.synevo;

import android.view.View;

import butterknife.BindView;

import com.synevo.a.BAct;
import com.synevo.adapter.ImgGridAdapter;
import com.synevo.oss.OssHelper;
import com.synevo.u.Log;
import com.synevo.weight.DragSortGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部图片展示
 */
public class ImageMutiGridActivity extends BAct implements OssHelper.OSSCallBack {


    @BindView(R.id.image_grid)
    DragSortGridView imageGrid;
    @BindView(R.id.image_grid2)
    DragSortGridView imageGrid2;
    @BindView(R.id.image_grid3)
    DragSortGridView imageGrid3;
    @BindView(R.id.image_grid4)
    DragSortGridView imageGrid4;
    @BindView(R.id.image_grid5)
    DragSortGridView imageGrid5;
    @BindView(R.id.image_grid6)
    DragSortGridView imageGrid6;
    /**
     * Adapter N, grid N, list N and empty view N belong together, and segment i of the split
     * "imgs" string feeds group i+1.
     */
    ImgGridAdapter imgGridAdapter, imgGridAdapter2, imgGridAdapter3, imgGridAdapter4, imgGridAdapter5, imgGridAdapter6;
    String mCaseCode, mTaskCode, imgs;
    /**
     * getDataList can replace these lists outright when a segment holds several comma-separated
     * entries, so code must read the field each time rather than keep an old reference.
     */
    List<String> listImgs = new ArrayList<>();
    List<String> listImgs2 = new ArrayList<>();
    List<String> listImgs3 = new ArrayList<>();
    List<String> listImgs4 = new ArrayList<>();
    List<String> listImgs5 = new ArrayList<>();
    List<String> listImgs6 = new ArrayList<>();

    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.empty_view2)
    View emptyView2;
    @BindView(R.id.empty_view3)
    View emptyView3;
    @BindView(R.id.empty_view4)
    View emptyView4;
    @BindView(R.id.empty_view5)
    View emptyView5;
    @BindView(R.id.empty_view6)
    View emptyView6;

    @Override
    protected void initData() {


        tvTitle.setText("费用照片");
        imageGrid.setDragModel(1);
        // The adapters start with no data and receive their lists only after the OSS keys have
        // loaded.
        imgGridAdapter = new ImgGridAdapter(this);
        imageGrid.setAdapter(imgGridAdapter);

        imageGrid2.setDragModel(1);
        imgGridAdapter2 = new ImgGridAdapter(this);
        imageGrid2.setAdapter(imgGridAdapter2);

        imageGrid3.setDragModel(1);
        imgGridAdapter3 = new ImgGridAdapter(this);
        imageGrid3.setAdapter(imgGridAdapter3);

        imageGrid4.setDragModel(1);
        imgGridAdapter4 = new ImgGridAdapter(this);
        imageGrid4.setAdapter(imgGridAdapter4);

        imageGrid5.setDragModel(1);
        imgGridAdapter5 = new ImgGridAdapter(this);
        imageGrid5.setAdapter(imgGridAdapter5);

        imageGrid6.setDragModel(1);
        imgGridAdapter6 = new ImgGridAdapter(this);
        imageGrid6.setAdapter(imgGridAdapter6);


        // If this extra is null, getDataList returns at once, so every grid stays empty and no
        // empty view is shown.
        imgs = getIntent().getStringExtra("imgs");
        Log.e(" imgs:" + imgs);
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        // This runs after the extras are read because the case and task codes are passed to the
        // key load.
        initOSS();
        // Each lambda reads its list field at tap time, so it sees lists assigned later by
        // getDataList, and position indexes into the same list that was given to the adapter.
        imageGrid.setOnItemClickListener((parent, view, position, id) -> {
            doGoViewImage(listImgs.get(position));
        });
        imageGrid2.setOnItemClickListener((parent, view, position, id) -> {
            doGoViewImage(listImgs2.get(position));
        });
        imageGrid3.setOnItemClickListener((parent, view, position, id) -> {
            doGoViewImage(listImgs3.get(position));
        });
        imageGrid4.setOnItemClickListener((parent, view, position, id) -> {
            doGoViewImage(listImgs4.get(position));
        });
        imageGrid5.setOnItemClickListener((parent, view, position, id) -> {
            doGoViewImage(listImgs5.get(position));
        });
        imageGrid6.setOnItemClickListener((parent, view, position, id) -> {
            doGoViewImage(listImgs6.get(position));
        });
    }

    //查看图片
    private void doGoViewImage(String urlString) {

        // Along with the case and task codes, ImageViewAct gets false and the mode "cantUpdate".
        startActivity(ImageViewAct.getIntent(this, mCaseCode, mTaskCode, urlString,false).putExtra("mode", "cantUpdate"));
    }

    private void initOSS() {
        // The dialog stays up until one of the OSS callbacks closes it.
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        // The result comes back through onOssSuccess or onOssFailed below.
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }


    /**
     * Set in initOSS, given to every adapter in getDataList, and cleared when the key load fails.
     */
    private OssHelper ossHelper;


    public void getDataList() {
        if (imgs == null)
            return;
        // String.split drops trailing empty segments, and empty or "null" segments are skipped but
        // still use up their index, so "a.jpg;;b.jpg,c.jpg" gives group 1 [a.jpg], group 2 nothing
        // and group 3 [b.jpg, c.jpg]. Segments past the sixth match no case and are ignored.
        String[] imgsSplit = imgs.split(";");
        for (int i = 0; i < imgsSplit.length; i++) {
            Log.e(" img:" + imgsSplit[i]);
            if (imgsSplit[i].isEmpty() || imgsSplit[i].equals("null"))
                continue;
            // A segment with commas becomes a new list that replaces the group's list, while a
            // segment without commas is added as a single entry.
            if (imgsSplit[i].contains(",")) {
                String[] items = imgsSplit[i].split(",");
                List<String> list = new ArrayList<>();
                for (int j = 0; j < items.length; j++) {
                    list.add(items[j]);
                }
                switch (i) {
                    case 0:
                        listImgs = list;
                        break;
                    case 1:
                        listImgs2 = list;
                        break;
                    case 2:
                        listImgs3 = list;
                        break;
                    case 3:
                        listImgs4 = list;
                        break;
                    case 4:
                        listImgs5 = list;
                        break;
                    case 5:
                        listImgs6 = list;
                        break;
                }
            } else {
                switch (i) {
                    case 0:
                        listImgs.add(imgsSplit[i]);
                        break;
                    case 1:
                        listImgs2.add(imgsSplit[i]);
                        break;
                    case 2:
                        listImgs3.add(imgsSplit[i]);
                        break;
                    case 3:
                        listImgs4.add(imgsSplit[i]);
                        break;
                    case 4:
                        listImgs5.add(imgsSplit[i]);
                        break;
                    case 5:
                        listImgs6.add(imgsSplit[i]);
                        break;
                }
            }
        }
        // Each group's empty view is made visible only when its list ends up with no entries.
        imgGridAdapter.setData(listImgs, null, null, ossHelper);
        if (listImgs.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        imgGridAdapter2.setData(listImgs2, null, null, ossHelper);
        if (listImgs2.size() == 0) {
            emptyView2.setVisibility(View.VISIBLE);
        }
        imgGridAdapter3.setData(listImgs3, null, null, ossHelper);
        if (listImgs3.size() == 0) {
            emptyView3.setVisibility(View.VISIBLE);
        }
        imgGridAdapter4.setData(listImgs4, null, null, ossHelper);
        if (listImgs4.size() == 0) {
            emptyView4.setVisibility(View.VISIBLE);
        }
        imgGridAdapter5.setData(listImgs5, null, null, ossHelper);
        if (listImgs5.size() == 0) {
            emptyView5.setVisibility(View.VISIBLE);
        }
        imgGridAdapter6.setData(listImgs6, null, null, ossHelper);
        if (listImgs6.size() == 0) {
            emptyView6.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOssSuccess() {
        // This runs on the main thread because it closes the dialog and updates views, and the
        // lists are built only now so the adapters get an OssHelper whose keys have loaded.
        runOnUiThread(() -> {
            closeNowDialog();
            getDataList();
        });

    }

    @Override
    public void onOssFailed(int type, String msg) {
        // The failure type and message are not used: the user sees a fixed toast and the screen
        // closes.
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            ossHelper = null;
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_muti_grid;
    }
}
