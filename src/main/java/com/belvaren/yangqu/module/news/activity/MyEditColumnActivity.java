/*
 * Lets the user manage news channels as two drag grids: selected channels (ischoice "1") and
 * unselected ones ("0"). Both lists are loaded from LitePal and ordered by sortOrder. In edit
 * mode, which a long press or the complete button turns on, tapping a selected channel moves it to
 * the front of the unselected grid. Tapping an unselected channel moves it into the selected grid.
 * Each move writes the new ischoice value straight to the database. Outside edit mode, tapping a
 * selected channel records its title and position in csl and closes the screen. onDestroy then
 * persists both orders and posts csl on EventBus.
 */
package com.belvaren.yangqu.module.news.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.editcolumn.DragGridView;
import com.belvaren.yangqu.model.event.ChannelSortedList;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.adapter.DragAdapter;
import com.belvaren.yangqu.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MyEditColumnActivity extends ToolBarActivity {
    /**
     * Tracks a position in the selected grid and is kept consistent as items are removed before or
     * at it.
     */
    private int CRREUNT_PISITION = 0;
    private DragAdapter unSelectAdapter0;
    private DragAdapter selectAdapter;

    private List<NewsChannelBean> selectList;
    private List<NewsChannelBean> unSelectList0;
    @BindView(R.id.choise_sv)
    DragGridView choiseSv;
    @BindView(R.id.nochoise_sv_1)
    DragGridView nochoiseSv1;
    @BindView(R.id.back_iv)
    ImageView backiv;
    /**
     * Carries the tapped channel and the final selected list. It is posted on EventBus only in
     * onDestroy.
     */
    private ChannelSortedList csl;
    @BindView(R.id.top_view)
    AppBarLayout top_view;
    @BindView(R.id.tv_my_complete_id)
    TextView tvMyCompleteId;

    @Override
    public int setMyContentView() {
        return R.layout.editcolumn_my_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(false);
        // Hides both the toolbar and the app bar; this screen's own back and complete controls are
        // used instead.
        top_view.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        setBackVisiable(false);
        csl = new ChannelSortedList();
        selectList = new ArrayList<NewsChannelBean>();
        unSelectList0 = new ArrayList<NewsChannelBean>();

        // Each query returns its own new list, and the adapters are built on these lists in
        // setUpView.
        selectList = DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("selectList-->" + selectList.size());
        unSelectList0 = DataSupport.where("ischoice=?", "0").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("unSelectList0-->" + unSelectList0.size());

        setUpView();
    }

    private void setUpView() {
        // The third argument differs between the two grids: 1 for the unselected adapter and 0 for
        // the selected one.
        unSelectAdapter0 = new DragAdapter(this, unSelectList0, 1);
        selectAdapter = new DragAdapter(this, selectList, 0);
        choiseSv.setAdapter(selectAdapter);
        nochoiseSv1.setAdapter(unSelectAdapter0);
        choiseSv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Returns false on the press that turns edit mode on, and true once edit mode is
                // already on.
                boolean flag = true;
                if (!selectAdapter.isEdit()) {
                    selectAdapter.setEdit(true);
                    tvMyCompleteId.setText("完成");
                    selectAdapter.notifyDataSetChanged();
                    flag = false;
                }
                return flag;
            }
        });
        choiseSv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (selectAdapter.isEdit()) {
                    // Position 0 cannot be removed in edit mode, so the first selected channel
                    // always stays.
                    if (position != 0) {
                        // If the tracked position is removed, it resets to 0. If an earlier item
                        // is removed, it shifts down. For example, with it at 3, removing position
                        // 1 makes it 2.
                        if (position == CRREUNT_PISITION) {
                            CRREUNT_PISITION = 0;
                        } else if (position < CRREUNT_PISITION) {
                            CRREUNT_PISITION--;
                        }
                        NewsChannelBean ncb = selectAdapter.getAdapterData().get(position);
                        LogUtils.i("category-->" + ncb.getCnname());
                        selectAdapter.deleteDataAtPosition(position);
                        // The removed channel goes to the front (index 0) of the unselected grid.
                        // Its row is matched by tid.
                        unSelectAdapter0.addDataAtPosition(ncb, 0);
                        ContentValues values = new ContentValues();
                        values.put("ischoice", "0");
                        DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", ncb.getTid());
                    }
                } else {
                    // Reads from selectList rather than from the adapter's data, then finishes,
                    // which triggers the save in onDestroy.
                    csl.setCurretTitle(selectList.get(position).getCnname());
                    csl.setCurretPosition(position);
                    finish();
                }
            }
        });
        nochoiseSv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                LogUtils.i("position-->" + position);
                NewsChannelBean ncb = unSelectAdapter0.getAdapterData().get(position);
                LogUtils.i("category-->" + ncb.getCnname());
                unSelectAdapter0.deleteDataAtPosition(position);
                // Passes -1 as the position to the selected adapter. The database row is flipped
                // to ischoice "1" right away.
                selectAdapter.addDataAtPosition(ncb, -1);
                ContentValues values = new ContentValues();
                values.put("ischoice", "1");
                DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", ncb.getTid());
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.tv_my_complete_id})
    public void doback(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_my_complete_id:
                // Toggles edit mode and the label text together, and redraws the grid so item
                // views reflect the mode.
                if (selectAdapter.isEdit()) {
                    tvMyCompleteId.setText("管理");
                    selectAdapter.setEdit(false);
                    selectAdapter.notifyDataSetChanged();
                } else {
                    tvMyCompleteId.setText("完成");
                    selectAdapter.setEdit(true);
                    selectAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void dobackclicked() {
    }

    @Override
    protected void onDestroy() {
        List<NewsChannelBean> list = selectAdapter.getAdapterData();
        // Writes each selected channel's index as its sortOrder, so the next load restores the
        // on-screen order.
        for (int i = 0; i < list.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("sortOrder", i);
            DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", list.get(i).getTid());

        }
        csl.setSaveTitleList(list);
        List<NewsChannelBean> list0 = unSelectAdapter0.getAdapterData();
        for (int i = 0; i < list0.size(); i++) {
            ContentValues values = new ContentValues();
            // String concatenation, not addition: i = 0 stores "10000" and i = 12 stores "100012".
            values.put("sortOrder", "1000" + i);
            DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", list0.get(i).getTid());
        }
        // Posted after both lists are written and before super.onDestroy, so subscribers get the
        // final selected list.
        EventBus.getDefault().post(csl);
        super.onDestroy();
    }
}
