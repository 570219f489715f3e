/*
 * Binds WendaItemBean rows of two kinds into a RecyclerView. Type 1 is the hot/new sort header;
 * type 2 is a question card with author, title, counts, praise state and up to three thumbnails.
 * Clicks are registered as child clicks, so the owner's OnItemChildClickListener handles them
 * rather than this adapter.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.hudong.WendaItemBean;

import java.util.List;

public class WendaListAdapter extends BaseMultiItemQuickAdapter<WendaItemBean, BaseViewHolder> {

    public WendaListAdapter(List<WendaItemBean> data) {
        super(data);
        //注册多种样式的item的Type,
        //第一个参数是item的type
        //第二个参数是该type对应的布局layout
        addItemType(2, R.layout.layout_item_wendalist);
        // Each bean's getItemType must return 1 or 2 to get one of these layouts; convert binds
        // nothing for any other type.
        addItemType(1, R.layout.layout_item_wenda_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, WendaItemBean item) {
        //这里switch判断条件就是item对应的Type
        switch (item.getItemType()) {
            case 1:
                // When isnew is true, new_tv is highlighted in colorPrimary and hot_tv is greyed;
                // when false it is the reverse, which marks the active sort.
                if (item.isIsnew()) {
                    helper.setTextColor(R.id.hot_tv, Color.parseColor("#AAAAAA"));
                    helper.setTextColor(R.id.new_tv, mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    helper.setTextColor(R.id.hot_tv, mContext.getResources().getColor(R.color.colorPrimary));
                    helper.setTextColor(R.id.new_tv, Color.parseColor("#AAAAAA"));
                }
                helper.addOnClickListener(R.id.hot_tv).addOnClickListener(R.id.new_tv);
                break;
            case 2:
                Glide.with(mContext).load(item.getAvatar_path()).dontAnimate().placeholder(R.drawable.home_mynew).into((ImageView) helper.getView(R.id.wenda_list_item_userpic));
                helper.setText(R.id.wenda_list_item_name, item.getNickname());
                // The title gets a blue bracketed prefix and the content follows it. The whole
                // string is parsed as HTML, so markup in either field is rendered.
                helper.setText(R.id.title, Html.fromHtml("<font color=\"#00A1E9\">【标题:" + item.getTitle() + "】</font>" + item.getContent()));
                helper.setText(R.id.wenda_list_item_time, item.getCreatetime());
                helper.setText(R.id.share_num, item.getSharenum());
                helper.setText(R.id.comment_num, item.getAnswernum());
                helper.setText(R.id.praise_num, item.getPraisenum());
                // A praised item gets a primary-colour count and the lit icon; otherwise it gets
                // grey text and the plain icon. Both branches set both values because view holders
                // are reused.
                if (item.getIspraise()) {
                    helper.setTextColor(R.id.praise_num, mContext.getResources().getColor(R.color.colorPrimary));
                    helper.setImageDrawable(R.id.praise_iv, mContext.getResources().getDrawable(R.drawable.tabbar_like_light));
                } else {
                    helper.setTextColor(R.id.praise_num, Color.parseColor("#999999"));
                    helper.setImageDrawable(R.id.praise_iv, mContext.getResources().getDrawable(R.drawable.item_praise));
                }
                if (item.getHeadpic() == null || item.getHeadpic().size() == 0) {
                    helper.setVisible(R.id.img_root, false);
                } else {
                    helper.setVisible(R.id.img_root, true);
                    ImageView img1 = helper.getView(R.id.pic1);
                    ImageView img2 = helper.getView(R.id.pic2);
                    ImageView img3 = helper.getView(R.id.pic3);
                    // All three thumbnails are reset first because the holder may come from a row
                    // that showed more pictures. INVISIBLE keeps their space, so the strip layout
                    // stays fixed.
                    img1.setVisibility(View.INVISIBLE);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    // Sizes map as follows: 5 pictures show the first three, 2 show pic1 and pic2,
                    // and 1 shows pic1 only.
                    if (item.getHeadpic().size() > 2) {
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        img3.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getHeadpic().get(0)).dontAnimate().placeholder(R.drawable.default_bg).into(img1);
                        Glide.with(mContext).load(item.getHeadpic().get(1)).dontAnimate().placeholder(R.drawable.default_bg).into(img2);
                        Glide.with(mContext).load(item.getHeadpic().get(2)).dontAnimate().placeholder(R.drawable.default_bg).into(img3);

                    } else if (item.getHeadpic().size() > 1) {
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getHeadpic().get(0)).dontAnimate().placeholder(R.drawable.default_bg).into(img1);
                        Glide.with(mContext).load(item.getHeadpic().get(1)).dontAnimate().placeholder(R.drawable.default_bg).into(img2);
                    } else {
                        img1.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getHeadpic().get(0)).dontAnimate().placeholder(R.drawable.default_bg).into(img1);

                    }
                }

                // A tap anywhere on the card's root is reported to the owner; WendaMainFragment
                // uses it to open the detail screen.
                helper.addOnClickListener(R.id.item_wenbalist_root);
                break;
            default:
                break;
        }
    }
}
