/*
 * Shows a fixed two-column grid of four tiles, each opening a web page under its own title, plus a
 * home_my view that opens the HomeMy activity through PageCtrl. The tiles are built in initView
 * from three parallel arrays read at the same index. No request is made, so initData does nothing.
 */
package com.belvaren.yangqu.module.hudong;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.model.hudong.HudongBean;
import com.belvaren.yangqu.module.hudong.adapter.HudongAdapter;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 市州报 hudong new
 */
public class NewspagerFragmentNew extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

	@BindView(R.id.recy_id)
	RecyclerView recy_id;

	/**
	 * titles, icons and paths are read at the same index, and the loop runs titles.length times.
	 * An entry added to one array must be added to the others at the same position.
	 */
	String[] titles = {
			"领导信箱",
			"建言献策",
			"民意调查",
			"在线访谈"
	};
	int[] icons = {
			R.drawable.lingdaoxinxiang,
			R.drawable.jianyanxiance,
			R.drawable.minyidiaocha,
			R.drawable.zaixianfangtan
	};
	String[] paths = {
			"http://wsxf.hbzw.gov.cn:8001/trilink/jsp/outerIndex/outerIndex.jsp",
			"http://www.hubei.gov.cn/yjzj/161/",
			"http://www.hubei.gov.cn/yjzj/177/index.shtml",
			"http://203.0.113.10:8085/jhxtapi/api.php?s=/GovernInteract/onlinelist"
	};

	public static NewspagerFragmentNew newInstance() {
		NewspagerFragmentNew fragment = new NewspagerFragmentNew();

		return fragment;
	}

	@Override
	public int setMyContentView() {
		return R.layout.fragment_szb_new;
	}

	@Override
	public void initView() {

		List<HudongBean> list = new ArrayList<>();
		for (int i = 0; i < titles.length; i++) {
			HudongBean bean = new HudongBean();
			bean.setIcon(icons[i]);
			bean.setTitle(titles[i]);
			bean.setPath(paths[i]);

			list.add(bean);

		}

		HudongAdapter adapter = new HudongAdapter(list);
		// Two spans, so the four tiles form two rows of two.
		GridLayoutManager manager = new GridLayoutManager(activity, 2);
		recy_id.setLayoutManager(manager);
		recy_id.setAdapter(adapter);
		adapter.setOnItemChildClickListener(this);

	}

	@Override
	public void initData() {

	}

	/**
	 * Tied to the home_my view by the view binding class, which ignores rapid repeat taps.
	 */
	@OnClick({R.id.home_my})
	public void Start2HomeMy() {
		PageCtrl.start2HomeMyActivity(activity);
	}


	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		HudongBean bean = (HudongBean) adapter.getItem(position);
		switch (view.getId()) {
			// Opens the tile's path, with its title as the page title.
			case R.id.rl_root:
				PageCtrl.start2MyWebViewActivity(activity, bean.getPath(), bean.getTitle());

				break;
		}
	}
}
