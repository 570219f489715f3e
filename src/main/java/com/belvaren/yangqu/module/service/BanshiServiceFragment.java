/*
 * Tab screen with three tabs, each a text label over an underline view, plus a pager, all bound
 * through Butter Knife. A progress dialog is built on the first showDialog and reused after that.
 * setSelectedStatus moves the highlight between tabs by index.
 */
package com.belvaren.yangqu.module.service;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.CustomProgressInDexDialog;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.adapter.NewsFragmentPagerAdapter;

import java.util.List;

/**
 * 办事大厅
 */

public class BanshiServiceFragment extends BaseFragment {
    private CustomProgressInDexDialog dialog;

    @BindView(R.id.mypager)
    ViewPager mypager;
    private List<NewsBaseFragment> fragments;
    private NewsFragmentPagerAdapter adapter;

    @BindView(R.id.geren_banshi_tv)
    TextView geren_banshi_tv;
    @BindView(R.id.geren_banshi_line)
    View geren_banshi_line;

    @BindView(R.id.faren_banshi_tv)
    TextView faren_banshi_tv;
    @BindView(R.id.faren_banshi_line)
    View faren_banshi_line;

    @BindView(R.id.super_market_tv)
    TextView super_market_tv;
    @BindView(R.id.super_market_line)
    View super_market_line;

    @Override
    public void showDialog() {
        // The dialog is created on first use and kept, so later calls show the same instance.
        if (dialog == null) {
            dialog = CustomProgressInDexDialog.createDialog(activity, false);

        }
        dialog.show();

    }

    @Override
    public void disMissDialog() {
        // Does nothing if showDialog was never called or the dialog is already hidden.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();

            }
        }
    }

    public static BanshiServiceFragment newInstance() {
        BanshiServiceFragment fragment = new BanshiServiceFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_banshi_servicefragment;
    }

    @Override
    public void initView() {
    }

    /**
     * Sets all three tabs to the unselected look (underline gone, #AAAAAA text), then gives the
     * tab at position a visible underline and colorPrimary text. For example, position 1 marks
     * faren_banshi_tv and faren_banshi_line. Any position outside 0 to 2 leaves all three tabs
     * unselected.
     */
    private void setSelectedStatus(int position) {
        geren_banshi_line.setVisibility(View.GONE);
        faren_banshi_line.setVisibility(View.GONE);
        super_market_line.setVisibility(View.GONE);

        geren_banshi_tv.setTextColor(Color.parseColor("#AAAAAA"));
        faren_banshi_tv.setTextColor(Color.parseColor("#AAAAAA"));
        super_market_tv.setTextColor(Color.parseColor("#AAAAAA"));

        // Because every tab is reset first, only one tab ends up highlighted, whatever the
        // previous selection was.
        switch (position) {
            case 0:
                geren_banshi_line.setVisibility(View.VISIBLE);
                geren_banshi_tv.setTextColor(getResources().getColor(
                        R.color.colorPrimary));
                break;
            case 1:
                faren_banshi_line.setVisibility(View.VISIBLE);
                faren_banshi_tv.setTextColor(getResources().getColor(
                        R.color.colorPrimary));
                break;
            case 2:
                super_market_line.setVisibility(View.VISIBLE);
                super_market_tv.setTextColor(getResources().getColor(
                        R.color.colorPrimary));
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }


}
