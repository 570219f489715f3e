/*
 * Supplies empty bodies and 0 or null results for the BaseFragment and NewsFragmentInterface
 * methods. ZixunFragment keeps every channel page as this type, so each page can be listed, titled
 * and given init() through one class.
 */
package com.belvaren.yangqu.module.news;

import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.model.news.NewsBean;

import java.util.List;

public class NewsBaseFragment extends BaseFragment implements NewsFragmentInterface {
	@Override
	public int setMyContentView(){
		return 0;
	}

	/**
	 * Returns null here, so a caller that uses the result must check for null.
	 */
	public List<NewsBean> getNewsContent()
	{
		return null;
	};
	public void Setnotifichanged(){

	}
	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void setIsNeedRefresh() {

	}

	@Override
	public void setTitle(String name) {

	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void init() {

	}
}
