/*
 * Loads a list of newspaper entries from the server, shows it in a recycler view and reloads it
 * when the refresh view is tapped. getNewsPager runs the request on an IO thread, keeps only
 * responses with code "200", and replaces the adapter's data on the main thread. The flag field
 * ties the refresh tap to the load. It starts false, so the first load shows no toast; once a tap
 * sets it, it stays true, and every later successful load shows a success toast. Tapping an entry
 * opens its URL in a newspaper page.
 */
package com.belvaren.yangqu.module.hudong;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.model.newspager.NewsPagerEntity;
import com.belvaren.yangqu.model.newspager.NewspagerBean;
import com.belvaren.yangqu.module.hudong.adapter.NewspagerRecycleAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 市州报
 */
public class NewspagerFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

	@BindView(R.id.recycler_id)
	RecyclerView recyclerId;
	@BindView(R.id.refresh_id)
	TextView refresh_id;

	private NewspagerRecycleAdapter adapter;
	private boolean flag = false;

	public static NewspagerFragment newInstance() {
		NewspagerFragment fragment = new NewspagerFragment();

		return fragment;
	}

	@Override
	public int setMyContentView() {
		return R.layout.fragment_szb;
	}

	@Override
	public void initView() {

		// Starts with no data; the list fills when the first successful response arrives.
		adapter = new NewspagerRecycleAdapter(null);
		MyGridLayoutManager manager = new MyGridLayoutManager(activity, 2);
		manager.setScrollEnabled(false);
		recyclerId.setLayoutManager(manager);
		recyclerId.setAdapter(adapter);
		adapter.setOnItemChildClickListener(this);

		refresh_id.setOnClickListener(this);
	}

	@Override
	public void initData() {
		getNewsPager();
	}


	private void getNewsPager() {
		Map<String, String> map = new HashMap<>();
		// Fixed site id; ParamUtils.getRequestParam turns this map into the final request
		// parameters.
		map.put("siteid", "1");
		Map<String, String> params = ParamUtils.getRequestParam(map);

		Factory.provideHttpService().getPagerList(params)
				.subscribeOn(Schedulers.io())
				.filter(new Func1<NewsPagerEntity, Boolean>() {
					@Override
					public Boolean call(NewsPagerEntity s) {
						LogUtils.i("flash--200-->" + s.code);
						// Any other code drops the response here, so the list stays as it was and
						// no toast appears.
						return "200".equals(s.code);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<NewsPagerEntity>() {
							   @Override
							   public void call(NewsPagerEntity newsPagerEntity) {
								   if (flag) {
									   TUtils.toast("刷新成功");
								   }
								   adapter.setNewData(newsPagerEntity.data);
							   }
						   }
						, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								// Failures are only logged; the current list and the flag are left
								// unchanged.
								LogUtils.i("flash--200-->失败" + throwable.toString());
							}
						});

	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		NewspagerBean bean = (NewspagerBean) adapter.getItem(position);
		switch (view.getId()) {
			// Only taps on the ll_newspager_id child open a page; other child ids do nothing.
			case R.id.ll_newspager_id:
				PageCtrl.start2NewsPagerActivity(activity, bean.getUrl());
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// Only refresh_id registers this listener, so every call here is a refresh tap.
		flag = true;
		getNewsPager();
	}
}
