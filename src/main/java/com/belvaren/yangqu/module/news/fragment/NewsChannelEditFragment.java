/*
 * Lets the user choose and order news channels stored as NewsChannelBean rows through LitePal.
 * initData loads the rows with ischoice 1 into the draggable selected grid and the rows with
 * ischoice 0 into the other grid, each sorted by sortOrder. In edit mode, a tap moves a channel
 * between the grids and writes its new ischoice straight away. onDestroy writes each channel's
 * final position as its sortOrder and posts a ChannelSortedList holding the selected channels over
 * EventBus.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.editcolumn.DragGridView;
import com.belvaren.yangqu.model.event.ChannelSortedList;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.adapter.DragAdapter;
import com.belvaren.yangqu.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NewsChannelEditFragment extends BaseFragment {


    @BindView(R.id.tv_my_complete_id)
    TextView tvMyCompleteId;
    @BindView(R.id.choise_sv)
    DragGridView choiseSv;
    @BindView(R.id.nochoise_sv_1)
    GridView nochoiseSv1;
    @BindView(R.id.img_my_close_id)
    ImageView imgMyCloseId;
    Unbinder unbinder;

    private List<NewsChannelBean> unSelectList0;
    private List<NewsChannelBean> selectList;
    private DragAdapter selectAdapter;
    private DragAdapter unSelectAdapter0;
    /**
     * Carries the selected channels to EventBus subscribers when the fragment is destroyed.
     */
    private ChannelSortedList csl;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_channeledit;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        csl = new ChannelSortedList();
        selectList = new ArrayList<>();
        unSelectList0 = new ArrayList<>();
        selectList = DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("selectList-->" + selectList.size());

        unSelectList0 = DataSupport.where("ischoice=?", "0").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("unSelectList0-->" + unSelectList0.size());

        setUpView();


    }


    private void setUpView() {
        unSelectAdapter0 = new DragAdapter(activity, unSelectList0, 1);
        selectAdapter = new DragAdapter(activity, selectList, 0);

        choiseSv.setAdapter(selectAdapter);
        nochoiseSv1.setAdapter(unSelectAdapter0);
        choiseSv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the first long press changes anything: it turns on edit mode, sets the
                // button label and redraws the grid.
                if (!selectAdapter.isEdit()) {
                    selectAdapter.setEdit(true);
                    tvMyCompleteId.setText("完成");
                    selectAdapter.notifyDataSetChanged();
                    // Not consumed, so the grid can still start its own long-press handling
                    return false;
                }
                // Already editing, so the long press is consumed.
                return true;
            }
        });


        choiseSv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 can never be removed. For example, tapping position 2 takes that
                // channel out of the selected grid, puts it first in the other grid and sets
                // ischoice to "0" on every row with its tid.
                if (selectAdapter.isEdit() && position != 0) {
                    NewsChannelBean ncb = selectAdapter.getAdapterData().get(position);
                    LogUtils.i("category-->" + ncb.getCnname());
                    selectAdapter.deleteDataAtPosition(position);
                    unSelectAdapter0.addDataAtPosition(ncb, 0);

                    ContentValues values = new ContentValues();
                    values.put("ischoice", "0");
                    DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", ncb.getTid());

                }
            }

        });

        nochoiseSv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i("position-->" + position);
                // The edit flag of the selected adapter also controls this grid, so outside edit
                // mode tapping an unselected channel does nothing.
                if (selectAdapter.isEdit()) {
                    NewsChannelBean ncb = unSelectAdapter0.getAdapterData().get(position);
                    LogUtils.i("category-->" + ncb.getCnname());
                    unSelectAdapter0.deleteDataAtPosition(position);
                    // The channel is handed to the selected adapter with position -1, and its rows
                    // get ischoice "1".
                    selectAdapter.addDataAtPosition(ncb, -1);
                    ContentValues values = new ContentValues();
                    values.put("ischoice", "1");
                    DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", ncb.getTid());

                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout before the views are bound; onDestroyView releases
        // the bindings with this unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_my_complete_id, R.id.img_my_close_id})
    public void onViewClicked(View view) {
        // The complete text toggles edit mode and switches its own label to match, and the close
        // image triggers the activity's back press.
        switch (view.getId()) {
            case R.id.tv_my_complete_id:
                if (selectAdapter.isEdit()) {
                    tvMyCompleteId.setText("编辑");
                    selectAdapter.setEdit(false);
                    selectAdapter.notifyDataSetChanged();

                } else {
                    tvMyCompleteId.setText("完成");
                    selectAdapter.setEdit(true);
                    selectAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.img_my_close_id:
                getActivity().onBackPressed();
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Selected channels get sortOrder 0, 1, 2 and so on in their current grid order, which
        // includes any drag reordering, before super.onDestroy runs.
        List<NewsChannelBean> list = selectAdapter.getAdapterData();
        for (int i = 0; i < list.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("sortOrder", i);
            DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", list.get(i).getTid());
        }
        csl.setSaveTitleList(list);

        List<NewsChannelBean> list0 = unSelectAdapter0.getAdapterData();
        for (int i = 0; i < list0.size(); i++) {
            ContentValues values = new ContentValues();
            // Prefix keeps unselected channels ordered after the selected ones
            values.put("sortOrder", "1000" + i);
            DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", list0.get(i).getTid());
        }

        // Posted after the database writes, so a subscriber that reads the table sees the new
        // order.
        EventBus.getDefault().post(csl);

        super.onDestroy();
    }
}
