/*
 * Shows a rotating, titled image banner of ZhengWuFlashBean items using the youth Banner, and
 * loads each image through the inner Glide-based loader. reFreshFlashData collects picture paths
 * and titles in matching order, configures the banner and then starts it, so the banner stays
 * empty until that call.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.akszheng.ZhengWuFlashBean;
import com.belvaren.yangqu.utils.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopViewPagerZwView {
    private View rootView;
    private SPUtil spu;
    private Activity mActivity;
    private Banner banner;

    public static TopViewPagerZwView Instance(Activity mActivity) {
        return new TopViewPagerZwView(mActivity);
    }

    public TopViewPagerZwView(Activity mActivity) {
        this.mActivity = mActivity;
        spu = SPUtil.getInstance();
        initView(mActivity);
    }

    public View getView() {
        return this.rootView;
    }

    private void initView(final Activity mActivity) {

        // Uses the same layout file as TopViewPagerView but looks up the banner id instead of the
        // xbanner id.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_news_topviewpager, null);
        banner = (Banner) rootView.findViewById(R.id.banner);
    }


    public void reFreshFlashData(final List<ZhengWuFlashBean> mViewPagelist) {

        banner.setImageLoader(new GlideImageLoader());
        List<String> imgList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        // One index fills both lists, so each title stays paired with its image.
        for (int i = 0; i < mViewPagelist.size(); i++) {
            imgList.add(mViewPagelist.get(i).getPic());
            titleList.add(mViewPagelist.get(i).getTitle());
        }

        // Slides change every 3000 ms; start() below runs only after the images, titles and style
        // have been set.
        banner.setBannerTitles(titleList)
                .setDelayTime(3000)
                .setImages(imgList)
                .setBannerStyle(5);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                ZhengWuFlashBean bean = mViewPagelist.get(position);


            }
        });


        banner.start();
    }


    /**
     * An inner class rather than a static one, so each loader keeps a reference to its
     * TopViewPagerZwView. Glide loads whatever path object the banner passes and shows the default
     * background until the image arrives.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path)
                    .placeholder(R.drawable.default_bg)
                    .into(imageView);
        }

    }
}
