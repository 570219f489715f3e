/*
 * Screen for posting a house-rental listing. The user fills in title, content, name and phone,
 * adds photos to a sortable grid, and taps commit. The commit handler needs a logged-in user and a
 * non-empty title and content, then shows a progress dialog. If the grid holds photos, every
 * picked file is first sent as Base64 JPEG text in one comma-joined field; the server's
 * comma-separated reply becomes picList and the create request follows. Photo picking passes
 * through a runtime permission check and the picker or preview screens, whose results come back to
 * the grid in onActivityResult.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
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
 * Acts as the photo grid's delegate and as touch listener for the title and content fields, so
 * those fields can scroll their own text instead of letting the parent take the gesture.
 */
public class FabuZufangActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate, View.OnTouchListener {


    @BindView(R.id.nine_photo)
    BGASortableNinePhotoLayout nine_photo;
    @BindView(R.id.et_name_id)
    EditText et_name_id;
    @BindView(R.id.et_phone_id)
    EditText et_phone_id;
    @BindView(R.id.et_content_id)
    EditText et_content_id;
    @BindView(R.id.et_title_id)
    EditText et_title_id;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private String name;
    private String phone;
    /**
     * Only read by the log line in sendBeeBar; it is not put into the request map.
     */
    private String ispublic = "1";
    /**
     * Entries split from the last successful upload reply; sendBeeBar joins them into the photoes
     * parameter.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private String content;



    private String title;
    private String[] pic;
    /**
     * When true, checkData rejects a new submit; the upload response handler and both error
     * handlers set it back to false.
     */
    private boolean flag = false;
    public static final int GET_LOCATION_REQUEST = 0xc0;
    public static final int GET_LOCATION_RESULT = 0xc1;

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuzufang;
    }

    @Override
    public void initView() {
        tv_title.setText("房屋出租");
        setToolBarVisiable(true);
        // Both multi-line fields share onTouch, which lets them scroll inside a parent that would
        // otherwise intercept vertical drags.
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        // Routes the grid's add, delete, item-click and reorder callbacks to the methods of this
        // activity.
        nine_photo.setDelegate(this);
    }

    @OnClick({R.id.tv_commit_id})
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit_id:
                // Without a user the form is not read at all; the login screen is opened instead.
                if (spu.getUser()==null){
                    PageCtrl.start2LoginActivity(activity);
                }else{
                    name = et_name_id.getText().toString();
                    phone = et_phone_id.getText().toString();
                    content = et_content_id.getText().toString();
                    title = et_title_id.getText().toString();

                    // checkData reports the first problem by toast, so on failure nothing is sent
                    // and no dialog is shown.
                    if (checkData()) {
                        TUtils.toast("正在上传");
                        showDialog();
                        // With photos, the create call is made only from the upload's success
                        // handler, so the post carries the new picture list; without photos,
                        // picList is sent as it currently stands.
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

    private void sendBeeBar() {
        String image = "";
        // Every entry is followed by a comma, so ["a","b"] gives "a,b," and an empty list gives an
        // empty string.
        for (int i = 0; i < picList.size(); i++) {
            image = image + picList.get(i) + ",";
        }
        Map<String, String> param = new HashMap<>();
        if (spu.getUser() != null) {
            param.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        param.put("name", name);
        // Category and site are fixed values for this screen; only the form fields vary between
        // posts.
        param.put("barName", "HouseRent");
        param.put("phone_num", phone);
        param.put("content", content);
        param.put("title", title);
        param.put("photoes", image);
        param.put("siteid", "1");
        LogUtils.i("ispublic----" + ispublic);
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views and the dialog are touched; the filter lets every response through.
        Factory.provideHttpService()
                .BeeBarCreat(ParamUtils.getRequestParam(param))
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
                    public void call(BeebarCreatEntity userEntity) {
                        // The dialog is closed on a response and also on the error path below.
                        disMissDialog();
                        LogUtils.e("code" + userEntity.code);
                        // The code is compared as the string "200"; any other value shows the
                        // server's message and leaves the form filled so the user can submit
                        // again.
                        if ("200".equals(userEntity.code)) {
                            et_name_id.setText("");
                            et_phone_id.setText("");
                            et_content_id.setText("");
                            et_title_id.setText("");
                            // Cleared on success; uploadPhoto also clears it before adding the
                            // newly uploaded ids.
                            picList.clear();
                            nine_photo.setData(null);
                            TUtils.toast("提交成功，请耐心等待审核");
                        } else {
                            TUtils.toast(userEntity.message);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }




    /**
     * Checks run in order title, content, in-progress flag, and only the first failure is shown;
     * with both title and content empty, only the title toast appears. Name and phone are not
     * checked.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("请填写详细信息");
        } else if (flag) {
            TUtils.toast("正在上传");
        } else {
            return true;
        }
        return false;
    }

    private void uploadPhoto() {
        String filed = "";
        Map<String, String> param = new HashMap<>();
        // Each grid path is decoded, recompressed and Base64-encoded by encode, then followed by a
        // comma.
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            filed = filed + encode(nine_photo.getData().get(i)) + ",";
        }
        // Drops the trailing comma, e.g. "X,Y," becomes "X,Y"; this method is only called when the
        // grid holds at least one photo, so the string is never empty here.
        filed = filed.substring(0, filed.length() - 1);
        param.put("bpic", filed);
        param.put("siteid", "1");
        LogUtils.e("aaaaaaa" + param.get("bpic"));
        Factory.provideHttpService()
                .beeBarUploadPic(ParamUtils.getRequestParam(param))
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
                            // The reply's data is cast to String and split on commas, e.g. "p1,p2"
                            // gives two entries; clearing first makes picList hold exactly this
                            // reply.
                            String data = (String) userEntity.data;
                            pic = data.split(",");
                            picList.clear();
                            for (String s : pic
                                    ) {
                                picList.add(s);
                            }
                            LogUtils.e("code---" + picList.size());
                            // The progress dialog is still showing at this point; sendBeeBar's
                            // handlers close it.
                            sendBeeBar();
                        } else {
                            // On failure only the message is shown and picList stays unchanged.
                            disMissDialog();
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An upload error only closes the dialog and logs; no toast is shown and
                        // sendBeeBar is not called.
                        flag = false;
                        disMissDialog();
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });

    }


    /**
     * Turns an image file into Base64 text of a subsampled JPEG for the upload field.
     */
    private String encode(String p) {

        // This full-size decode is only used for the size log line; the encoded data comes from
        // the second decode.
        Bitmap bit = BitmapFactory.decodeFile(p);

        LogUtils.i("bit-------压缩后图片的大小" + (bit.getByteCount() / 1024 / 1024) + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 3 makes the decoder produce a smaller bitmap; with JPEG quality 100 below,
        // this subsampling is what shrinks the upload.
        options.inSampleSize = 3;
        Bitmap bm = BitmapFactory.decodeFile(p, options);

        LogUtils.i("bit-------压缩后图片的大小" + (bm.getByteCount() / 1024 / 1024) + "M宽度为" + bm.getWidth() + "高度为" + bm.getHeight());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 把位图转化成jpg格式
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }







    /**
     * Encodes the file's raw bytes as they are stored, with no decoding, resizing or
     * recompression; the buffer size is taken from available() on the opened stream.
     */
    public static String imageToBase64(String path){
        byte[] data = null;
        // 读取图片字节数组
        try {
            InputStream in = new FileInputStream(path);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 对字节数组Base64编码
        return Base64.encodeToString(data,Base64.DEFAULT);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Camera and storage are requested together, and RxPermissions emits one result that is
        // true only if both are granted.
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // A denial shows a dialog that can open settings; a grant goes straight to
                        // the picker.
                        if (!granted) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The package URI makes settings open this app's own
                                            // details page, where the user can grant the
                                            // permissions.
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
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the grid changes; picList keeps the last upload's entries until the next upload
        // replaces them.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid's current list is passed as both the preview set and the selected set; the
        // edited selection returns under RC_PHOTO_PREVIEW.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photo.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");

        TUtils.toast("选择图片");
        // The picker is limited to the free slots, e.g. a grid that allows 9 and holds 4 lets the
        // user pick 5.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored here, because the result code must be RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> models = BGAPhotoPickerActivity.getSelectedPhotos(data);
            ArrayList<String> currentPhotos = nine_photo.getData();
            // removeAll followed by addAll avoids duplicates: grid [a,b] plus picked [b,c] gives
            // [a,b,c], and a re-picked photo moves to the end.
            currentPhotos.removeAll(models);
            currentPhotos.addAll(models);
            nine_photo.setData(currentPhotos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview's returned selection replaces the grid, so photos unchecked in the
            // preview are removed.
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Performs the same two decodes as encode and logs both sizes, then returns the subsampled
     * bitmap. The logged megabytes use integer division, so 12,000,000 bytes shows as 11.
     */
    public Bitmap bitmap(String p) {
        //第一次不压缩解析bitmap
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        Bitmap bit = BitmapFactory.decodeFile(p, opts);
        Log.i("wechat", "压缩前图片的大小" + (bit.getByteCount() / 1024 / 1024) + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
        //二次压缩图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        Bitmap bm = BitmapFactory.decodeFile(p, options);
        Log.i("wechat", "压缩后图片的大小" + (bm.getByteCount() / 1024 / 1024) + "M宽度为" + bm.getWidth() + "高度为" + bm.getHeight());
        return bm;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
                    // While the field can scroll, the parent is told not to intercept, and this is
                    // released when the finger lifts.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //手指抬起时恢复父View对touch事件的拦截
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //手指抬起时恢复父View对touch事件的拦截
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // Returning false lets the EditText still handle the event itself, so it scrolls and
        // places the cursor as usual.
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the visible area has nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // With layout height 600, view height 300 and paddings 20 and 20, the visible height is
        // 260 and the difference is 340, so scrollY 0 returns true. Content shorter than the view
        // gives a negative difference, e.g. -50, and with scrollY 0 both tests fail, so the result
        // is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }



}
