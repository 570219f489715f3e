/*
 * Publishes an exchange post. doclick reads the title, content, name and phone fields and
 * checkData validates them. If nine_photo holds photos, uploadPhoto sends them as comma-joined
 * Base64 JPEGs, turns the server's comma-separated reply into picList, then calls sendBeeBar; with
 * no photos, sendBeeBar is called directly. Form values sit in fields between these asynchronous
 * steps, and the progress dialog opened in doclick is closed by whichever callback ends the chain.
 * onActivityResult merges the results of the picker and preview screens into nine_photo, and
 * onTouch lets the title and content boxes scroll their own text inside a scrolling parent.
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
 * 发布换购帖子
 */
public class FabuHuangouActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate, View.OnTouchListener {
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private String ispublic = "1";
    @BindView(R.id.et_title_id)
    EditText et_title_id;
    private String title;
    @BindView(R.id.nine_photo)
    BGASortableNinePhotoLayout nine_photo;
    /**
     * Request code for the picker screen; onActivityResult merges its selection into the existing
     * grid.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Request code for the preview screen; its result replaces the grid's data as a whole.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Server-side image paths from the last successful upload; sendBeeBar joins them into the
     * photoes parameter, and a successful post clears the list.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private String[] pic;
    @BindView(R.id.et_name_id)
    EditText et_name_id;
    @BindView(R.id.et_phone_id)
    EditText et_phone_id;
    @BindView(R.id.et_content_id)
    EditText et_content_id;
    private String name;
    private String phone;
    private String content;
    /**
     * checkData refuses a submit while this is set; the upload response and both error callbacks
     * reset it to false.
     */
    private boolean flag = false;

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuhuangou;
    }

    @Override
    public void initView() {
        tv_title.setText("旧物换购");
        setToolBarVisiable(true);
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        nine_photo.setDelegate(this);
    }

    /**
     * Handles only the commit button. Without a logged-in user it opens the login screen and stops
     * before reading any field. The field values are copied into members here because the later
     * asynchronous callbacks read them.
     */
    @OnClick(R.id.tv_commit_id)
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_id:
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                    return;
                }
                name = et_name_id.getText().toString();
                phone = et_phone_id.getText().toString();
                content = et_content_id.getText().toString();
                title = et_title_id.getText().toString();
                // The dialog shown here is dismissed in sendBeeBar's callbacks, or in
                // uploadPhoto's callbacks on failure, so each path through the upload chain ends
                // in one of them.
                if (checkData()) {
                    TUtils.toast("正在上传");
                    showDialog();
                    if (nine_photo.getData().size() > 0) {
                        uploadPhoto();
                    } else {
                        sendBeeBar();
                    }
                }
                break;
        }
    }

    /**
     * Each path is followed by a comma, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg,", while an
     * empty picList sends an empty string.
     */
    private void sendBeeBar() {
        String image = "";
        for (int i = 0; i < picList.size(); i++) {
            image += picList.get(i) + ",";
        }
        Map<String, String> params = new HashMap<String, String>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        params.put("barName", "PurchaseExchange");
        params.put("name", name);
        params.put("phone_num", phone);
        params.put("content", content);
        params.put("title", title);
        params.put("photoes", image);
        params.put("siteid", "1");
        LogUtils.i("ispublic----" + ispublic);
        // The filter passes every response, and results are delivered on the main thread so the
        // callbacks can touch views and show toasts.
        Factory.provideHttpService().BeeBarCreat(ParamUtils.getRequestParam(params))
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
                                   // The progress dialog is dismissed on a response; the error
                                   // callback dismisses it as well.
                                   disMissDialog();
                                   LogUtils.e("code" + entity.code);
                                   // On code "200" the form fields, picList and photo grid are
                                   // cleared so the same post is not sent again; any other code
                                   // shows the server's message and leaves the form as it was.
                                   if ("200".equals(entity.code)) {
                                       et_name_id.setText("");
                                       et_phone_id.setText("");
                                       et_content_id.setText("");
                                       et_title_id.setText("");
                                       picList.clear();
                                       nine_photo.setData(null);
                                       TUtils.toast("提交成功，请耐心等待审核");
                                   } else {
                                       TUtils.toast(entity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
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
     * Checks title, then content, then the in-progress flag, and toasts only the first failure;
     * name and phone are not checked, so they may be sent empty.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
            return false;
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("请填写详细内容");
            return false;
        }else if(flag){
            TUtils.toast("正在上传");
            return false;
        }
        return true;
    }

    /**
     * Needs at least one photo, because with an empty grid filed stays "" and substring(0, -1)
     * would throw; doclick calls this only when the grid is non-empty.
     */
    private void uploadPhoto() {
        String filed = "";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            filed += encode(nine_photo.getData().get(i)) + ",";
        }
        // Drops the trailing comma, so two photos give "X,Y" rather than "X,Y,". Base64 output
        // contains no commas, so the commas still separate the images.
        filed = filed.substring(0, filed.length() - 1);
        map.put("bpic", filed);
        map.put("siteid", "1");
        LogUtils.e("aaaaaaa" + map.get("bpic"));
        Factory.provideHttpService().beeBarUploadPic(ParamUtils.getRequestParam(map))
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
                                   // On "200" the data field is cast to String and split on
                                   // commas, so "p1,p2" yields two picList entries. sendBeeBar
                                   // then runs and takes over dismissing the dialog.
                                   if ("200".equals(userEntity.code)) {
                                       String images = (String) userEntity.data;
                                       pic = images.split(",");
                                       picList.clear();
                                       for (String picPath : pic) {
                                           picList.add(picPath);
                                       }
                                       LogUtils.e("code---" + picList.size());
                                       sendBeeBar();
                                   } else {
                                       // On failure only the message is shown; picList is left
                                       // unchanged.
                                       disMissDialog();
                                       TUtils.toast(userEntity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                flag = false;
                                disMissDialog();
                                TUtils.toast("上传失败");
                                LogUtils.e("异常-->" + throwable.toString());
                            }
                        });
    }

    /**
     * Decodes the file twice: once at full size only for the size log, then with inSampleSize 3,
     * which the decoder may round down to 2, so a 4000x3000 image would decode as 2000x1500. The
     * sampled bitmap is re-encoded as JPEG at quality 100 and returned as Base64. The log uses
     * integer division, so 11,999,999 bytes prints as 11.
     */
    private String encode(String path) {
        Bitmap originalBitmap = BitmapFactory.decodeFile(path);
        LogUtils.i("bit-------压缩后图片的大小" + (originalBitmap.getByteCount() / 1024 / 1024) + "M宽度为"
                + originalBitmap.getWidth() + "高度为" + originalBitmap.getHeight());
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = 3;
        Bitmap compressedBitmap = BitmapFactory.decodeFile(path, option);
        LogUtils.i("bit-------压缩后图片的大小" + (compressedBitmap.getByteCount() / 1024 / 1024) + "M宽度为"
                + compressedBitmap.getWidth() + "高度为" + compressedBitmap.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Reads the raw file bytes into a buffer sized by available() and Base64-encodes them without
     * decoding or resizing the image.
     */
    public static String imageToBase64(String path) {
        InputStream is = null;
        byte[] data = null;
        try {
            is = new FileInputStream(path);
            //创建一个字节数组
            data = new byte[is.available()];
            is.read(data);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Permission for the camera and storage is requested on every tap of the add tile. If it
        // is not granted, a dialog offers the app's system settings page; otherwise the picker
        // opens.
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the app-details settings screen for this
                                            // package, where the permission can be granted by
                                            // hand.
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
                            return;
                        } else {
                            choicePhotoWrapper();
                        }
                    }
                });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo only from the grid; picList needs no change because it is rebuilt from
        // the server on the next upload.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current list is passed as both the preview set and the selection, so photos
        // unselected in the preview drop out of the grid when onActivityResult applies the result.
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
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    /**
     * The count left to pick is the grid maximum minus its current count, so a maximum of 9 with 4
     * present leaves 5. Camera shots are saved in a folder under external storage.
     */
    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
        TUtils.toast("选择图片");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir) // 拍照保存照片的地方
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 当前还能选择图片的数量
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> models = new ArrayList<>();
            ArrayList<String> addPhotos = new ArrayList<>();
            addPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            models = nine_photo.getData();
            // removeAll followed by addAll merges without duplicates and moves re-picked paths to
            // the end: a grid of [A,B] with picks [B,C] gives [A,B,C].
            models.removeAll(addPhotos);
            models.addAll(addPhotos);
            nine_photo.setData(models);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview result replaces the grid; this branch does not look at resultCode.
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Does the same two decodes as encode, logged under a separate tag, but returns the sampled
     * Bitmap instead of a Base64 string.
     */
    public Bitmap bitmap(String path) {
        BitmapFactory.Options option_ = new BitmapFactory.Options();
        option_.inSampleSize = 1;
        Bitmap originalBitmap = BitmapFactory.decodeFile(path, option_);
        Log.i("wechat", "压缩前图片的大小" + (originalBitmap.getByteCount() / 1024 / 1024)
                + "M宽度为" + originalBitmap.getWidth() + "高度为" + originalBitmap.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        Bitmap compressedBitmap = BitmapFactory.decodeFile(path, options);
        Log.i("wechat", "压缩后图片的大小" + (compressedBitmap.getByteCount() / 1024 / 1024)
                + "M宽度为" + compressedBitmap.getWidth() + "高度为" + compressedBitmap.getHeight());
        return compressedBitmap;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
                    //  子控件固定焦点,此时拖动EditText的文字,不会产生焦点移动
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //   当拖动完成,手指离开屏幕,焦点移动到外部布局,EditText就可以竖直滚动了
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    //  子控件固定焦点,此时拖动EditText的文字,不会产生焦点移动
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //   当拖动完成,手指离开屏幕,焦点移动到外部布局,EditText就可以竖直滚动了
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动  false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //  滚动的距离
        int scrollY = editText.getScrollY();
        //  控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //  控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //  控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Worked example: a layout height of 600 and a view height of 300 with paddings of 20 and
        // 20 give an extent of 260 and a difference of 340; at scrollY 0 the check 0 < 339 makes
        // the result true. Text that exactly fits gives a difference of 0 and returns false, and
        // shorter text gives a negative difference and also returns false.
        return scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
    }

}
