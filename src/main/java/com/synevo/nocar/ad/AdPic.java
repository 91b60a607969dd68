/*
 * Pager adapter that shows one zoomable PhotoView for each image URL. The views are built once in
 * the constructor and reused for every page. instantiateItem wraps the pager position into the
 * view list, detaches the view from any earlier parent and adds it to the container; destroyItem
 * only removes it. Each view carries its URL as a tag, and getItemPosition looks that tag up in
 * dataList to report where the page now sits.
 */
package com.synevo.nocar.ad;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.synevo.R;
import com.synevo.u.Log;
import com.synevo.u.ViewUtil;
import com.bm.library.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class AdPic extends PagerAdapter {
    /**
     * Index last handed out by instantiateItem, after wrapping.
     */
    int pos;
    public List<String> dataList;
    private List<PhotoView> ivList;

    /**
     * Builds every view up front, so the view list has the same size and order as dataList at
     * construction time. Each view fills its parent, fits its image inside its bounds, and gets
     * its image through ViewUtil.
     */
    public AdPic(Context context, List<String> dataList) {
        this.dataList = dataList;
        ivList = new ArrayList<>();
        for (String url : dataList) {
            Log.e(url);
            PhotoView imageview = new PhotoView(context);
            imageview.enable();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageview.setLayoutParams(params);
            // getItemPosition later matches this URL tag against dataList.
            imageview.setTag(R.id.item_data, url);
            imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewUtil.displayImage(context, url, imageview);
            ivList.add(imageview);
        }
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the position into the view list: with 3 views, position 4 gives 1, and a negative
        // remainder such as -1 becomes 2.
        int newpos = position % ivList.size();
        if (newpos < 0) {
            newpos = newpos + ivList.size();
        }
        View iv = ivList.get(newpos);
        pos = newpos;
        //if there is already it's parent
        ViewParent vp = iv.getParent();
        // addView throws if the view still has a parent, which happens when the same view is
        // instantiated again before its old page was destroyed.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(iv);
        }
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the URL's current index in dataList, or POSITION_NONE when the URL is no longer
        // there, so the pager drops that page on the next data change.
        String oid = (String) ((ImageView) object).getTag(R.id.item_data);
        int ixInUIList = dataList.indexOf(oid);
        if (ixInUIList >= 0) {
            return ixInUIList;
        } else {
            //not found,
            return POSITION_NONE;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the image URL itself.
        return dataList.get(position);
    }
}
