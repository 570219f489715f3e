/*
 * Builds the news carousel: an XBanner whose height is set from the screen width and whose slides
 * come from reFreshFlashData. Each refresh turns the NewsFlashBean items into MyXbannerBean slides
 * holding an image URL and a title, binds each slide view with Glide and a text label, and
 * registers a click listener. A click rebuilds a NewsBean from the flash item at the same position
 * and passes it to MyActivitymanager. The constructor only sets up the view, so nothing shows
 * until the first refresh.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.MyXbannerBean;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsFlashBean;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.ScreenUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class TopViewPagerView {
    private View rootView;
    private SPUtil spu;
    private Activity mActivity;
    private XBanner xbanner;
    /**
     * Holds the list from the last refresh by reference; the click handler reads it, so a slide's
     * position is also its index in the caller's list.
     */
    private List<NewsFlashBean> listbean;

    public static TopViewPagerView Instance(Activity mActivity) {
        return new TopViewPagerView(mActivity);
    }

    public TopViewPagerView(Activity mActivity) {
        this.mActivity = mActivity;
        spu = SPUtil.getInstance();
        listbean = new ArrayList<>();
        initView(mActivity);
    }

    public View getView() {
        return this.rootView;
    }

    private void initView(final Activity mActivity) {

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_news_topviewpager, null);
        xbanner = (XBanner) rootView.findViewById(R.id.xbanner);
        // The height is 16/25 of the screen width in integer pixels; a 1080 px screen gives 17280
        // / 25 = 691.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(mActivity) * 16 / 25);
        xbanner.setLayoutParams(layoutParams);
    }


    public void reFreshFlashData(List<NewsFlashBean> mViewPagelist) {

        this.listbean = mViewPagelist;

        List<MyXbannerBean> imgs = new ArrayList<>();
        // Slides keep the input order, which keeps banner positions in line with listbean indexes
        // for the click lookup.
        for (int i = 0; i < mViewPagelist.size(); i++) {
            MyXbannerBean bean = new MyXbannerBean();
            bean.setBannerurl(mViewPagelist.get(i).getImgurl());
            bean.setBannertitle(mViewPagelist.get(i).getTitle());
            imgs.add(bean);
        }
        xbanner.setBannerData(R.layout.layout_mycustom_banner_itemview, imgs);

        // The slide binder and the click listener are registered again on every refresh.
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imgview = (ImageView) view.findViewById(R.id.banner_img);
                TextView textView = (TextView) view.findViewById(R.id.banner_title);
                // The default background shows until Glide has loaded the image.
                Glide.with(mActivity).load(((MyXbannerBean) model).getXBannerUrl()).placeholder(R.drawable.default_bg).into(imgview);
                textView.setText(((MyXbannerBean) model).getXBannerTitle());
            }
        });

        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                NewsFlashBean nplb = listbean.get(position);
                NewsBean nb = new NewsBean();
                nb.setNid(nplb.getNid());
                nb.setTitle(nplb.getTitle());
                nb.setUpdateTime(nplb.getUpdateTime());
                nb.setTid(nplb.getTid());
                // The comment count and type are fixed strings; only the id, title, time, tid,
                // rvalue, rtype and the single image come from the flash item.
                nb.setComcount("-1");
                nb.setRvalue(nplb.getRvalue());
                List<String> s = new ArrayList<>();
                s.add(nplb.getImgurl());
                nb.setImgs(s);
                nb.setType("1");
                nb.setRtype(nplb.getRtype());
                // The bean's tid is passed alongside it, together with the fixed key "newsitem".
                MyActivitymanager.pushActivity(mActivity, nb, nb.getTid(), "newsitem");
            }
        });


    }


}
