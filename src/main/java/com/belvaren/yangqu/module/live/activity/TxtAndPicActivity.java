/*
 * Shows a two-tab pager above a text block that can be expanded and collapsed. onCreate builds the
 * pager through init, and tapping the more icon switches the text between 2 and 15 lines. init
 * hands the adapter an empty list, fills it with two HuodongFragment instances and then ties the
 * tab bar to the pager.
 */
package com.belvaren.yangqu.module.live.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.module.actives.HuodongFragment;
import com.belvaren.yangqu.module.live.adapter.LivingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TxtAndPicActivity extends ToolBarActivityWhite {
    @BindView(R.id.tab_txt_pic)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_txt_pic)
    ViewPager viewpager_txt_pic;
    @BindView(R.id.txt_pic_content)
    TextView txt_pic_content;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    private List<Fragment> list;
    private LivingPagerAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_txt_and_pic;
    }

   /**
    * Starts false, so the first tap expands the text to 15 lines and the next tap collapses it
    * back to 2.
    */
   private boolean IsShowMore;
    @OnClick(R.id.iv_more)
    public void GetMore(View view) {
        if (!IsShowMore){
            IsShowMore = true;
            txt_pic_content.setMaxLines(15);
        }else{
            IsShowMore = false;
            txt_pic_content.setMaxLines(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){
        list = new ArrayList<>();
        // The list is passed while still empty and filled with fragments just below.
        adapter = new LivingPagerAdapter(getSupportFragmentManager(), list, activity);
        viewpager_txt_pic.setAdapter(adapter);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));
        for (int i = 0; i<2;i++){
            HuodongFragment fragment = HuodongFragment.newInstance();
            list.add(fragment);
        }
        // setupWithViewPager builds the tabs from the pager's adapter, so it runs after the list
        // is filled.
        tabLayout.setupWithViewPager(viewpager_txt_pic);
        viewpager_txt_pic.setCurrentItem(2);
    }
}
