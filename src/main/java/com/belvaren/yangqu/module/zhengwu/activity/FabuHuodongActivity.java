/*
 * Collects a title, content, place, start and end date and a cropped cover image, then posts them
 * in one request and closes the screen when the server answers with code "200". Tapping the image
 * opens an album picker for one file, whose path goes to a 16:9 crop screen; the crop result comes
 * back through onActivityResult, is decoded into the bitmap field and is shown. The date rows open
 * a dialog that writes its text into a label, and submit reads those labels back as the time
 * strings. Submit copies the inputs into fields and must pass checkData before uploadPic saves and
 * base64-encodes the bitmap and sends the map on an IO thread.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.zhengwu.FabuHuodongEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.CipherUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FabuHuodongActivity extends ToolBarActivity implements View.OnTouchListener {
    /**
     * File name placed under a "cyol" folder by getImgPath; uploadPic writes the cover bitmap to
     * that file before sending.
     */
    private final String IMAGE_FILE_NAME = "coverImage.jpg";
    @BindView(R.id.img_update_id)
    ImageView img_update_id;
    @BindView(R.id.et_title_id)
    EditText et_title_id;
    @BindView(R.id.et_content_id)
    EditText et_content_id;
    @BindView(R.id.et_message_id)
    EditText et_message_id;
    @BindView(R.id.tv_commit_id)
    TextView tv_commit_id;
    @BindView(R.id.ll_starttime_id)
    LinearLayout ll_starttime_id;
    @BindView(R.id.ll_endtime_id)
    LinearLayout ll_endtime_id;
    @BindView(R.id.tv_starttime_id)
    TextView tv_starttime_id;
    @BindView(R.id.tv_endtime_id)
    TextView tv_endtime_id;
    /**
     * Built once in initView, so its parent directory is fixed by the storage state at screen
     * start (see getImgPath).
     */
    private File imgFile;
    /**
     * Snapshot of the form, taken in doclick just before checkData, so that validation and the
     * request see the same values.
     */
    private String title;
    private String content;
    private String place;
    private String startTime;
    private String endtime;
    private Calendar calendar;
    /**
     * Request codes matched in onActivityResult; both crop paths launch with RESULT_REQUEST_CODE,
     * so that case decodes the cropped image.
     */
    private static final int IMAGE_REQUEST_CODE = 450;
    private static final int CAMERA_REQUEST_CODE = 451;
    private static final int RESULT_REQUEST_CODE = 452;
    /**
     * Cropped cover, set only when a crop result arrives; checkData refuses to submit while it is
     * null, and uploadPic both saves it to imgFile and base64-encodes it.
     */
    private Bitmap bitmap;
    /**
     * Last album selection, passed back to the picker as its checked list so that a reopened
     * picker shows the previous pick.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuhuodong;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        // Resolved before any crop or submit can use it; the three text boxes are then routed to
        // onTouch for nested scrolling.
        imgFile = getImgPath();
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
        et_message_id.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        // Read once, so every date dialog opens on the day the screen was created, not on the last
        // date picked.
        calendar = Calendar.getInstance();
    }

    /**
     * Single click entry for four views: submit, both date rows and the cover image.
     */
    @OnClick({R.id.tv_commit_id, R.id.ll_starttime_id, R.id.ll_endtime_id, R.id.img_update_id})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_id://提交数据
                title = et_title_id.getText().toString();
                content = et_content_id.getText().toString();
                content = et_content_id.getText().toString();
                startTime = tv_starttime_id.getText().toString();
                endtime = tv_endtime_id.getText().toString();
                place = et_message_id.getText().toString();
                // Nothing is sent unless every checked field passes; place is not checked and may
                // go out empty.
                if (checkData()) {
                    uploadPic();
                }
                break;
            case R.id.ll_starttime_id:
                // Both rows use the same Calendar and the same theme argument and differ only in
                // the label that receives the text.
                showDatePickerDialog(this, 3, tv_starttime_id, calendar);
                break;
            case R.id.ll_endtime_id:
                showDatePickerDialog(this, 3, tv_endtime_id, calendar);
                break;
            case R.id.img_update_id://选取图片
                selectPic();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a date dialog preset to calendar's day and writes the pick to tv as year/month/day,
     * with the 0-based month shifted by one, so monthOfYear 0 shows as 1. The text has no leading
     * zeros, and it is this label text that uploadPic later sends as starttime or deadline.
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 显示选中的日期
                tv.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Runs only after checkData passes, so bitmap is non-null here. The PNG written to imgFile is
     * not what the request carries; the server gets the same bitmap as base64 under headpic.
     */
    private void uploadPic() {
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(imgFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // uid is added only when spu returns a user; otherwise the request goes out without that
        // key.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // siteid is always sent as the fixed value "1".
        map.put("siteid", "1");
        map.put("title", title);
        map.put("content", content);
        map.put("place", place);
        map.put("starttime", startTime);
        map.put("deadline", endtime);
        map.put("headpic", CipherUtils.base64Encode(bitmap));
        LogUtils.i("startTime-->" + startTime);
        LogUtils.i("endtime-->" + endtime);
        // The request runs on an IO thread. filter only logs code and message and lets every
        // response through, and the result is handled on the main thread.
        Factory.provideHttpService()
                .createHuodong(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<FabuHuodongEntity, Boolean>() {
                    @Override
                    public Boolean call(FabuHuodongEntity picentity) {
                        LogUtils.e("code-->", picentity.code);
                        LogUtils.e("message-->", picentity.message);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        // Only code "200" closes the screen and toasts; any other code leaves the
                        // form as it is, with no message.
                        if ("200".equals(entity.code)) {
                            FabuHuodongActivity.this.finish();
                            TUtils.toast("提交成功，请耐心等待审核");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse errors land here; the screen stays open with its inputs
                        // intact.
                        LogUtils.e("异常-->" + throwable.toString());
                        TUtils.toast("提交失败");
                    }
                });
    }

    /**
     * Checks run in a fixed order and only the first problem is toasted: title, content, cover
     * bitmap, start time, end time. An empty time means that the label has not yet received a date
     * from the dialog.
     */
    private boolean checkData() {
        boolean isPass = false;
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
        } else if (bitmap == null) {
            TUtils.toast("请选择封面图片");
        } else if (StringUtils.isEmpty(startTime)) {
            TUtils.toast("请选择开始时间");
        } else if (StringUtils.isEmpty(endtime)) {
            TUtils.toast("请选择结束时间");
        } else {
            isPass = true;
        }
        return isPass;
    }

    /**
     * Uses the external storage root when media is mounted or storage is not removable, and
     * otherwise the app cache directory. It creates that directory if it is absent, then passes
     * the cyol/coverImage.jpg path under it to App.getFile.
     */
    public File getImgPath() {
        File externalCacheDir;
        //判断SD卡是否存在
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {//SD存在
            externalCacheDir = Environment.getExternalStorageDirectory();
        } else {
            externalCacheDir = activity.getApplicationContext().getCacheDir();
        }
        if (externalCacheDir != null && !externalCacheDir.exists()) {
            externalCacheDir.mkdirs();
        }
        return App.getFile(externalCacheDir.getAbsolutePath() + File.separator + "cyol" + File.separator + IMAGE_FILE_NAME);
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // Picker limited to one file, with the camera allowed; its result comes back through
        // onResult and not through onActivityResult.
        Album.image(this)
                .multipleChoice()
                .requestCode(200)
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(Widget.newDarkBuilder(this).title("选择图片").build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // selectCount(1) keeps the list to one entry, so index 0 is the pick, and
                        // its path goes straight to the crop screen.
                        startPhotoZoom(mAlbumFiles.get(0).getPath());
                    }
                })
                .start();
    }

    /**
     * Crops the image at imgFile through the system crop action; this is the path onActivityResult
     * takes for CAMERA_REQUEST_CODE.
     */
    public void startPhotoZoom() {
        Uri uri = Uri.fromFile(imgFile);
        startPhotoZoom(uri);
    }

    /**
     * Opens the Durban crop screen on one path, fixed at 16:9 and at most 640x360, with the
     * control panel turned off. It uses RESULT_REQUEST_CODE so that onActivityResult decodes the
     * output into bitmap.
     */
    public void startPhotoZoom(String imagePath) {
        Durban.with(this)
                .title("图片裁剪")
                /* * 状态栏颜色 */
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                /* * ToolBar颜色 */
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                /* * 底部导航栏颜色 */
                .navigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                /** * 要裁切的图片路径 */
                .inputImagePaths(imagePath)
                /** * 输出图片的最大尺寸 */
                .maxWidthHeight(640, 360)
                /** * 裁切的长宽比 */
                .aspectRatio(16, 9)
                /**
                 * 压缩格式与质量
                 */
                .compressFormat(0).compressQuality(90)
                /** * 裁切手势模式 */
                .gesture(3)
                /** * 控制面板设置项 */
                .controller(
                        Controller.newBuilder()
                                /** * 是否开启控制面板 */
                                .enable(false)
                                /** * 旋转按钮 */
                                .rotation(true)
                                .rotationTitle(true)
                                /** * 缩放按钮 */
                                .scale(true)
                                .scaleTitle(true)
                                .build()
                ) .requestCode(RESULT_REQUEST_CODE).start();
    }

    /**
     * Crops through the system crop action at 16:9 with 640x360 output, asking for the data back
     * in the result Intent. A null uri does nothing.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例，这里设置的是16:9
            intent.putExtra("aspectX", 16);
            intent.putExtra("aspectY", 9);
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 640);
            intent.putExtra("outputY", 360);
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
        }
    }


    /**
     * Dispatches on the request code only; resultCode is logged but not tested, so a result with
     * null data is simply skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode-->" + requestCode + "  resultCode-->" + resultCode);
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
            case CAMERA_REQUEST_CODE:
                startPhotoZoom();
                break;
            case RESULT_REQUEST_CODE:
                if (data != null) {
                    List<String> list = Durban.parseResult(data);
                    String imagePath = list.get(0);
                    // decodeFile returns null for a file it cannot decode, which leaves bitmap
                    // null, so checkData keeps blocking submit.
                    bitmap = BitmapFactory.decodeFile(imagePath);
                    img_update_id.setImageBitmap(bitmap);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While a text box can scroll vertically, its parent is told not to take the gesture, and is
     * released again on ACTION_UP. Returning false lets the EditText still handle the event for
     * its own scrolling and cursor.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_message_id:
                if (canVerticalScroll(et_message_id)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }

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

        // Content height equals the visible height, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Scrollable if already scrolled down or not yet at the bottom. For example, a range of
        // 500 with an extent of 300 gives a difference of 200: scrollY 0 is true since 0 < 199,
        // and scrollY 199 is true through scrollY > 0. A negative difference with scrollY 0 gives
        // false, as in the zero case.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
