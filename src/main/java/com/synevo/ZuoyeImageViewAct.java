/*
 * Shows a grid of images fetched for an id taken from the launching intent, and opens one image
 * full-screen when its cell is tapped. initData reads the title and id, attaches an ImgAdapter2 to
 * the grid, starts the request and installs the click listener. The success callback builds items,
 * one map per JSON entry holding its "file" string, and hands that list to the adapter on the UI
 * thread.
 */
package com.synevo;

import android.support.annotation.Nullable;
import android.content.Intent;
import android.widget.GridView;

import butterknife.BindView;

import com.synevo.a.BAct;
import com.synevo.adapter.ImgAdapter2;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZuoyeImageViewAct extends BAct {

  @BindView(R.id.image_grid)
  GridView imageGrid;

  List<Map> items;
  String tName,feedId;
  ImgAdapter2 adapter;

  @Override
  protected void initData() {
    tName = getIntent().getStringExtra("tname");
    // The extra key is spelled "feelId", so the sender must use that exact key.
    feedId = getIntent().getStringExtra("feelId");
    tvTitle.setText(tName);
    adapter = new ImgAdapter2(this);
    imageGrid.setAdapter(adapter);
    getImageList(feedId);
    // position is used directly as an index into items, the same list the adapter was given, so
    // each cell maps to its own entry.
    imageGrid.setOnItemClickListener((parent, itemView, position, id) -> {
      startActivity(new Intent(ZuoyeImageViewAct.this,ImageViewAct.class)
                      .putExtra("image_url", (String)(items.get(position).get("file")))
      );
    });
  }

  public void getImageList(String id){
    CaseRouter.function133(id, new HttpAgent.ICallback() {
      @Override
      public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray items_array) throws JSONException {
        // Each response builds a new list, so the grid is replaced rather than appended to.
        items = new ArrayList<>();
        int size = items_array.length();
        for(int i=0;i<size;i++){
          JSONObject json_info = items_array.getJSONObject(i);
          Map map = new HashMap();
          map.put("file", json_info.optString("file"));
          items.add(map);
        }
        // The callback may run off the main thread, so the adapter update is posted to the UI
        // thread.
        runOnUiThread(() -> adapter.replace(items));
      }

      // A failed request leaves the grid as it was.
      @Override
      public void onFailure(int errCode, String errMsg) {

      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zuoye_image_view;
  }
}
