/*
 * Shows one news article and its related items, and reads the article aloud with a speech
 * synthesizer. initData resolves the news id from either a VIEW intent or a serialized NewsBean,
 * then getNewsDetails fetches the detail. Its success path builds the adapter's web page header,
 * the comment footer and the related-news list. The bottom bar buttons drive comment, praise,
 * favorite and share requests. The playback state is shared by the click handler, the Handler
 * messages, the synthesizer listener and a minute timer, all of which run on the main thread. That
 * state is isPlay, isFirst, the timer and t.
 */
package com.belvaren.yangqu.module.news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.ChangeTextFontSizeDialog;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.CommentPraiseEvent;
import com.belvaren.yangqu.model.event.FontSizeEvent;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsDetailBean;
import com.belvaren.yangqu.model.news.NewsDetailEntity;
import com.belvaren.yangqu.model.news.NewsRelateEntity;
import com.belvaren.yangqu.model.news.PraiseNumEntity;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.dialog.InputPop;
import com.belvaren.yangqu.module.news.view.CommentListView;
import com.belvaren.yangqu.module.news.view.MyWebView;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsDetailActivity extends ToolBarActivity implements
		BaseQuickAdapter.OnItemChildClickListener,
		MyWebView.PlayListener {
	private final static String TAG = "NewsDetailActivity";

	@BindView(R.id.rv_news_id)
	RecyclerView rvNewsId;
	@BindView(R.id.comment_number_tx)
	TextView commentNumberTx;
	@BindView(R.id.praise_number_tx)
	TextView praiseNumberTx;
	@BindView(R.id.collection_number_tx)
	TextView collectionNumberTx;
	@BindView(R.id.share_number_tx)
	TextView shareNumberTx;
	@BindView(R.id.img_praise)
	ImageView imgPraise;
	@BindView(R.id.img_collection)
	ImageView imgCollection;
	@BindView(R.id.ll_newdetail_comments)
	LinearLayout llNewdetailComments;
	@BindView(R.id.ll_newdetail_praise)
	LinearLayout llNewdetailPraise;
	@BindView(R.id.ll_newdetail_collection)
	LinearLayout llNewdetailCollection;
	@BindView(R.id.ll_newdetail_share)
	LinearLayout llNewdetailShare;
	@BindView(R.id.ll_newsdetail_textfont)
	LinearLayout ll_newsdetail_textfont;
	@BindView(R.id.title_toolbar)
	TextView title_toolbar;
	@BindView(R.id.img_back)
	LinearLayout img_back;
	@BindView(R.id.news_detail_ll_bottom1)
	LinearLayout bottomll;
	@BindView(R.id.tv_title_id)
	TextView tvTitleId;
	@BindView(R.id.img_play_id)
	ImageView img_play_id;
	@BindView(R.id.tv_double_id)
	TextView tvDoubleId;
	@BindView(R.id.tv_time_id)
	TextView tvTimeId;
	@BindView(R.id.ll_bottom_id)
	LinearLayout ll_bottom_id;
	private NewsItemListViewAdapterNew adapter;
	private NewsBean nb;
	private NewsDetailBean ndb;
	private MyWebView mywebview;
	private CommentListView commentListView;
	private InputPop inputPop;
	private SpeechSynthesizer mTts;
	private Timer timer;
	/**
	 * Minutes left on the sleep timer, shown as t followed by an apostrophe. The time dialog
	 * overwrites it before any tick is handled, so this starting value only matters if a tick
	 * arrives without a choice.
	 */
	int t = 60;
	/**
	 * isPlay says whether speech is currently audible. isFirst says whether the next play request
	 * must start synthesis from the beginning through firstPlay rather than resume.
	 */
	private boolean isPlay = false;
	/**
	 * The index of each entry matches the case numbers in the speed dialog's switch, which map the
	 * labels to the stored speeds "40", "50", "75" and "100".
	 */
	private String[] items_double = new String[] {"0.8X", "1X", "1.5X", "2X"};
	/**
	 * Indexes 0 to 2 set the countdown to 5, 15 or 30 minutes, and index 3 cancels the timer.
	 */
	private String[] items_time = new String[] {"5分钟后", "15分钟后", "30分钟后", "不开启定时"};
	/**
	 * isFirst is reset to true whenever playback is closed or finishes.
	 */
	private boolean isFirst = true;

	/**
	 * Main-thread dispatcher for integer message codes. 333 comes from the timer task and counts
	 * down one minute. 666 starts playback on first use and toggles pause and resume afterwards.
	 * 777 opens login when nobody is signed in, and 800 to 803 share to the named platform. The
	 * same handler is passed to MyWebView.instance, and the share callbacks also post 112 to 114
	 * here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (333 == msg.what) {
				try {
					tvTimeId.setText(t + "'");
					// The displayed value is shown before it is decremented. The timer fires every
					// minute, so a value of 5 reaches below zero after 5 minutes.
					t--;
					if (t < 0) {
						resetTimer();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (666 == msg.what) {
				try {
					if (isFirst) {
						// On the first request, firstPlay shows the player bar and starts
						// synthesis from the article start instead of resuming.
						firstPlay();
					} else if (isPlay) {
						// Pausing also runs the page's playend() script, so the web view and the
						// native player show the same state.
						mywebview.getWebview().loadUrl("javascript:playend()");
						img_play_id.setImageResource(R.drawable.start);
						mTts.pauseSpeaking();
						isPlay = false;
					} else {
						Glide.with(activity)
								.load(R.drawable.bof_gif)
								.asGif()
								.into(img_play_id);
						mTts.resumeSpeaking();
						isPlay = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (777 == msg.what) {
				if (spu.getUser() == null) {
					PageCtrl.start2LoginActivity((Activity) mContext);
				}
			}

			if (800 == msg.what) {
				showShare(WechatMoments.NAME);
			}
			if (801 == msg.what) {
				showShare(Wechat.NAME);
			}
			if (802 == msg.what) {
				showShare(SinaWeibo.NAME);
			}
			if (803 == msg.what) {
				showShare(QQ.NAME);
			}
		}
	};
	/**
	 * Listener given to startSpeaking. It runs playend() on the page when speech pauses or
	 * completes, so the page's play indicator follows the synthesizer.
	 */
	private SynthesizerListener mTtsListener = new SynthesizerListener() {
		@Override
		public void onSpeakBegin() {
			Log.e(TAG, "onSpeakBegin:开始播放 " , null);
		}
		@Override
		public void onSpeakPaused() {
			mywebview.getWebview().loadUrl("javascript:playend()");
			Log.e(TAG, "onSpeakBegin:暂停播放 " , null);
		}
		@Override
		public void onSpeakResumed() {
			Log.e(TAG, "onSpeakBegin:继续播放 " , null);
		}
		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
									 String info) {
			// 合成进度
		}
		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			// 播放进度
		}
		@Override
		public void onCompleted(SpeechError error) {
			// Only a clean finish resets the player. This stops synthesis, hides the bar and sets
			// isFirst, so the next 666 or play request starts over. With an error, the flags are
			// left as they were.
			if (error == null) {
				mywebview.getWebview().loadUrl("javascript:playend()");
				mTts.stopSpeaking();
				ll_bottom_id.setVisibility(View.GONE);
				isFirst = true;
				isPlay = false;
			}
		}
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	@Override
	public int setMyContentView() {
		return R.layout.activity_news_detail;
	}

	/**
	 * The adapter starts with no data. The web header, comment footer and related list are
	 * attached later, once the detail response arrives.
	 */
	@Override
	public void initView() {
		setToolBarVisiable(true);
		title_toolbar.setText("详情");
		// 字体大小
		ll_newsdetail_textfont.setVisibility(View.VISIBLE);

		LinearLayoutManager manager = new LinearLayoutManager(activity);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		rvNewsId.setLayoutManager(manager);
		adapter = new NewsItemListViewAdapterNew(activity, null, false);
		adapter.setOnItemChildClickListener(this);
		rvNewsId.setAdapter(adapter);
		llNewdetailCollection.setVisibility(View.VISIBLE);
	}
	/**
	 * The synthesizer is created here, and setParam creates it again only if it is still null. The
	 * speed label is restored from the stored speed, so "75" shows 1.5X and an unknown value falls
	 * back to 1.0X.
	 */
	@Override
	public void initData() {
		mTts = SpeechSynthesizer.createSynthesizer(activity, null);
		switch (spu.getSpeed()) {
			case "40":
				tvDoubleId.setText("0.8X");
				break;
			case "50":
				tvDoubleId.setText("1.0X");
				break;
			case "75":
				tvDoubleId.setText("1.5X");
				break;
			case "100":
				tvDoubleId.setText("2.0X");
				break;
			default:
				tvDoubleId.setText("1.0X");
				break;
		}
		Intent intent = getIntent();
		String action = intent.getAction();
		// A VIEW intent carries the news id as the path of its data Uri. If that Uri is null, nb
		// stays null and no detail is requested.
		if (action != null && Intent.ACTION_VIEW.equals(action)) {// scheme 打开
			Uri uri = intent.getData();
			if (uri != null) {
				nb = new NewsBean();
				String nid = uri.getPath();
				LogUtils.i("scheme-->" + nid);
				nb.setNid(nid);
				getNewsDetails();
			}
		} else {
			nb = (NewsBean) intent.getSerializableExtra("newbean");
			getNewsDetails();
		}

	}


	/*
	* 获得详情内容
	* */
	private void getNewsDetails() {
		// Only the nid and an optional uid are sent, so a guest still gets the article but without
		// personal favorite or praise flags.
		LogUtils.i("nid-->" + nb.getNid());
		Map<String, String> map = new HashMap<>();
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser().getUid());
		}
		map.put("nid", nb.getNid());
		// The filter drops any response whose code is not "200", so the subscriber runs only for a
		// successful detail. A failure produces only a log line, and the screen stays empty.
		Factory.provideHttpService_Java().newsDetail(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer()
				.subscribeOn(Schedulers.io())
				.filter(new Func1<NewsDetailEntity, Boolean>() {
					@Override
					public Boolean call(NewsDetailEntity entity) {
						LogUtils.i("detail-->" + entity.code);
						Boolean b = false;
						if ("200".equals(entity.code)) {
							b = true;
							LogUtils.i("200-->" + "成功");
						} else {
							b = false;
							LogUtils.i("200" + "失败");
						}

						return b;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<NewsDetailEntity>() {
					@Override
					public void call(NewsDetailEntity entity) {
						// ndb is stored before setNewsData and addVisits run, because the bottom
						// bar handlers and share code return early or read it while it is null.
						ndb = entity.data;
						setNewsData();
						addVisits();


						Log.e("entity.data:",entity.data.toString());

						//设置收藏和点赞状态
						if ("1" .equals(entity.data.getIsfavorite())){

							imgCollection.setImageResource(R.drawable.tabbar_collect_light);
						}else {
							imgCollection.setImageResource(R.drawable.tabbar_collect);
						}

						// The detail flags are compared to "1". Any other value, including null,
						// shows the unlit favorite and praise icons.
						if ("1" .equals(entity.data.getIspraise())){
							imgPraise.setImageResource(R.drawable.tabbar_like_light);
						}else {
							imgPraise.setImageResource(R.drawable.item_praise);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.i("detail-->throwable-->" + throwable);
					}
				});

	}

	/**
	 * Runs once per detail load. It fills the three counters, then adds the article web view as a
	 * header and the comment list as a footer. Finally it asks for related news, which insert
	 * their own header through setListData.
	 */
	private void setNewsData() {
		if (ndb != null) {
			commentNumberTx.setText(ndb.getComcount());
			LogUtils.e("praisecount:" + ndb.getPraisecount());
			praiseNumberTx.setText(ndb.getPraisecount());
			collectionNumberTx.setText(ndb.getFavoritecount());
			String url = ndb.getNewsurl();
			LogUtils.e("url:" + url);
			// If the page fails with a 404, the callback hides the bottom action bar, and the null
			// check covers a view that is no longer bound.
			MyWebView.hidewhile404 my404interface = new MyWebView.hidewhile404() {

				@Override
				public void hide() {
					if (bottomll != null) {
						bottomll.setVisibility(View.GONE);
					}

				}
			};
			// The activity is registered as the play listener, so the page's play button reaches
			// playMM.
			mywebview = MyWebView.instance(NewsDetailActivity.this, my404interface, handler);

			mywebview.setOnPlayClickListener(this);
			adapter.addHeaderView(mywebview.getView(url));
			commentListView = new CommentListView(activity,nb.getNid());
			adapter.addFooterView(commentListView.getView());
			getRelateNews(ndb.getNid());
		}
	}
	/*
	*
	* 点击量接口
	* */
	public void addVisits(){
		// Each detail load reports exactly one visit ("num" is "1"). The response is only logged,
		// and a null response is filtered out.
		Map<String,String> map  = new HashMap<>();
		map.put("nid",nb.getNid());
		map.put("num","1");
		if (spu.getUser()!=null){
			map.put("uid",spu.getUser().getUid());
		}
		Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer()
				.subscribeOn(Schedulers.io())
				.filter(new Func1<EmptyEntityList, Boolean>() {
					@Override
					public Boolean call(EmptyEntityList emptyEntityList) {
						return emptyEntityList!=null;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<EmptyEntityList>() {
					@Override
					public void call(EmptyEntityList emptyEntityList) {
						LogUtils.i("emptyEntityList----" +emptyEntityList.code);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.e(throwable.toString());
					}
				});
	}

	/**
	 * Each bottom bar action returns early while ndb is null, so nothing can be sent before the
	 * detail has loaded.
	 */
	@OnClick({R.id.ll_back, R.id.img_back, R.id.ll_newdetail_comments,
			R.id.ll_newdetail_praise, R.id.ll_newdetail_collection,
			R.id.ll_newdetail_share,R.id.img_play_id,R.id.ll_newsdetail_textfont,R.id.img_close_id,
	R.id.tv_double_id,R.id.tv_time_id})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_back:
				if (mywebview != null && mywebview.canGoBack()) {
					mywebview.goback();
				} else {
					finish();
				}
				break;
			case R.id.img_back://底部输入框
				if (ndb == null) {
					return;
				}
				// A comflag of "0" blocks both the inline comment box and the comment screen.
				// Logged-out users are sent to login instead.
				if ("0" .equals(ndb.getComflag())) {
					TUtils.toast("此新闻暂不支持评论");
					return;
				}
				if (spu.getUser() != null) {
					popCommentActivity();
				} else {
					PageCtrl.start2LoginActivity(activity);
				}

				break;
			case R.id.ll_newdetail_comments://底部评论
				if (ndb == null) {
					return;
				}
				if ("0" .equals(ndb.getComflag())) {
					TUtils.toast("此新闻暂不支持评论");
					return;
				}
				if (spu.getUser() != null) {
					PageCtrl.startCommActivity(activity, nb.getNid());
				} else {
					PageCtrl.start2LoginActivity(activity);
				}

				break;
			case R.id.ll_newdetail_praise:
				if (ndb == null) {
					return;
				}
				if (spu.getUser() != null) {
					praiseContent();
				} else {
					PageCtrl.start2LoginActivity(activity);
				}

				break;
			case R.id.ll_newdetail_share:
				if (ndb == null) {
					return;
				}
				String imgurl = null;
				if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
					imgurl = ndb.getImgs().get(0);
				}

				// The share image is the first article image. When the list is empty, or its first
				// entry is empty, the string resource shared_img is used instead.
				if (StringUtils.isEmpty(imgurl)) {
					imgurl = getResources().getString(R.string.shared_img);
				}
				String sharelink = "";
				// Signed-in users get their uid appended to the link. For example, share url X and
				// uid 42 give "X/uid/42".
				if (spu.getUser() != null) {
					sharelink = ndb.getShareurl() + "/uid/" + spu.getUser().getUid();
				} else {
					sharelink = ndb.getShareurl();
				}

				/**
				 * String sharedtitle, String sharedcontent, String sharedurl,
				 String sharedimg, int sharedtype
				 */
				ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), ndb.getOutline(), sharelink, imgurl, 1);
				// The dialog gets a minimal NewsBean holding only nid, type and tid, along with
				// share type 1.
				NewsBean tempbean = new NewsBean();
				tempbean.setNid(ndb.getNid());
				tempbean.setType(ndb.getType());
				tempbean.setTid(ndb.getTid());
				dialog.setBean(tempbean);
				dialog.show();
				break;
			case R.id.ll_newdetail_collection://添加收藏
				if (ndb == null) {
					return;
				}

				if (spu.getUser() != null) {
					addCollection();
				} else {
					PageCtrl.start2LoginActivity(activity);
				}

				break;
			case R.id.ll_newsdetail_textfont://字体大小
				new ChangeTextFontSizeDialog(this, 1) {
					@Override
					public void canceled() {
						LogUtils.e("textfont dialog canceled");
					}
				}.show();
				break;
			case R.id.img_close_id:
				// Closing the player stops synthesis completely and resets isPlay and isFirst, so
				// the next 666 message starts over from the beginning.
				mywebview.getWebview().loadUrl("javascript:playend()");
				mTts.stopSpeaking();
				ll_bottom_id.setVisibility(View.GONE);
				img_play_id.setImageResource(R.drawable.start);
				isFirst = true;
				isPlay = false;
				break;
			// Each speed choice stores the new value and calls firstPlay. This reapplies the
			// parameters through setParam and restarts reading from the start, because setParam is
			// only read when synthesis begins.
			case R.id.tv_double_id:

				//设置播放速度
				new AlertDialog.Builder(activity).setTitle("语速设置")
						.setItems(items_double, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								switch (i){
									case 0:
										tvDoubleId.setText("0.8X");
										spu.setSpeed("40");
										firstPlay();
										break;
									case 1:
										tvDoubleId.setText("1.0X");
										spu.setSpeed("50");
										firstPlay();
										break;
									case 2:
										tvDoubleId.setText("1.5X");
										spu.setSpeed("75");
										firstPlay();
										break;
									case 3:
										tvDoubleId.setText("2.0X");
										spu.setSpeed("100");
										firstPlay();
										break;
									default:break;
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				}).setCancelable(true).show();
				break;
			case R.id.tv_time_id:

				new AlertDialog.Builder(activity).setTitle("选择关闭时间")
						.setItems(items_time, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								switch (i){
									// startTime runs before t = 5, but the first tick only posts
									// 333 to the main-thread handler. That message is handled
									// after this click callback returns, so the first display
									// already uses 5.
									case 0:
										tvTimeId.setText("5'");
										startTime();
										t = 5;
										break;
									case 1:
										tvTimeId.setText("15'");
										t = 15;
										startTime();
										break;
									case 2:
										tvTimeId.setText("30'");
										t = 30;
										startTime();
										break;
									// "Cancel timer" cancels the running Timer but leaves t
									// unchanged. Any 333 message already queued may still update
									// the label once.
									case 3:
										tvTimeId.setText("定时");
										if (timer != null) {
											timer.cancel();
										}
										break;
									default:break;
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				}).setCancelable(true).show();
				LogUtils.i("5秒倒计时");
				break;
			case R.id.img_play_id:
				// This toggle only pauses and resumes the current synthesis. Starting from the
				// beginning goes through firstPlay, through message 666 or a speed change.
				if (isPlay) {
					img_play_id.setImageResource(R.drawable.start);
					// 暂停
					mTts.pauseSpeaking();
					isPlay = false;
				} else {
					// 播放
					Glide.with(this)
							.load(R.drawable.bof_gif)
							.asGif()
							.into(img_play_id);
					mTts.resumeSpeaking();
					isPlay = true;
				}
				break;
		}
	}



	/**
	 * The input popup is created once and reused for every comment. Its listener sends the entered
	 * text through sendComment, and the popup is anchored to the bottom of root_ll.
	 */
	private void popCommentActivity() {
		if (ndb != null) {
			if (inputPop == null) {
				inputPop = new InputPop(activity, new InputPop.InputListener() {
					@Override
					public void inputstr(String string) {
						sendComment(string);
					}
				});
			}
			inputPop.setFocusable(true);
			inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);
		}

	}

	/**
	 * Callers reach this only when spu.getUser() was non-null, because the uid is read without a
	 * check. Every response passes the filter.
	 */
	private void sendComment(String content) {
		Map<String, String> map = new HashMap<>();
		map.put("nid", nb.getNid());
		map.put("uid", spu.getUser().getUid());
		map.put("content", content);
		Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer()
				.subscribeOn(Schedulers.io())
				.filter(new Func1<ComResultEntity, Boolean>() {
					@Override
					public Boolean call(ComResultEntity entity) {
						LogUtils.i("200-->" + entity.code);
						return true;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ComResultEntity>() {
					@Override
					public void call(ComResultEntity entity) {
						// On success, the comment count is taken from the server's reply, not
						// computed locally, and the list view reloads to show the new comment.
						if ("200".equals(entity.code)) {
							TUtils.toast("评论成功");
							commentNumberTx.setText(entity.data.getComcount());
							if (commentListView != null) {
								commentListView.refreshData();
							}

						} else {
							TUtils.toast(entity.message);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						TUtils.toast("评论失败");
					}
				});
	}

	/**
	 * While the web view shows a real page, Back goes back inside the page history or finishes the
	 * activity. Once finish has loaded about:blank, or mywebview is still null and throws, the key
	 * goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK && !(mywebview.getWebviewUrl().equals("about:blank"))) {
				if (mywebview.canGoBack()) {
					mywebview.goback();
				} else {
					finish();
				}
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		} catch (Exception e) {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	/**
	 * 收藏
	 */
	private void addCollection() {
		Map<String, String> map = new HashMap<>();
		// The server toggles the favorite for this nid. The reply's status decides which icon to
		// show: "1" means now favorited, anything else means removed.
		map.put("typeid", nb.getNid());
		map.put("uid", spu.getUser().getUid());
		Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer()
				.subscribeOn(Schedulers.io())
				.filter(new Func1<IsCollectionEntity, Boolean>() {
					@Override
					public Boolean call(IsCollectionEntity entity) {
						LogUtils.i("200-->" + entity.code);
						return true;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<IsCollectionEntity>() {
					@Override
					public void call(IsCollectionEntity entity) {
						if ("200".equals(entity.code)){
							if ("1" .equals(entity.data.getStatus())) {//收藏
								TUtils.toast("收藏成功");
								imgCollection.setImageResource(R.drawable.tabbar_collect_light);
								collectionNumberTx.setText(entity.data.getFavcount());


							} else {//取消收藏
								imgCollection.setImageResource(R.drawable.tabbar_collect);
								collectionNumberTx.setText(entity.data.getFavcount());
								TUtils.toast("收藏取消");
							}
						} else {
							TUtils.toast(entity.message);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.e(throwable.toString());
					}
				});
	}

	/**
	 * 点赞
	 *
	 */
	private void praiseContent() {
		// There is no unpraise path. A successful reply always lights the praise icon and shows
		// the server's count.
		Map<String, String> map = new HashMap<>();
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser().getUid());
		}
		map.put("nid", nb.getNid());
		Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<PraiseNumEntity>() {
					@Override
					public void call(PraiseNumEntity baseEntity) {
						LogUtils.i("praise-->" + baseEntity.message);
						if ("200".equals(baseEntity.code)) {
							imgPraise.setImageResource(R.drawable.tabbar_like_light);
							praiseNumberTx.setText(baseEntity.data.getPraisecount());

							// The PraiseEvent carries the nid and new count on the default
							// EventBus, so other subscribers can update the same news item.
							PraiseEvent praiseEvent = new PraiseEvent();
							praiseEvent.setNid(nb.getNid());
							praiseEvent.setPraisecount(baseEntity.data.getPraisecount());
							/*
								发出event
							* */
							EventBus.getDefault().post(praiseEvent);

						} else {
							TUtils.toast(baseEntity.message);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.i("praise-->" + throwable);
					}
				});
	}

	/*
	* 相关推荐新闻列表
	* */
	private void getRelateNews(String nid) {
		// Related news is requested only after the detail succeeds. A thrown error marks the
		// adapter's load-more as failed.
		LogUtils.i("init", "getRelateNewslist");
		Map<String, String> map = new HashMap<>();
		map.put("nid",nid);
		Factory.provideHttpService_Java().newsRelageList(ParamUtils.getRequestParam(map))
				.subscribeOn(Schedulers.io())
				.filter(new Func1<NewsRelateEntity, Boolean>() {
					@Override
					public Boolean call(NewsRelateEntity entity) {
						if ("200".equals(entity.code)) {
							LogUtils.i("200--list>" + "成功");
						} else {
							// Every response passes on; the subscriber logs the message of a
							// non-200 one.
							LogUtils.i("200--list>" + "失败");
						}
						return true;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<NewsRelateEntity>() {
					@Override
					public void call(NewsRelateEntity entity) {
						// An empty or missing list adds nothing, so the "related" header appears
						// only when at least one item exists.
						if ("200".equals(entity.code)) {
							if (entity.data!=null&&entity.data.getList()!=null&&entity.data.getList().size()>0) {
								setListData(entity.data.getList());
							}

						} else {
							LogUtils.e(entity.message);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.i("异常-->" + throwable.toString());
						adapter.loadMoreFail();
					}
				});
	}
	/**
	 * The related header is added after the web view header, so it sits between the article and
	 * the list items. addData appends the items, and loadMoreComplete ends the adapter's loading
	 * state.
	 */
	public void setListData(List<NewsBean> list) {
		adapter.addHeaderView(getLayoutInflater().inflate(R.layout.view_relate,null));
		adapter.addData(list);
		adapter.notifyDataSetChanged();
		adapter.loadMoreComplete();
		LogUtils.i("size-->" + adapter.getData().size());
	}
	/**
	 * Only taps on newsItem_root open another article. The tapped item is passed with the tag
	 * "newsitem".
	 */
	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		NewsBean newsBean = (NewsBean) adapter.getItem(position);
		switch (view.getId()) {
			case R.id.newsItem_root:
				MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem");
				break;
		}
	}



	/**
	 * Speech is stopped and the page replaced with about:blank before closing. The about:blank
	 * check in onKeyDown depends on this.
	 */
	@Override
	public void finish() {
		if(null!=mTts){
			mTts.stopSpeaking();
		}

		try {
			if (mywebview!=null&&mywebview.getWebview()!=null) {
				mywebview.getWebview().loadUrl("about:blank");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	/**
	 * resetTimer acts only if a timer exists. It stops speech and hides the player bar, but t and
	 * the playback flags are left as they are.
	 */
	private void resetTimer() {
		if (timer != null) {
			timer.cancel();
			tvTimeId.setText("定时");
			mTts.stopSpeaking();
			ll_bottom_id.setVisibility(View.GONE);
		}
	}
	/**
	 * Speaks the article content with mTtsListener, after showing the title and the animated play
	 * icon. Empty content returns without starting synthesis.
	 */
	public void playMusic() {
		LogUtils.i("cotent-->" + ndb.getContent());
		String text = ndb.getContent();
		if (StringUtils.isEmpty(text)) {
			// 没有可朗读的内容
			return;
		} else {
			// 播放
			LogUtils.i("title-->" + ndb.getTitle());
			tvTitleId.setText(ndb.getTitle());
			mTts.startSpeaking(text, mTtsListener);
			Glide.with(this)
					.load(R.drawable.bof_gif)
					.asGif()
					.into(img_play_id);
		}
	}
	/**
	 * The flags are set before synthesis starts, so later 666 messages and play taps treat this as
	 * a running session. setParam must come before playMusic because parameters apply when
	 * startSpeaking is called.
	 */
	public void firstPlay() {
		LogUtils.i("play-->2");
		ll_bottom_id.setVisibility(View.VISIBLE);
		isPlay = true;
		isFirst = false;
		setParam();
		playMusic();
	}
	/**
	 * 开启定时任务
	 */
	private void startTime() {
		// Any earlier timer is cancelled first, so only one countdown posts 333 at a time.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(333);
			}
		};
		// The first tick fires immediately and then repeats every minute, so t counts minutes.
		timer.schedule(tt, 0, 60000);// 每分钟执行一次
	}

	/**
	 * Resets the synthesizer's parameters and then applies cloud voice settings. The speed comes
	 * from spu, and pitch and volume are fixed at 50.
	 */
	private void setParam() {
		// 清空参数
		if (mTts != null) {
			mTts.setParameter("params", null);
		} else {
			mTts = SpeechSynthesizer.createSynthesizer(activity, null);
		}
		// 根据合成引擎设置相应参数
		String mEngineType = "cloud";
		// mEngineType is fixed to "cloud", so only the first branch runs.
		if ("cloud".equals(mEngineType)) {
			// 设置在线合成发音人
			mTts.setParameter("engine_type", "cloud");
			String voicer = "xiaoyan";
			mTts.setParameter("voice_name", voicer);
			// The stored speed string is passed through unchanged. For example, choosing 2X stored
			// "100", which is sent here.
			mTts.setParameter("speed", spu.getSpeed());
			mTts.setParameter("pitch", "50");
			mTts.setParameter("volume", "50");

		} else {
			mTts.setParameter("engine_type", "local");
			mTts.setParameter("voice_name", "");
		}

		mTts.setParameter("stream_type", "3");
		// 设置播放合成音频打断音乐播放
		mTts.setParameter("request_audio_focus", "true");
		// 设置合成音频格式和保存路径
		mTts.setParameter("audio_format", "wav");
		// Synthesized audio is also written as a wav file under the external storage directory.
		mTts.setParameter("tts_audio_path",
				Environment.getExternalStorageDirectory() + "/msc/tts.wav");

	}

	/**
	 * Same pause and resume toggle as the play button and playMM.
	 */
	public void playMMusic() {
		if (isPlay) {

			img_play_id.setImageResource(R.drawable.start);
			// 暂停
			mTts.pauseSpeaking();
			isPlay = false;
		} else {
			// 播放
			Glide.with(this)
					.load(R.drawable.bof_gif)
					.asGif()
					.into(img_play_id);
			mTts.resumeSpeaking();
			isPlay = true;
		}

	}

	/**
	 * 播放／暂停
	 */
	@Override
	public void playMM() {
		// Called by MyWebView through the PlayListener registration made in setNewsData. It
		// applies the same toggle as the play button.
		if (isPlay) {

			img_play_id.setImageResource(R.drawable.start);
			// 暂停
			mTts.pauseSpeaking();
			isPlay = false;
		} else {
			// 播放
			Glide.with(this)
					.load(R.drawable.bof_gif)
					.asGif()
					.into(img_play_id);
			mTts.resumeSpeaking();
			isPlay = true;
		}
	}

	/**
	 * Called for messages 800 to 803 with a platform name. The image falls back as in the share
	 * button. When rtype is "4", the link is the web view's current URL; otherwise it is the share
	 * URL, with the uid appended for signed-in users.
	 */
	public void showShare(String type) {
		String imgurl = null;
		if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
			imgurl = ndb.getImgs().get(0);
		}
		if (StringUtils.isEmpty(imgurl)) {
			imgurl = getResources().getString(R.string.shared_img);
		}
		String link;// 分享链接
		if (ndb.getRtype().equals("4")) {
			link = mywebview.getWebviewUrl();
		} else {
			if (spu.getUser() != null) {
				link = ndb.getShareurl() + "/uid/" + spu.getUser().getUid();
			} else {
				link = ndb.getShareurl();
			}
		}
		OnekeyShare oks = new OnekeyShare();
		// 分享图片
		if (!StringUtils.isEmpty(imgurl)) {
			oks.setImageUrl(imgurl);
		} else {
			oks.setImageUrl("http://203.0.113.12:8095/files/app/logo/logo.png");
		}
		LogUtils.i("link-->"+link);
		LogUtils.i("img-->"+imgurl);
		LogUtils.i("title-->"+ndb.getTitle());
		// 设置点击分享信息图片跳转链接
		oks.setTitleUrl(link);
		// 设置默认内容
		oks.setText(getString(R.string.app_name));
		oks.setTitle(ndb.getTitle());
		oks.setUrl(link);
		if (imgurl != null) {
			oks.setImageUrl(imgurl);

		} else {
			oks.setImageUrl("http://203.0.113.12:8095/files/app/logo/logo.png");
		}
		// 设置分享平台
		oks.setPlatform(type);
		// 回调信息
		oks.setCallback(new PlatformActionListener() {
			// Outcomes are posted to the handler as 112 (error), 113 (complete) and 114 (cancel).
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				handler.sendEmptyMessage(112);
			}

			@Override
			public void onComplete(Platform arg0, int arg1,
								   HashMap<String, Object> arg2) {
				handler.sendEmptyMessage(113);
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				handler.sendEmptyMessage(114);
			}
		});

		// 授权时禁用SSO方式
		oks.disableSSOWhenAuthorize();
		oks.show(activity);
		// The share count is sent as soon as the share sheet is shown, whether or not the share
		// later completes.
		addShare();
	}

	/*
	* 分享统计量接口
	* */
	private void addShare(){
		Map<String,String> map = new HashMap<>();
		map.put("nid",ndb.getNid());
		map.put("num","1");
		if (spu.getUser()!=null){
			map.put("uid",spu.getUser().getUid());
		}
		Factory.provideHttpService().newsAddShare(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer()
				.subscribeOn(Schedulers.io())
				.filter(new Func1<BaseEntity, Boolean>() {
					// Non-"200" replies are dropped here, so the subscriber's own check always
					// passes.
					@Override
					public Boolean call(BaseEntity baseEntity) {
						LogUtils.i("200-->" + baseEntity.code);
						Boolean b = false;
						if ("200".equals(baseEntity.code)) {
							b = true;
							LogUtils.i("200-->" + "成功");
						} else {
							b = false;
							LogUtils.i("200" + "失败");
						}
						return b;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<BaseEntity>() {
					@Override
					public void call(BaseEntity baseEntity) {
						if ("200".equals(baseEntity.code)){
							LogUtils.e("分享统计+1");
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.e(throwable.getMessage());
					}
				});
	}

	/**
	 * The size is saved for later detail screens and applied to the current web view. A resize
	 * script is then run with the body height, so the page can update its layout for the new text
	 * height.
	 */
	@Subscribe
	public void onEventMainThread(FontSizeEvent event) {
		LogUtils.e("fontsize changed:" + event.getFontSize());
		spu.setNewsDetailTextSize(event.getFontSize());
		if (mywebview != null) {
			mywebview.setWebViewTextSize(event.getFontSize());
			mywebview.getWebview().loadUrl("javascript:MediaList.resize(document.body.getBoundingClientRect().height)");
		}

	}
	/*
	* EventBus传值
	* */
	@Subscribe
	public void onEventMainThread(CommentPraiseEvent event) {
		// Updates the praise count of the comment with the given cid in the footer list. The event
		// is ignored while the footer has not been created.
		if (commentListView!=null&&event!=null) {
			commentListView.refreshComment(event.getCid(),event.getPraisecount());
		}

	}
}
