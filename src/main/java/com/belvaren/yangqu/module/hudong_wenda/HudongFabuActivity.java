/*
 * Lets the user write a question with a title, a body and optional photos, then posts it to the
 * server. Photos enter the nine-photo grid through a permission check and the picker, can be
 * edited on the preview screen, and stay in the grid until publish. On publish, checkData copies
 * both text fields into title and content; without photos submitData runs at once, otherwise
 * updatephoto sends one request per photo and a background thread polls until every URL has
 * arrived before calling submitData. The upload callbacks and that thread share imgs and
 * uploadFailed.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.hudong.StringEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.CipherUtils;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the grid's delegate, so taps on the add cell, a photo, a delete badge and reorders on
 * my_photoselector are all delivered to this activity.
 */
public class HudongFabuActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.backiv)
    ImageView backiv;
    @BindView(R.id.fabu_tv)
    TextView fabu_tv;
    @BindView(R.id.title_edit)
    EditText title_edit;
    @BindView(R.id.question_content)
    EditText question_content;
    @BindView(R.id.my_photoselector)
    BGASortableNinePhotoLayout my_photoselector;

    /**
     * Read from the "aid" intent extra in initData; when null or empty, submitData sends no aid
     * key.
     */
    private String aid;


    /**
     * Set only by checkData and read by submitData, so submitData depends on checkData having
     * passed first.
     */
    private String title;
    private String content;
    // 选择与预览图片的请求码
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Server URLs of uploaded photos, filled asynchronously by upload callbacks; rebuilt on every
     * publish that starts its uploads.
     */
    private List<String> imgs;
    /** Set when a photo upload is refused or fails, so the waiting thread stops without submitting. */
    private volatile boolean uploadFailed;
    /** Waits for the uploads; while it runs, another tap on publish starts nothing. */
    private Thread uploadWaiter;

    @Override
    public int setMyContentView() {
        return R.layout.layout_fabu_wenda_activity;
    }

    @Override
    public void initView() {
        super.initView();
        // The layout supplies its own back and publish views (backiv, fabu_tv), so the base
        // toolbar is hidden.
        setToolBarVisiable(false);

    }

    @Override
    public void initData() {
        super.initData();
        aid = getIntent().getStringExtra("aid");
        // Without this registration the grid's add, tap and delete events would not reach the
        // handlers below.
        my_photoselector.setDelegate(this);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Camera and storage are requested together; RxPermissions emits one Boolean that is true
        // only when both are granted.
        RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
                    new AlertDialog.Builder(activity)
                            .setTitle("应用缺少相机权限,请授权")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's system settings page so the user can grant
                                    // the permissions by hand; the picker is not reopened on
                                    // return.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    choicePhotoWrapper();
                }
            }
        });

    }


    /**
     * 拍照或从相册中选择图片
     */
    private void choicePhotoWrapper() {
        // 同时提供拍照或从相册中取图片
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "dazhu");
        TUtils.toast("选择图片");
        // The picker may only fill the grid's free slots: with a maximum of 9 and 3 photos already
        // in the grid it allows 6 more. Passing null as the selection means it returns only the
        // newly chosen paths.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(my_photoselector.getMaxItemCount() - my_photoselector.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the grid changes here; uploaded URLs are rebuilt from the grid on the next publish.
        my_photoselector.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid's whole list is passed as both the preview set and the selected set, so the
        // list that comes back replaces the grid's contents in onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(my_photoselector.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            ArrayList<String> photoss = my_photoselector.getData();
            // Removing the picked paths before appending them prevents duplicates: a grid of [a,
            // b] and a pick of [b, c] becomes [a] and then [a, b, c].
            photoss.removeAll(selectedPhotos);
            photoss.addAll(selectedPhotos);
            my_photoselector.setData(photoss);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The list kept on the preview screen becomes the grid's new contents.
            my_photoselector.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Handles both the back view and the publish view.
     */
    @OnClick({R.id.backiv, R.id.fabu_tv})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.fabu_tv:
                dofabu();
                break;
            case R.id.backiv:
                onBackPressed();
                break;
        }
    }

    /**
     * Without photos the post is submitted at once; otherwise submission waits for the uploads, and
     * a failed upload drops it with 上传失败.
     */
    private void dofabu() {
        // An empty title or content has already been reported by a toast, and nothing is sent.
        if (!checkData()) {
            return;
        }
        LogUtils.e("start fabu");
        // The photo count picks the path: any photo sends the post through the upload step; none
        // submits directly.
        if (my_photoselector.getData() != null && my_photoselector.getData().size() > 0) {
            /** 上传图片*/
            updatephoto();
        } else {
            /** 直接提交*/
            submitData();
        }
    }

    /**
     * Starts one upload per grid photo, then a thread that waits for all of them; each accepted
     * upload adds its returned URL to imgs.
     */
    private void updatephoto() {
        // While an earlier waiter is still polling, a second tap only shows a toast, so the same
        // photos are not uploaded twice.
        if (uploadWaiter != null && uploadWaiter.isAlive()) {
            TUtils.toast("正在上传");
            return;
        }
        // Both values are reset so that a failure or URLs from an earlier attempt are not counted
        // in this one.
        uploadFailed = false;
        imgs = new ArrayList<>();
        // Every request is issued without waiting for the previous one, and URLs are added as
        // responses arrive, so the order of imgs follows completion order rather than grid order.
        for (int i = 0; i < my_photoselector.getData().size(); i++) {
            LogUtils.i("init", "uploadpic");
            Map<String, String> map = new HashMap<>();
            map.put("siteid", "1");
            map.put("device", DeviceUtils.getMyUUID(activity));
            // The photo file is decoded to a bitmap, passed to CipherUtils.base64Encode, and sent
            // in the "file" field.
            String img = CipherUtils.base64Encode(BitmapFactory.decodeFile(my_photoselector.getData().get(i)));
            map.put("file", img);
            // The uid field is included only when a user is stored.
            if (spu.getUser() != null) {
                map.put("uid", spu.getUser().getUid());
            }
            Factory.provideHttpService()
                    .uploadAskPic(ParamUtils.getRequestParam(map))
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<BaseEntity, Boolean>() {
                        @Override
                        public Boolean call(BaseEntity baseentity) {
                            LogUtils.i("upload img code:" + baseentity.code);
                            // A response with any code other than "200" is dropped here and marks
                            // the attempt failed, so it never adds to imgs and the waiter stops on
                            // the flag.
                            if (!"200".equals(baseentity.code)) {
                                uploadFailed = true;
                            }
                            return "200".equals(baseentity.code) ? true : false;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<StringEntity>() {
                        @Override
                        public void call(StringEntity img) {
                            LogUtils.e(img.data);
                            /** 保存图片地址*/
                            imgs.add(img.data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.i("upload image throwable:" + throwable.toString());
                            // Network or parsing errors also mark the attempt failed.
                            uploadFailed = true;
                        }
                    });
        }

        /** 开个线程等待上传图片结束再提交数据*/
        uploadWaiter = new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 500 ms. With 3 photos, after two responses imgs has size 2 and the
                // thread sleeps; the third response makes 3 equal 3, and submitData is called from
                // this thread.
                while (true) {
                    LogUtils.e("img.size:" + imgs.size());
                    // The failure flag is checked first because a failed upload never adds to
                    // imgs, so the size check alone would never end the loop.
                    if (uploadFailed) {
                        TUtils.toast("上传失败");
                        return;
                    }
                    // The target is the grid's size, read again on each poll.
                    if (imgs.size() == my_photoselector.getData().size()) {
                        /** 提交数据 */
                        submitData();
                        return;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        uploadWaiter.start();
    }


    /**
     * Builds the question form and posts it; the screen closes only when the server answers with
     * code "200".
     */
    private void submitData() {
        LogUtils.i("init", "uploadpic");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("title", title);
        map.put("content", content);

        if (!TextUtils.isEmpty(aid)) {
            map.put("aid", aid);
        }
        // imgs is null until the first upload; when present it is sent as a JSON array, for
        // example two URLs u1 and u2 become ["u1","u2"] in "headpic".
        if (imgs != null && imgs.size() > 0) {
            Gson gson = new Gson();
            String headpic = gson.toJson(imgs);
            map.put("headpic", headpic);
            LogUtils.e("headpic:" + headpic);
        }
        Factory.provideHttpService()
                .createWenda(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<StringEntity, Boolean>() {
                    @Override
                    public Boolean call(StringEntity baseentity) {
                        LogUtils.i("upload img code:" + baseentity.code);
                        // Any other code is filtered out, so neither the success nor the error
                        // action runs and the screen stays open with no message.
                        return "200".equals(baseentity.code) ? true : false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StringEntity>() {
                    @Override
                    public void call(StringEntity basemodle) {
                        LogUtils.e(basemodle.code);
                        TUtils.toast(basemodle.message);
                        // Closes the screen after the server's message has been shown.
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("upload info throwable:" + throwable.toString());
                        TUtils.toast("提交失败");
                    }
                });
    }

    /**
     * Reads both text fields into title and content and returns true only when both are non-empty.
     * The title is checked first, so only the first empty field is reported, and text made only of
     * spaces passes because only length zero counts as empty.
     */
    private boolean checkData() {
        boolean checked = false;
        title = title_edit.getText().toString();
        content = question_content.getText().toString();
        if (TextUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
        } else if (TextUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
        } else {
            checked = true;
        }
        return checked;
    }



}
