/*
 * Screen for posting a job or recruitment notice: the user fills in title, content, name and phone
 * and picks photos in a sortable grid. On submit it checks login and the required fields, then
 * either sends the post directly or first uploads every grid photo as Base64 JPEG text joined with
 * commas. The upload reply carries comma-separated image references, which are stored in picList
 * and sent with the text fields by sendBeeBar, so the photo upload must finish before the post
 * request goes out. Picker and preview screens return their selections through onActivityResult. A
 * touch listener lets the two multi-line fields scroll inside a scrolling parent.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.active.BeebarCreatEntity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Descrption: 发布招聘
 */
public class FabuZhaoPinActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate, View.OnTouchListener {
    /**
     * Grid of local photo file paths; its data list is the source of the images to upload and is
     * replaced by picker and preview results.
     */
    @BindView(R.id.nine_photo)
    BGASortableNinePhotoLayout nine_photo;
    @BindView(R.id.et_content_id)
    EditText et_content_id;
    @BindView(R.id.et_name_id)
    EditText et_name_id;
    @BindView(R.id.et_phone_id)
    EditText et_phone_id;
    @BindView(R.id.et_title_id)
    EditText et_title_id;
    /**
     * Request code for the photo picker; onActivityResult merges picker results only when this
     * code returns with RESULT_OK.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    /**
     * Snapshots of the form fields taken on submit; sendBeeBar reads these rather than the
     * EditTexts.
     */
    private String name, phone, content, title;
    /**
     * Pieces of the upload reply after splitting it on commas.
     */
    private String[] pic;
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    public static final int GET_LOCATION_REQUEST = 0xc0;
    public static final int GET_LOCATION_RESULT = 0xc1;
    private String ispublic = "1";
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    /**
     * Server-side image references from the last successful upload, in reply order; they are
     * joined into the photoes parameter and cleared after a successful post.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * checkData blocks a submit while this is true; both failure handlers and the upload reply
     * reset it to false.
     */
    private boolean flag = false;

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuzhaopin;
    }

    @Override
    public void initView() {
        tv_title.setText("招聘求职");
        setToolBarVisiable(true);
        // Both multi-line fields share onTouch so that their own scrolling is not taken over by
        // the parent.
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        // Routes the grid's add, preview, delete and reorder events to this activity.
        nine_photo.setDelegate(this);
    }

    @OnClick({R.id.tv_commit_id})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_id:
                //如果点提交后未登陆，跳转到登录页面
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    name = et_name_id.getText().toString();
                    phone = et_phone_id.getText().toString();
                    content = et_content_id.getText().toString();
                    title = et_title_id.getText().toString();
                    // checkData shows its own toast on failure, so nothing else happens here when
                    // it returns false.
                    if (checkData()) {
                        TUtils.toast("正在上传");
                        showDialog();
                        // With photos, uploadPhoto calls sendBeeBar from its success handler;
                        // without photos the post is sent directly with whatever picList holds.
                        if (nine_photo.getData().size() > 0) {
                            uploadPhoto();
                        } else {
                            sendBeeBar();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the post request from the field snapshots and picList, sends it on the io scheduler
     * and handles the reply on the main thread.
     */
    private void sendBeeBar() {
        String image = "";
        // Each reference is followed by a comma, so references a and b give "a,b," and an empty
        // list gives an empty string.
        for (int i = 0; i < picList.size(); i++) {
            image = image + picList.get(i) + ",";
        }
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        // Fixed values sent with every post from this screen.
        map.put("barName", "JobRecruit");
        map.put("name", name);
        map.put("phone_num", phone);
        map.put("content", content);
        map.put("title", title);
        map.put("photoes", image);
        map.put("siteid", "1");
        LogUtils.i("ispublic----" + ispublic);
        LogUtils.i("ispublic----" + image);
        Factory.provideHttpService()
                .BeeBarCreat(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BeebarCreatEntity, Boolean>() {
                    @Override
                    public Boolean call(BeebarCreatEntity userEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeebarCreatEntity>() {
                    @Override
                    public void call(BeebarCreatEntity entity) {
                        disMissDialog();
                        LogUtils.e("code" + entity.code);
                        // The code is compared as a string, and only "200" clears the fields, the
                        // grid and picList, so after an error the user's input stays in place for
                        // a retry.
                        if ("200".equals(entity.code)) {
                            et_name_id.setText("");
                            et_phone_id.setText("");
                            et_content_id.setText("");
                            et_title_id.setText("");
                            picList.clear();
                            nine_photo.setData(null);
                            TUtils.toast("提交成功，请耐心等待审核");
                        } else {
                            // Any other code shows the server's message and leaves the form
                            // unchanged.
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The dialog is dismissed on network errors as well as on a response.
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败，请稍后重试");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Checks title, then content, then the in-progress flag, and stops at the first failure so
     * only one toast appears; name and phone are not checked.
     */
    private boolean checkData() {
        boolean allowSend = true;
        if (StringUtils.isEmpty(title)) {
            allowSend = false;
            TUtils.toast("请填写标题");
        } else if (StringUtils.isEmpty(content)) {
            allowSend = false;
            TUtils.toast("请填写详细信息");
        } else if (flag) {
            allowSend = false;
            TUtils.toast("正在上传");
        }
        return allowSend;
    }

    /**
     * Encodes every grid photo with encode, joins the results with commas and posts them in the
     * bpic parameter. On success, the reply's comma-separated references become picList and
     * sendBeeBar is called.
     */
    private void uploadPhoto() {
        String filed = "";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            filed = filed + encode(nine_photo.getData().get(i)) + ",";
        }
        // Drops the trailing comma; doclick calls this only when the grid has at least one photo,
        // so the string is never empty here.
        filed = filed.substring(0, filed.length() - 1);
        map.put("bpic", filed);
        map.put("siteid", "1");
        LogUtils.e("aaaaaaa" + map.get("bpic"));
        Factory.provideHttpService()
                .beeBarUploadPic(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity userEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity userEntity) {
                        LogUtils.e("code---" + userEntity.code);
                        flag = false;
                        if ("200".equals(userEntity.code)) {
                            // data is cast to String, so the reply must carry the references as
                            // one comma-separated string; for example "x,y" becomes two entries in
                            // picList.
                            String images = (String) userEntity.data;
                            pic = images.split(",");
                            picList.clear();
                            for (String s : pic) {
                                picList.add(s);
                            }
                            LogUtils.e("code---" + picList.size());
                            // The dialog stays open across both requests because sendBeeBar
                            // dismisses it itself.
                            sendBeeBar();
                        } else {
                            // On a non-200 code the post is not sent.
                            disMissDialog();
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        flag = false;
                        disMissDialog();
                        TUtils.toast("上传图片失败，请稍后重试");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Turns an image file path into Base64 text. The file is decoded at full size only for
     * logging, then decoded again with inSampleSize 3 to shrink it. The result is recompressed as
     * JPEG at quality 100 and encoded with Base64 DEFAULT flags, which insert line breaks.
     */
    private String encode(String s) {
        Bitmap bit = BitmapFactory.decodeFile(s);
        // The logged size uses integer division, so any bitmap under 1 MB shows as 0.
        LogUtils.i("bit-------压缩后图片的大小" + bit.getByteCount() / 1024 / 1024 + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        Bitmap bm = BitmapFactory.decodeFile(s, options);
        LogUtils.i("bit-------压缩后图片的大小" + bm.getByteCount() / 1024 / 1024 + "M宽度为" + bm.getWidth() + "高度为" + bm.getHeight());
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] b = bStream.toByteArray();
        return android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT);
    }

    /**
     * Reads the whole file into a byte array sized by available() and encodes it as Base64 without
     * any resizing.
     */
    public static String imageToBase64(String s1) {

        InputStream in = null;
        byte[] data = null;
        try {
            in = new FileInputStream(s1);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Camera and storage permissions are requested together, and the callback receives a
        // single Boolean for the whole request.
        RxPermissions rxPermissions = RxPermissions.getInstance(activity);
        rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            // On refusal, a dialog offers to open this app's system settings page
                            // so the user can grant the permissions there.
                            new android.support.v7.app.AlertDialog.Builder(activity).setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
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

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with the whole grid list both shown and selected, starting at the
        // tapped photo; onActivityResult replaces the grid with the result.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photo.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the grid changes here; picList is rebuilt from the grid on the next upload.
        nine_photo.removeItem(position);
    }

    /**
     * Reordering needs no handling here; the grid keeps its own order, which is the order in which
     * photos are encoded and uploaded.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
        TUtils.toast("选择图片");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount())
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // New picks are merged: paths already in the grid are removed and the whole new selection
        // is appended, so there are no duplicates and the new picks go last. For example, existing
        // [a,b] with picks [b,c] gives [a] and then [a,b,c].
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> existData = new ArrayList<>();
            ArrayList<String> currentData = new ArrayList<>();
            currentData = BGAPhotoPickerActivity.getSelectedPhotos(data);
            existData = nine_photo.getData();
            existData.removeAll(currentData);
            existData.addAll(currentData);
            nine_photo.setData(existData);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Performs the same two decodes as encode, the first at inSampleSize 1, logs both under the
     * wechat tag and returns the subsampled bitmap.
     */
    public Bitmap bitmap(String s) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bit = BitmapFactory.decodeFile(s, options);
        Log.i("wechat", "压缩前图片的大小" + bit.getByteCount() / 1024 / 1024 + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inSampleSize = 3;
        Bitmap bm = BitmapFactory.decodeFile(s, options1);
        Log.i("wechat", "压缩后图片的大小" + bm.getByteCount() / 1024 / 1024 + "M宽度为" + bm.getWidth() + "高度为" + bm.getHeight());
        return bm;
    }

    /**
     * While the touched field can scroll, the parent is told not to intercept the gesture and is
     * allowed to again on ACTION_UP. Returning false lets the EditText handle the event normally.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent()
                                .requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent()
                                .requestDisallowInterceptTouchEvent(false);
                    }
                }

                break;
        }
        return false;
    }

    /**
     * Compares the text layout height with the visible height inside the padding. For example, a
     * 600 px layout in a 400 px area gives a difference of 200, and the field counts as scrollable
     * when scrollY is above 0 or below 199.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //计算出总共可滚动的高度
        int scrollRange = editText.getLayout().getHeight();
        //实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //内容高度与显示高度之差，为0时不可滚动
        int scrollDifference = scrollRange - scrollExtent;

        // Content that fits exactly returns false. A layout shorter than the view gives a negative
        // difference, and scrollY 0 then fails both tests below.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
