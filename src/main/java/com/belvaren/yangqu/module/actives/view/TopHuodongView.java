/*
 * Wraps an inflated banner view that shows active-list items as a cycling image carousel with
 * titles. The constructor inflates the layout and finds the Banner. reFreshFlashData then maps
 * each ActiveListBean to its head picture and title, configures and starts the banner, and opens
 * the detail screen for a tapped item. Images load through Glide with a placeholder drawable.
 */
package com.belvaren.yangqu.module.actives.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopHuodongView {
    private View rootView;
    private Banner banner;
    private Activity mActivity;
    private SPUtil spu;


    public static TopHuodongView Instance(Activity activity) {
        return new TopHuodongView(activity);
    }

    public TopHuodongView(Activity activity) {
        this.mActivity = activity;
        spu = SPUtil.getInstance();
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        // Inflated with a null parent, so the view stays detached until the caller adds getView()
        // to a layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_news_topviewpager, null);
        banner = (Banner) rootView.findViewById(R.id.banner);
    }

    public void reFreshFlashData(final List<ActiveListBean> mViewPagelist) {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        List<String> imgList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // Builds the image and title lists in list order, so banner position i matches index i of
        // mViewPagelist in the click handler.
        for (int i = 0; i < mViewPagelist.size(); i++) {
            imgList.add(mViewPagelist.get(i).getHeadpic());
            titleList.add(mViewPagelist.get(i).getTitle());
        }

        // Titles and images come from the two parallel lists, and the banner advances every 3000
        // ms.
        banner.setBannerTitles(titleList).setDelayTime(3000).setImages(imgList).setBannerStyle(5);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The listener reads from the list passed to this call, so calling again with a
                // new list also replaces the click target.
                ActiveListBean nplb = mViewPagelist.get(position);
                PageCtrl.start2HuodongDetailActivity(nplb, mActivity);
            }
        });
        //start
        banner.start();

    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is an entry from imgList, the item's head picture, and default_bg shows until
            // it loads.
            Glide.with(context).load(path).placeholder(R.drawable.default_bg).into(imageView);
        }

    }
}
