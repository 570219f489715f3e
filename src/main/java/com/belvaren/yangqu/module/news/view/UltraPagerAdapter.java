/*
 * A PagerAdapter that turns each NewsFlashBean into a card page showing a Glide image and a title.
 * instantiateItem adds the page to the container itself and returns that view as the page key.
 * Tapping a card converts the flash item into a NewsBean and opens it through MyActivitymanager,
 * the same way the XBanner carousel does. A null list is replaced by an empty one, so getCount
 * returns 0 instead of failing.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsFlashBean;

import java.util.ArrayList;
import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {
    private boolean isMultiScr = false;
    private Activity context;
    /**
     * Kept by reference when non-null, so later changes to the caller's list show up here;
     * PagerAdapter needs notifyDataSetChanged after such changes.
     */
    private List<NewsFlashBean> flashlist;

    public UltraPagerAdapter(boolean isMultiScr, Activity context, List<NewsFlashBean> flashlist) {
        this.isMultiScr = isMultiScr;
        this.context = context;
        if (flashlist == null) {
            this.flashlist = new ArrayList<NewsFlashBean>();
        } else {
            this.flashlist = flashlist;
        }
    }


    @Override
    public int getCount() {
        return flashlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself, so comparing identity is enough to
        // match a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        // Inflated without attaching; addView below attaches it, and destroyItem removes that same
        // view.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);

        ImageView imgview = (ImageView) view.findViewById(R.id.flash_img);
        TextView textview = (TextView) view.findViewById(R.id.flash_tv);
        CardView flash_root = (CardView) view.findViewById(R.id.flash_root);

        Glide.with(context).load(flashlist.get(position).getImgurl()).placeholder(R.drawable.default_bg).into(imgview);
        textview.setText(flashlist.get(position).getTitle());

        flash_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is built, and a click reads the list entry at
                // that index at the moment of the click.
                NewsFlashBean nplb = flashlist.get(position);
                NewsBean nb = new NewsBean();
                nb.setNid(nplb.getNid());
                nb.setTitle(nplb.getTitle());
                nb.setUpdateTime(nplb.getUpdateTime());
                nb.setTid(nplb.getTid());
                // Uses the same fixed comment count and type as the banner click in
                // TopViewPagerView.
                nb.setComcount("-1");
                nb.setRvalue(nplb.getRvalue());
                List<String> s = new ArrayList<>();
                s.add(nplb.getImgurl());
                nb.setImgs(s);
                nb.setType("1");
                nb.setRtype(nplb.getRtype());
                MyActivitymanager.pushActivity(context, nb, nb.getTid(), "newsitem");

            }
        });


        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem; the cast expects the layout's root
        // to be a LinearLayout.
        LinearLayout view = (LinearLayout) object;
        container.removeView(view);
    }


}
