/*
 * Shows a swipeable image gallery in a ViewPager, plus a bottom bar for comments, praise and
 * sharing of the related news item. initView picks the image source from the launching intent: a
 * "news" list of URLs, a serialized "album" bean, or two network requests keyed by the rvalue and
 * nid extras. Those requests run on the io scheduler and apply their results on the main thread.
 * The album request fills the pager, and the detail request fills ndb, which the praise and share
 * actions depend on. A long press on a page opens a bottom dialog whose save button downloads the
 * image for currentPosition, which the page listener keeps current.
 */
package com.belvaren.yangqu.module.news.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.belvaren.yangqu.custorm.DonutProgress;
import com.belvaren.yangqu.custorm.TouchImageView;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.AlbumDetailEntity;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.news.ImageListSubBean;
import com.belvaren.yangqu.model.news.ImgListBean;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsDetailBean;
import com.belvaren.yangqu.model.news.NewsDetailEntity;
import com.belvaren.yangqu.model.news.PraiseNumEntity;
import com.belvaren.yangqu.model.usercenter.LevelEntity;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.news.adapter.RecyclingPagerAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SDFileHelper;
import com.belvaren.yangqu.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsAlbum_Activity extends MToolBarActivity implements
		View.OnClickListener {

	private NewsAlbumAdapter simpleAdapter;
	@BindView(R.id.img_detail_content_id)
	TextView mTextViewContent;
	@BindView(R.id.img_detial_number_id)
	TextView mTextViewNumber;
	@BindView(R.id.img_detail_title_id)
	TextView mTextViewTitle;
	@BindView(R.id.img_detail_test_pager)
	ViewPager mViewPager;
	/**
	 * Album id read only in the fallback branch of initView and sent to the album request under
	 * the "pid" key.
	 */
	private String rvalue;
	/**
	 * Index of the visible page, updated by onPageSelected and reset to 0 when an album loads;
	 * onClick uses it to choose which image to save.
	 */
	private int currentPosition = 0;
	private boolean animationFlag = false;
	/**
	 * Holds "news", "browser" or the "from" extra, and decides both how initView fills the adapter
	 * and how addList sets the title.
	 */
	private String from;
	private ImgListBean imgListBean = null;
	/**
	 * Set only in news mode; the share action uses its first URL as the thumbnail, so album shares
	 * send an empty image URL.
	 */
	private ArrayList<String> images;
	/**
	 * Replaced by each long press, so onClick always dismisses the most recently shown dialog.
	 */
	private Dialog dialog;

	@Override
	protected int setLayoutId() {
		return R.layout.news_detail_img_main_layout;
	}

	@Override
	public void initView() {
		mImmersionBar.statusBarDarkFont(true);
		Intent intent = getIntent();
		String action = intent.getAction();
		// A link-style ACTION_VIEW launch sets from to "browser", which then falls into the final
		// branch and reads the rvalue and nid extras.
		if (action != null && Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			if (uri != null) {
				String pid = uri.getPath();
				pid.replace(File.separator, "");
				from = "browser";
			}
		} else {
			from = intent.getStringExtra("from");
		}
		// The adapter must exist and be attached to the pager before any branch below calls
		// setList.
		initViewPage();

		if ("news".equals(from)) {
			// The extra key "imags" must match the sender's spelling exactly, or this list is
			// null.
			images = intent.getStringArrayListExtra("imags");
			currentPosition = intent.getIntExtra("position", 0);
			List<ImageListSubBean> mlist = new ArrayList<ImageListSubBean>();
			// Each plain URL is wrapped in an ImageListSubBean so news images go through the same
			// adapter as album photos.
			for (String im : images) {
				ImageListSubBean ilsb = new ImageListSubBean("", im);
				mlist.add(ilsb);
			}
			simpleAdapter.setList(mlist);

			try {
				mTextViewTitle.setText(imgListBean.getTitle());
			} catch (Exception e) {
			}
			// Jumps only to a page that exists; for example, with 3 images and position 5 the
			// pager stays on page 0.
			if (simpleAdapter.getCount() > currentPosition) {
				mViewPager.setCurrentItem(currentPosition);
			}
		} else if ("album".equals(from)) {
			// Album mode always opens on the first photo.
			currentPosition = 0;
			imgListBean = (ImgListBean) intent.getSerializableExtra("imgbean");
			if (imgListBean != null) {
				simpleAdapter.setList(imgListBean.getSubphoto());
			}
		} else {
			rvalue = intent.getStringExtra("rvalue");
			nid = intent.getStringExtra("nid");
			LogUtils.e("nid---" + nid + rvalue);

			// Both requests start at once and update separate views, so they may finish in either
			// order.
			getAlbum_ni(rvalue);
			getNewsDetails(nid);
		}
	}

	/**
	 * Reports one visit for nid with the device id, adding uid when logged in; the response is
	 * only logged and errors are dropped.
	 */
	public void addVisits() {
		Map<String, String> map = new HashMap<>();
		map.put("nid", nid);
		map.put("siteid", "1");
		map.put("num", "1");
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser().getUid());
		}
		map.put("device", DeviceUtils.getMyUUID(activity));
		Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(new Func1<EmptyEntityList, Boolean>() {
					@Override
					public Boolean call(EmptyEntityList emptyEntityList) {
						return true;
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<EmptyEntityList>() {
					@Override
					public void call(EmptyEntityList emptyEntityList) {
						LogUtils.i("emptyEntityList----" + emptyEntityList.code);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				});
	}

	/**
	 * Only responses with code "200" pass the filter; any other code is logged and dropped,
	 * leaving the counts and praise icon untouched.
	 */
	private void getNewsDetails(String nid) {
		LogUtils.i("nid-->" + nid);
		Map<String, String> map = new HashMap<>();
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser().getUid());
		}
		map.put("nid", nid);
		Factory.provideHttpService_Java()
				.newsDetail(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(new Func1<NewsDetailEntity, Boolean>() {
					@Override
					public Boolean call(NewsDetailEntity entity) {
						LogUtils.i("detail-->" + entity.code);
						if ("200".equals(entity.code)) {
							LogUtils.i("200-->" + "成功");
							return true;
						} else {
							LogUtils.i("200" + "失败");
							return false;
						}
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<NewsDetailEntity>() {
					@Override
					public void call(NewsDetailEntity entity) {
						// The visit is recorded only after the details load successfully, so each
						// successful detail load counts once.
						addVisits();
						// ndb stays null until this runs. The praise and share handlers read it,
						// so tapping them earlier does nothing.
						ndb = entity.data;
						commentNumberTx.setText(ndb.getComcount());
						praiseNumberTx.setText(ndb.getPraisecount());

						if ("1".equals(entity.data.getIsfavorite())) {
						}
						// The praise icon shows the server's state: lit for "1" and plain for
						// anything else.
						if ("1".equals(entity.data.getIspraise())) {
							imgPraise
									.setImageResource(R.drawable.tabbar_like_light);
						} else {
							imgPraise
									.setImageResource(R.drawable.tabbar_like);
						}
					}

				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.i("detail-->" + "throwable-->" + throwable);
					}
				});

	}

	/**
	 * Supplies the nid, tid, rtype, type, title and newsurl that praiseContent and the share
	 * branch send.
	 */
	private NewsDetailBean ndb;

	/**
	 * News id taken from the intent and sent with the detail, visit and collection requests, and
	 * to the comment screen.
	 */
	private String nid;

	@BindView(R.id.comment_number_tx)
	TextView commentNumberTx;
	@BindView(R.id.praise_number_tx)
	TextView praiseNumberTx;
	@BindView(R.id.share_number_tx)
	TextView shareNumberTx;
	@BindView(R.id.img_comment)
	ImageView imgComment;
	@BindView(R.id.img_praise)
	ImageView imgPraise;
	@BindView(R.id.img_share)
	ImageView imgShare;
	@BindView(R.id.img_detail_title)
	RelativeLayout imgDetailTitle;
	@BindView(R.id.ll_back_1)
	LinearLayout llBack1;
	@BindView(R.id.ll_newdetail_comments)
	LinearLayout llNewdetailComments;
	@BindView(R.id.ll_newdetail_praise)
	LinearLayout llNewdetailPraise;
	@BindView(R.id.ll_newdetail_share)
	LinearLayout llNewdetailShare;
	@BindView(R.id.news_detail_ll_bottom1)
	LinearLayout newsDetailLlBottom1;

	/**
	 * Dereferences ndb without a null check, so it may only run after getNewsDetails has
	 * succeeded.
	 */
	private void setNewsData() {
		commentNumberTx.setText(ndb.getComcount());
		praiseNumberTx.setText(ndb.getPraisecount());
	}

	/**
	 * The listener keeps the "n/total" counter, the caption and currentPosition in step; for
	 * example, selecting the second of 5 pages shows "2/5".
	 */
	private void initViewPage() {
		simpleAdapter = new NewsAlbumAdapter();
		mViewPager.setAdapter(simpleAdapter);
		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						mTextViewNumber.setText(((position + 1) + "/" + simpleAdapter
								.getCount()));
						mTextViewContent.setText(simpleAdapter.getDes(position));
						currentPosition = position;
					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
		// This runs before initView reads the "position" extra, so it selects page 0; the news
		// branch selects the requested page afterwards.
		mViewPager.setCurrentItem(currentPosition);

	}

	@Override
	public void initData() {

	}

	@OnClick({ R.id.ll_newdetail_comments, R.id.ll_newdetail_share, R.id.ll_newdetail_praise,
			R.id.ll_back_1, R.id.img_detail_content_id ,R.id.saysomething})
	public void onViewClicked(View view) {
		// The saysomething view and the comments bar both open the comment screen, and both send
		// the user to login when no one is signed in.
		switch (view.getId()) {
			case R.id.saysomething:
			case R.id.ll_newdetail_comments:
				if (spu.getUser() != null) {
					PageCtrl.startCommActivity(activity, nid);
				} else {
					PageCtrl.start2LoginActivity(activity);
				}
				break;
			case R.id.ll_newdetail_praise:
				praiseContent();
				break;
			case R.id.ll_newdetail_share:
				// Sharing is ignored until getNewsDetails has filled ndb.
				if (ndb == null) {
					break;
				}
				if (spu.getUser() != null) {
					// The shared link appends the sharer's uid, so uid 42 gives newsurl +
					// "/uid/42".
					String link = ndb.getNewsurl() + "/uid/"
							+ spu.getUser().getUid();
					String imgurl = "";
					if (images != null && images.size() > 0) {
						imgurl = images.get(0);
					}
					ShareDialog shareDialog = new ShareDialog(activity,

							R.style.Sharedialog, ndb.getTitle(), link, imgurl,1);
					// The dialog gets a minimal NewsBean that carries only nid, type and tid.
					NewsBean tempbean = new NewsBean();
					tempbean.setNid(ndb.getNid());
					tempbean.setType(ndb.getType());
					tempbean.setTid(ndb.getTid());
					shareDialog.setBean(tempbean);
					shareDialog.show();
				} else {
					TUtils.toast("请先登录！");
					PageCtrl.start2LoginActivity(activity);
				}
				break;
			case R.id.ll_back_1:
				finish();
				break;
			case R.id.img_detail_content_id:
				// Tapping the caption lets it grow to 10 lines.
				mTextViewContent.setMaxLines(10);
				break;
		}
	}

	/**
	 * Praise works without login because it always sends the device id and adds uid only when a
	 * user is present. The request sends rtype as "type", while the share bean uses getType.
	 */
	private void praiseContent() {
		if (ndb == null) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser().getUid());
		}
		map.put("device", DeviceUtils.getMyUUID(activity));
		map.put("nid", ndb.getNid());
		map.put("tid", ndb.getTid());
		map.put("type", ndb.getRtype());
		map.put("siteid", "1");

		Factory.provideHttpService().praiseContent(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<PraiseNumEntity>() {
					@Override
					public void call(PraiseNumEntity baseEntity) {
						// On code "200" it lights the icon, shows the server's new count, and
						// posts a PraiseEvent with nid and that count so that EventBus subscribers
						// can update their own copies. Other codes and errors change nothing.
						if ("200".equals(baseEntity.code)) {
							imgPraise
									.setImageResource(R.drawable.tabbar_like_light);
							praiseNumberTx.setText(baseEntity.data
									.getPraisecount());

							PraiseEvent praiseEvent = new PraiseEvent();
							praiseEvent.setNid(ndb.getNid());
							praiseEvent
									.setPraisecount(baseEntity.data
											.getPraisecount());
							EventBus.getDefault().post(praiseEvent);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				});
	}

	/**
	 * Dereferences the logged-in user directly, so it requires a signed-in user; "type" 2 is sent
	 * together with nid as "typeid".
	 */
	private void addCollection() {

		Map<String, String> map = new HashMap<>();
		map.put("typeid", nid);
		map.put("uid", spu.getUser().getUid());
		map.put("type", 2 + "");
		map.put("siteid","1");
		Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(new Func1<IsCollectionEntity, Boolean>() {
					@Override
					public Boolean call(IsCollectionEntity entity) {
						LogUtils.i("200-->" + entity.code);
						return "200".equals(entity.code);
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<IsCollectionEntity>() {
					@Override
					public void call(IsCollectionEntity entity) {
						if ("200".equals(entity.code)) {
							// A status of "1" means the item was added, which also triggers a
							// level refresh; any other status is reported as a cancellation.
							if (("1").equals(entity.data.getStatus())) {
								TUtils.toast("收藏成功");
								initlevel();
							} else {
								TUtils.toast("收藏取消");
							}

						} else {
							TUtils.toast(entity.message);
                        }
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				});
	}

	/**
	 * Stores "Lv" plus the returned level on the cached user (level 3 becomes "Lv3") and then
	 * broadcasts "com.belvaren.cms.user" so that registered receivers can refresh.
	 */
	private void initlevel() {
		String uid = spu.getUser().getUid();
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid);
		map.put("siteid", "1");
		Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(new Func1<LevelEntity, Boolean>() {
					@Override
					public Boolean call(LevelEntity levelEntity) {
						return true;
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<LevelEntity>() {
					@Override
					public void call(LevelEntity levelEntity) {
						LogUtils.e("code--" + levelEntity.code);
						if ("200".equals(levelEntity.code)) {
							spu.getUser().setUlevel("Lv" + (levelEntity.data.getUserinfo().getLevel()));
							Intent intent = new Intent();
							intent.setAction("com.belvaren.cms.user");
							activity.sendBroadcast(intent);

						} else {
							TUtils.toast(levelEntity.message);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.e("throwable------" + throwable.getMessage());
					}
				});
	}

	@BindView(R.id.album_rl_head)
	RelativeLayout album_rl_head;
	@BindView(R.id.album_donutProgress)
	DonutProgress donutProgress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields and the @OnClick handler to this activity's views.
		ButterKnife.bind(this);

	}
	/**
	 * The parameter receives rvalue from initView and is sent as "pid". A non-"200" code is
	 * filtered out silently, while a request error shows a toast and closes the activity.
	 */
	private void getAlbum_ni(String nid) {
		Map<String, String> map = new HashMap<>();
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser().getUid());
		}
		map.put("pid", nid);
		map.put("device", DeviceUtils.getMyUUID(activity));
		map.put("siteid", "1");

		LogUtils.i("pid-->" + nid);
		Factory.provideHttpService().albumDetail(map)
				.subscribeOn(Schedulers.io())
				.filter(new Func1<AlbumDetailEntity, Boolean>() {
					@Override
					public Boolean call(AlbumDetailEntity entity) {
						return "200".equals(entity.code);
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<AlbumDetailEntity>() {
					@Override
					public void call(AlbumDetailEntity entity) {
						LogUtils.e("图集---"+entity.data.getCreator_headimg());
						// A successful load resets to page 0 before replacing the list, matching
						// the "1/n" counter that addList writes.
						currentPosition = 0;
						imgListBean = entity.data;
						simpleAdapter.setList(imgListBean.getSubphoto());

						commentNumberTx.setText(entity.data.getComcount());

						commentNumberTx.setText(entity.data.getComcount());
						tv_creator.setText(entity.data.getCreator());
						tv_time.setText(entity.data.getCreate_time());
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.i("throwable-->" + throwable.toString());
						TUtils.toast("获取图集失败");
						finish();
					}
				});
	}

	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.tv_creator)
	TextView tv_creator;
	@BindView(R.id.album_rl_bottom)
	RelativeLayout album_rl_bottom;
	/**
	 * Builds a fresh bottom-aligned dialog on each long press; both of its buttons are handled by
	 * onClick.
	 */
	private void popUpwindow2() {
		dialog = new Dialog(this,R.style.dialog);
		View inflate = LayoutInflater.from(this).inflate(R.layout.saveimgpoplayout, null);
		TextView saveimg = (TextView) inflate.findViewById(R.id.savepic);
		TextView cancelsave = (TextView) inflate.findViewById(R.id.cancelsave);
		saveimg.setOnClickListener(this);
		cancelsave.setOnClickListener(this);
		dialog.setContentView(inflate);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 20;//设置Dialog距离底部的距离
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.savepic:
				// A null path means external storage is not mounted, so nothing is saved.
				String sdPath = getSDPath();
				if (sdPath == null) {
					TUtils.toast("sd卡不存在");
				} else {
					String geshi = "";
					// getCurrentBean wraps the index with a modulo, so any currentPosition maps
					// into the list.
					String imgurl = simpleAdapter.getCurrentBean(currentPosition).getSubphoto();
					// Only URLs ending in one of these extensions, in all-lowercase or
					// all-uppercase, are accepted; "x.PNG" gives ".png", while "x.Png" is rejected
					// and the dialog stays open.
					if (imgurl!=null&&!"".equals(imgurl)&&(imgurl.endsWith(".jpg")||imgurl.endsWith(".JPG")||imgurl.endsWith(".png")||imgurl.endsWith(".PNG")||imgurl.endsWith(".gif")||imgurl.endsWith(".GIF")||imgurl.endsWith(".jpeg")||imgurl.endsWith(".JPEG"))){
						if (imgurl.endsWith(".jpg")||imgurl.endsWith(".JPG")) {
							geshi=".jpg";
						}else if (imgurl.endsWith(".png")||imgurl.endsWith(".PNG")){
							geshi =".png";
						}else if (imgurl.endsWith(".gif")||imgurl.endsWith(".GIF")){
							geshi = ".gif";
						}else if (imgurl.endsWith(".jpeg")||imgurl.endsWith(".JPEG")){
							geshi = ".jpeg";
						}
						SDFileHelper helper = new SDFileHelper(this);
						// The file name is a separator plus the current millisecond time plus the
						// extension, for example "/<millis>.jpg"; the dialog closes only on this
						// path.
						helper.savePicture(File.separator+System.currentTimeMillis()+geshi,imgurl);
						dialog.dismiss();
					}else{
						TUtils.toast("图片格式不正确");
					}
				}
				break;
			case R.id.cancelsave:
				dialog.dismiss();
				break;
		}
	}

	/**
	 * Returns the absolute path of the external storage root when its state is MEDIA_MOUNTED, and
	 * null otherwise.
	 */
	public String getSDPath(){
		String path = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
		if(sdCardExist)
		{
			File sdDir = Environment.getExternalStorageDirectory();//获取根目录
			path = sdDir.getAbsolutePath();
		}
		return path;
	}
	/**
	 * Inner pager adapter that reads the activity's from, imgListBean and text views directly to
	 * keep the title, counter and caption in sync with its list.
	 */
	class NewsAlbumAdapter extends RecyclingPagerAdapter {

		private List<ImageListSubBean> list = new ArrayList<>();
		private LayoutInflater inflater;

		public NewsAlbumAdapter() {
			inflater = LayoutInflater.from(activity);
		}

		public ImageListSubBean getCurrentBean(int position) {
			// Wraps the index, so position 7 with 5 photos returns index 2.
			return list.get(position % list.size());
		}

		public void setList(List<ImageListSubBean> mList) {
			// An empty list is ignored and the previous pages stay in place.
			if (mList.size() > 0) {
				clearList();
				addList(mList);
			}
		}

		public int getListSize() {
			return list.size();
		}

		public void addList(List<ImageListSubBean> mList) {
			list.addAll(mList);
			// onPageSelected does not fire for the initial page, so the counter and caption for
			// page one are written here.
			mTextViewNumber.setText("1/" + list.size());
			// News mode sets the title only when imgListBean is present; other modes let the try
			// block absorb a missing bean.
			if ("news".equals(from)) {
				if (imgListBean != null) {
					mTextViewTitle.setText(imgListBean.getTitle());
				}
			} else {
				try {
					mTextViewTitle.setText(imgListBean.getTitle());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (list.size() > 0) {
				mTextViewContent.setText(list.get(0).getSubdesc());
			}
			// Must follow the list change so that the ViewPager rebuilds its pages from the new
			// count.
			notifyDataSetChanged();
		}

		public void clearList() {
			list.clear();
		}

		@Override
		public int getCount() {

			return list.size();
		}

		/**
		 * Unlike getCurrentBean, this does not wrap the index, so the position must lie within the
		 * list.
		 */
		public String getDes(int positon) {
			return list.get(positon).getSubdesc();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			final TouchImageView imgview = new TouchImageView(activity);
			imgview.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					popUpwindow2();
					return true;
				}
			});
			Glide.with(activity).load(list.get(position).getSubphoto())
					.crossFade().placeholder(R.drawable.default_bg)
					.into(new SimpleTarget<GlideDrawable>() {
						@Override
						public void onResourceReady(GlideDrawable resource,
								GlideAnimation<? super GlideDrawable> glideAnimation) {
							imgview.setImageDrawable(resource);
							imgview.setZoom(1f);
						}
					});
			return imgview;
		}

	}
}
