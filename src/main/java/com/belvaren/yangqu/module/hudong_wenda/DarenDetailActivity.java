/*
 * Shows one expert read from the intent: onCreate binds the views, fills the header from the bean,
 * and builds a pager with two question lists for that expert's id. Views are bound before the bean
 * is read, so even an early finish() leaves the unbinder set for onDestroy. The adapter is
 * attached to the pager before its fragments are handed over.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseActivity;
import com.belvaren.yangqu.app.FragmentVPAdapter;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.hudong.DarenBean;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * An expert's page (extra "bean", the DarenBean tapped in DarenListActivity / WendaTopView):
 * avatar, name and description over two pages of the expert's questions, newest and hottest.
 * Tapping the top bar closes it.
 */
public class DarenDetailActivity extends BaseActivity {
    @BindView(R.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout mCollapsingTopBarLayout;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.daren_pic)
    CircleImageView daren_pic;
    @BindView(R.id.daren_name)
    TextView daren_name;
    @BindView(R.id.daren_desc)
    TextView daren_desc;
    @BindView(R.id.daren_pager)
    ViewPager daren_pager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daren_detail);
        unbinder = ButterKnife.bind(this);
        // Without a bean there is nothing to show, so the screen closes at once and nothing below
        // runs.
        DarenBean bean = (DarenBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        daren_name.setText(bean.getNickname());
        daren_desc.setText(bean.getDesc());
        // The avatar loads asynchronously, showing default_bg until it arrives; dontAnimate skips
        // Glide's crossfade into the round view.
        Glide.with(this).load(bean.getAvatar_path()).placeholder(R.drawable.default_bg).dontAnimate().into(daren_pic);
        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 1 = newest, 2 = hottest, as DarenDetailItemFragment sorts them.
        List<Fragment> pages = new ArrayList<>();
        pages.add(DarenDetailItemFragment.getnewInstance(1, bean.getId()));
        pages.add(DarenDetailItemFragment.getnewInstance(2, bean.getId()));
        FragmentVPAdapter<Fragment> adapter = new FragmentVPAdapter<>(getSupportFragmentManager());
        daren_pager.setAdapter(adapter);
        adapter.setFragments(pages);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // unbinder is set early in onCreate, including when the screen finishes for a missing
        // bean, so the views are released here in that case too.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
