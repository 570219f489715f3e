/*
 * Builds the home page's horizontal function menu. Seven entries are made from two parallel arrays
 * and shown through a FunctionMenuAdapter, and each tap is routed by the entry's label to a
 * screen. Construction runs initView before initData, because initData hands the adapter to the
 * RecyclerView that initView looks up. Some entries check for a stored user and open login instead
 * when there is none.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.FunctionMenu;
import com.belvaren.yangqu.module.FunctionMenuAdapter;
import com.belvaren.yangqu.module.baoliao.BaoliaoActivity;
import com.belvaren.yangqu.module.hudong_wenda.Hudong_Wenda_Activity;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.service.activity.BanshiActivityMain;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class TopViewMain implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Labels and icons are paired by index, so both arrays must keep the same length and order;
     * the labels also serve as the dispatch keys in onItemChildClick.
     */
    private String[] names = new String[]{"办事", "民生", "爆料", "活动", "互动", "投票", "问卷"};
    private int[] imgs = new int[]{R.drawable.function_banshi, R.drawable.function_minsheng, R.drawable.function_baoliao,
            R.drawable.function_huodong, R.drawable.function_hudong, R.drawable.function_toupiao, R.drawable.function_wenjuan};
    private View rootView;
    private RecyclerView function_list;
    private Activity mActivity;
    private List<FunctionMenu> list;
    private FunctionMenuAdapter adapter;

    public TopViewMain(Activity activity) {
        mActivity = activity;
        initView(activity);
        initData();
    }

    public static TopViewMain instance(Activity activity) {

        TopViewMain mInstance = new TopViewMain(activity);

        return mInstance;
    }

    private void initData() {
        // The adapter starts with no data and receives the full menu list at the end of initData.
        adapter = new FunctionMenuAdapter(R.layout.layout_item_functionmenu, null);
        adapter.setOnItemChildClickListener(this);
        function_list.setAdapter(adapter);
        list = new ArrayList<>();
        FunctionMenu menu;
        // For i = 2 this loop makes the entry labelled 爆料 with the function_baoliao icon.
        for (int i = 0; i < names.length; i++) {
            menu = new FunctionMenu();
            menu.setName(names[i]);
            menu.setPic(imgs[i]);
            list.add(menu);
        }
        adapter.setNewData(list);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_main, null);
        function_list = (RecyclerView) rootView.findViewById(R.id.function_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation lays the menu entries out in a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        function_list.setLayoutManager(layoutManager);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on an entry's root view are handled; the entry is read back from the adapter's
        // data by position.
        if(view.getId()==R.id.function_root){
            FunctionMenu menu = (FunctionMenu) adapter.getData().get(position);
            // The switch compares label strings with equals, so renaming a label in names without
            // updating the matching case leaves that entry doing nothing.
            switch (menu.getName()){
                case "办事":
                    Intent intent = new Intent();
                    intent.setClass(mActivity, BanshiActivityMain.class);
                    // The same BanshiActivityMain serves both 办事 and 民生; the isbanshi extra, true
                    // here and false in the next case, tells it which one to show.
                    intent.putExtra("isbanshi", true);
                    mActivity.startActivity(intent);
                    break;
                case "民生":
                    Intent intent2 = new Intent();
                    intent2.setClass(mActivity, BanshiActivityMain.class);
                    intent2.putExtra("isbanshi", false);
                    mActivity.startActivity(intent2);
                    break;
                case "爆料":
                    Intent mIntent = new Intent();
                    // 爆料 opens the reporting screen only when a user is stored and otherwise
                    // starts LoginActivity directly; 互动 below makes the same check but reaches
                    // login through PageCtrl.
                    if(SPUtil.getInstance().getUser()!=null){
                        mIntent.setClass(mActivity,BaoliaoActivity.class);
                    }else{
                        mIntent.setClass(mActivity,LoginActivity.class);
                    }
                    mActivity.startActivity(mIntent);
                    break;
                case "活动":
                    PageCtrl.start2HuodongActivity(mActivity);
                    break;
                case "互动":
                    if(SPUtil.getInstance().getUser()==null){
                        PageCtrl.start2LoginActivity(mActivity);
                    }else{
                        Intent mIntent2 = new Intent();
                        mIntent2.setClass(mActivity,Hudong_Wenda_Activity.class);
                        mActivity.startActivity(mIntent2);
                    }
                    break;
                case "投票":
                    PageCtrl.start2VoteActivity(mActivity);
                    break;
                case "问卷":
                    PageCtrl.start2WenjuanActivity(mActivity);
                    break;
            }
        }
    }
}
