/*
 * Full-screen image gallery. initView reads image URLs and a start index from the launching
 * intent, wraps each URL in an ImageListSubBean and fills NewsAlbumAdapter, which shows each image
 * as a zoomable TouchImageView loaded by Glide. Each page change updates the "n/total" counter,
 * the description text and currentPosition. A long-press opens a bottom dialog whose save button
 * writes the current image, named by a timestamp plus its extension, to external storage through
 * SDFileHelper, but only when storage is mounted.
 */
package com.belvaren.yangqu.module.news.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.custorm.TouchImageView;
import com.belvaren.yangqu.model.news.ImageListSubBean;
import com.belvaren.yangqu.model.news.NewsDetailBean;
import com.belvaren.yangqu.module.news.adapter.RecyclingPagerAdapter;
import com.belvaren.yangqu.utils.SDFileHelper;
import com.belvaren.yangqu.utils.TUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Album_Activity extends MToolBarActivity implements View.OnClickListener
{
	@BindView(R.id.img_detail_test_pager)
	ViewPager mViewPager;
	@BindView(R.id.img_detail_title_id)
	TextView mTextViewTitle;
	@BindView(R.id.img_detail_content_id)
	TextView mTextViewContent;
	@BindView(R.id.img_detial_number_id)
	TextView mTextViewNumber;
	/**
	 * Replaced by each long-press; the save and cancel handlers dismiss only the most recent
	 * dialog.
	 */
	private Dialog dialog;

	private NewsDetailBean ndb;


	private NewsAlbumAdapter simpleAdapter;
	/**
	 * Shared by the page listener and the save handler, so saving always targets the page last
	 * selected.
	 */
	private int currentPosition = 0;

	@Override
	public int setLayoutId() {
		return R.layout.news_detail_img_layout;
	}

	@Override
	public void initView()
	{
		mImmersionBar.statusBarDarkFont(true);
		Intent intent = getIntent();
		intent.getAction();
		// Must run before setList below, because it creates simpleAdapter.
		initViewPage();
		images = intent.getStringArrayListExtra("imags");
		currentPosition = intent.getIntExtra("position", 0);
		List<ImageListSubBean> mlist = new ArrayList<ImageListSubBean>();
		for(String im:images)
		{
			ImageListSubBean ilsb = new ImageListSubBean("",im);
			mlist.add(ilsb);
		}
		simpleAdapter.setList(mlist);
		// The start page is used only when it is inside the list. For example, position 4 with 3
		// images keeps page 0.
		if(simpleAdapter.getCount() > currentPosition)
		{
			mViewPager.setCurrentItem(currentPosition);
		}
	}

	private void initViewPage()
	{
		simpleAdapter = new NewsAlbumAdapter();
		mViewPager.setAdapter(simpleAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position) {
				// Counter is one-based. For example, position 2 of 5 images shows "3/5".
				mTextViewNumber.setText(position + 1 + "/" + simpleAdapter.getCount());
				mTextViewContent.setText(simpleAdapter.getDes(position));
				currentPosition = position;

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Runs while the adapter is still empty, so no page change follows from it.
		mViewPager.setCurrentItem(currentPosition);

	}

	private ArrayList<String> images;

	@OnClick(R.id.img_back)
	public void onViewClicked(View view) {
		switch (view.getId()){
			case R.id.img_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {

	}

	/**
	 * The dialog sits at the bottom of the window, lifted 20 pixels by lp.y. The activity itself
	 * handles both buttons in onClick.
	 */
	private void popUpwindow2()
	{
		dialog = new Dialog(this, R.style.dialog);
		View inflate = LayoutInflater.from(this).inflate(R.layout.saveimgpoplayout, null);
		TextView saveimg = (TextView)inflate.findViewById(R.id.savepic);
		TextView cancelsave = (TextView)inflate.findViewById(R.id.cancelsave);
		saveimg.setOnClickListener(this);
		cancelsave.setOnClickListener(this);
		dialog.setContentView(inflate);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 20; // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.savepic:
				String sdPath = getSDPath();
				if(sdPath != null)
				{
					String geshi = "";
					String imgurl = simpleAdapter.getCurrentBean(currentPosition).getSubphoto();
					// Only lower- or upper-case .jpg, .png, .gif or .jpeg endings are accepted, so
					// a mixed-case ending such as ".Jpg" is rejected and the dialog stays open.
					if(imgurl == null || "".equals(imgurl) || !(imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG") || imgurl.endsWith(".png") || imgurl.endsWith(".PNG") || imgurl.endsWith(".gif") || imgurl.endsWith(".GIF") || imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")))
					{
						TUtils.toast("图片格式不正确");
					}
					else
					{
						// The extension is normalised to lower case. For example, a URL ending in
						// ".PNG" is saved as File.separator + currentTimeMillis + ".png".
						if(imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG"))
						{
							geshi = ".jpg";
						}
						else if(imgurl.endsWith(".png") || imgurl.endsWith(".PNG"))
						{
							geshi = ".png";
						}
						else if(imgurl.endsWith(".gif") || imgurl.endsWith(".GIF"))
						{
							geshi = ".gif";
						}
						else if(imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG"))
						{
							geshi = ".jpeg";
						}
						SDFileHelper helper = new SDFileHelper(this);
						helper.savePicture(File.separator + System.currentTimeMillis() + geshi, imgurl);
						dialog.dismiss();
					}
				}
				else
				{
					TUtils.toast("sd卡不存在");
				}
				break;
			case R.id.cancelsave:
				dialog.dismiss();
				break;
		}
	}

	/**
	 * 获取SD卡根目录路径
	 */
	public String getSDPath()
	{
		// Returns null unless external storage reports MEDIA_MOUNTED; onClick treats null as
		// missing storage.
		String path = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(sdCardExist)
		{
			File sdDir = Environment.getExternalStorageDirectory();
			path = sdDir.getAbsolutePath();
		}
		return path;
	}

	class NewsAlbumAdapter extends RecyclingPagerAdapter
	{
		private LayoutInflater inflater;
		/**
		 * Backing list; replaced only through setList, which calls clearList and then addList.
		 */
		private List<ImageListSubBean> list = new ArrayList<>();

		public NewsAlbumAdapter()
		{
			inflater = LayoutInflater.from(activity);
		}

		public ImageListSubBean getCurrentBean(int position)
		{
			// The index wraps around the list size. For example, position 7 with 5 items reads
			// item 2.
			return list.get(position % list.size());
		}

		public void setList(List<ImageListSubBean> mList)
		{
			// An empty list is ignored, so the previous images stay on screen.
			if(mList.size() > 0)
			{
				clearList();
				addList(mList);
			}
		}

		public int getListSize()
		{
			return list.size();
		}

		public void addList(List<ImageListSubBean> mList)
		{
			list.addAll(mList);
			// The counter and description are reset to the first image, matching the page shown
			// after notifyDataSetChanged.
			mTextViewNumber.setText("1/" + list.size());
			if(list.size() > 0)
			{
				mTextViewContent.setText(list.get(0).getSubdesc());
			}
			notifyDataSetChanged();
		}

		public void clearList()
		{
			list.clear();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		public String getDes(int positon)
		{
			return list.get(positon).getSubdesc();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container)
		{
			// Each call makes a new TouchImageView and does not reuse convertView.
			final TouchImageView imgview = new TouchImageView(activity);
			imgview.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view)
				{
					popUpwindow2();
					return true;
				}
			});
			Glide.with(activity).load(list.get(position).getSubphoto()).crossFade().placeholder(R.drawable.default_bg).into(new SimpleTarget<GlideDrawable>() {
				@Override
				public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
				{
					imgview.setImageDrawable(resource);
					// The zoom is reset to 1.0 once the image arrives, so each loaded image starts
					// unscaled.
					imgview.setZoom(1.0f);
				}
			});

			return imgview;
		}

	}
}
