/*
 * Lets a logged-in user write a question with a title and content, pick a column, and attach a
 * cropped cover image before sending it to the server. Tapping the image opens the album picker.
 * The chosen file goes to the Durban cropper, and onActivityResult decodes the cropped file into
 * bitmap and shows it as the preview. Tapping commit reads the text fields and runs checkData.
 * uploadPic then writes bitmap to imgFile, base64-encodes it into a request map with typeid, and
 * sends it off the main thread, handling the reply on the main thread. canCommit is shared by the
 * click handler and both reply callbacks, and onTouch lets each multi-line field scroll its own
 * text inside a scrolling parent.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.app.BaseActivity;
import com.belvaren.yangqu.model.base.BaseEntity;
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

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendQuestionActivity extends BaseActivity implements View.OnTouchListener {


    /**
     * Shows the cropped cover once one exists, and tapping it starts the picker-then-crop flow
     * through doclick.
     */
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

    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Labels for the column dialog, where index 0 sets typeid to "13" and index 1 sets it to "14".
     */
    private String[] items_sex = {"问答达人", "问答广场"};

    /**
     * Cropped cover image, null until a crop result is decoded. checkData refuses to submit while
     * it is null, and uploadPic both writes it to imgFile and base64-encodes it as "headpic".
     */
    private Bitmap bitmap;
    private Activity activity;

    /**
     * Computed once in onCreate by getImgPath, and used as the PNG output in uploadPic and as the
     * source for the URI crop overload.
     */
    private File imgFile;
    private final String IMAGE_FILE_NAME = "coverImage.jpg";
    private Unbinder unbinder;
    /**
     * Last picker result, passed back as checkedList so the picker reopens with that image already
     * ticked.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    private static final int IMAGE_REQUEST_CODE = 450;
    private static final int CAMERA_REQUEST_CODE = 451;
    /**
     * Request code handed to both crop paths, Durban and the system crop intent, so
     * onActivityResult receives either result under one case.
     */
    private static final int RESULT_REQUEST_CODE = 452;

    /**
     * Copied from the edit texts on each commit tap, before checkData reads them.
     */
    private String title, content;
    /**
     * Defaults to "14", which matches the "问答广场" column. changeType keeps it in step with tv_type,
     * and it is sent as "tid".
     */
    private String typeid = "14";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendquestion);
        // Does not depend on any bound view, so it can run before ButterKnife.bind.
        imgFile = getImgPath();
        activity = this;
        // Fills the @BindView fields and the click routing. The setOnTouchListener calls below
        // need this first, because the fields are null until then.
        unbinder = ButterKnife.bind(this);

        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
        et_message_id.setOnTouchListener(this);
    }

    /**
     * One handler serves four views, and the binding class forwards every click from them here.
     */
    @OnClick({R.id.tv_commit_id, R.id.img_update_id, R.id.ll_type_id, R.id.ll_back})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_commit_id:
                // canCommit is false while a request is in flight, which blocks a second submit. It
                // is cleared just before uploadPic and set back to true in both the success and
                // error callbacks.
                if (canCommit) {
                    title = et_title_id.getText().toString();
                    content = et_content_id.getText().toString();
                    // On a failed check a toast has already been shown and canCommit stays true,
                    // so the user can correct the form and tap again.
                    if (checkData()) {
                        canCommit = false;
                        uploadPic();
                    }
                } else {
                    TUtils.toast("正在上传");
                }
                break;
            case R.id.img_update_id:
                selectPic();
                break;
            case R.id.ll_type_id:
                changeType();
                break;
        }
    }

    /**
     * Shows a cancelable list of the two columns. Picking one updates typeid and the tv_type label
     * together, so the visible choice always matches what uploadPic sends. The cancel button only
     * dismisses, keeping the previous choice.
     */
    private void changeType() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        LogUtils.i("decor"+decor);
        new AlertDialog.Builder(activity).setTitle("选择栏目")
                .setItems(items_sex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only indexes 0 and 1 can arrive, because items_sex has exactly two
                        // entries.
                        switch (i) {
                            case 0:
                                typeid = "13";
                                tv_type.setText("问答达人");
                                break;
                            case 1:
                                typeid = "14";
                                tv_type.setText("问答广场");
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true).show();
    }

    private boolean canCommit = true;

    /**
     * Runs only after checkData has passed, so bitmap is non-null and a user is logged in. If
     * opening imgFile throws FileNotFoundException, the exception is only printed and the request
     * still goes out, because the cover travels base64-encoded in the map rather than as the file.
     */
    private void uploadPic() {
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(imgFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Form fields sent to the server: uid, tid, title, content, headpic and a fixed siteid of
        // "1", all passed through ParamUtils.getRequestParam before the call.
        Map<String, String> map = new HashMap();
        // checkData has already rejected a missing user, so uid is present whenever this point is
        // reached from doclick.
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("tid", typeid);
        map.put("title", title);
        map.put("content", content);
        map.put("headpic", CipherUtils.base64Encode(bitmap));
        map.put("siteid", "1");
        LogUtils.i("headpid-->" + CipherUtils.base64Encode(bitmap));
        // The request is subscribed on the io scheduler, and onBackpressureBuffer buffers
        // emissions. The filter logs code and message and passes every entity through, and
        // observeOn moves both callbacks to the main thread so they can call finish() and show
        // toasts.
        Factory.provideHttpService().createWenba(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<BaseEntity, Boolean>() {
            @Override
            public Boolean call(BaseEntity picentity) {
                LogUtils.e("code-->", picentity.code);
                LogUtils.e("message-->", picentity.message);
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        // Reset before the code check, so a reply whose code is not "200"
                        // re-enables submit silently while the form stays open. Only "200" closes
                        // the screen.
                        canCommit = true;
                        if ("200".equals(entity.code)) {
                            finish();
                            TUtils.toast("提交成功，请耐心等待审核");
                            LogUtils.i("data-->" + entity.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request re-enables submit and reports failure while
                        // keeping the typed text and the chosen cover.
                        canCommit = true;
                        LogUtils.e("异常-->" + throwable.toString());
                        TUtils.toast("提交失败");
                    }
                });

    }

    /**
     * Checks run in order: login, title, content, cover. The first failure shows its own toast and
     * returns false, so each tap produces at most one message.
     */
    private boolean checkData() {
        if (spu.getUser() == null) {
            TUtils.toast("请登录");
            return false;
        }
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
            return false;
        }
        if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
            return false;
        }
        if (bitmap == null) {
            TUtils.toast("请选择封面图片");
            return false;
        }
        return true;
    }

    /**
     * Uses the external storage root when it is mounted or not removable, and otherwise the app's
     * cache dir. It returns App.getFile for root/cyol/coverImage.jpg, and the mkdirs call here
     * creates only the root, not "cyol".
     */
    public File getImgPath() {
        File rootDirFile = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            rootDirFile = Environment.getExternalStorageDirectory();
        } else {
            rootDirFile = getApplicationContext().getCacheDir();
        }
        if (rootDirFile != null && !rootDirFile.exists())
            rootDirFile.mkdirs();
        File file = App.getFile(rootDirFile.getAbsolutePath() + File.separator + "cyol" + File.separator + IMAGE_FILE_NAME);
        return file;
    }

    /**
     * Opens the album in image mode with a camera tile and 3 columns, and selectCount(1) caps the
     * selection at one image. The first entry of the result is handed straight to the Durban crop
     * overload.
     */
    private void selectPic() {
        Album.image(this).multipleChoice()
                .requestCode(200)
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(Widget.newDarkBuilder(this)
                        .title("选择图片")
                        .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        startPhotoZoom(mAlbumFiles.get(0).getPath());
                    }
                })
                .start();
    }

    /**
     * Crops whatever is at imgFile through the URI overload, and onActivityResult calls it for
     * CAMERA_REQUEST_CODE.
     */
    public void startPhotoZoom() {
        Uri uri = Uri.fromFile(imgFile);
        startPhotoZoom(uri);
    }

    /**
     * Asks Durban to crop one path to 16:9 with output capped at 640x360, and 640 wide at 16:9
     * gives 640*9/16 = 360 high. The cropped file's path comes back to onActivityResult under
     * RESULT_REQUEST_CODE.
     */
    public void startPhotoZoom(String imagePath) {
        Durban.with(this)
                // 图片路径list
                .inputImagePaths(imagePath)
                // 标题
                .title("图片裁剪")
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                // 工具栏颜色
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // 导航栏颜色
                .navigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // 宽高比
                .maxWidthHeight(640, 360)
                .aspectRatio(16, 9)
                // 压缩格式
                .compressFormat(0)
                // 压缩质量
                .compressQuality(90)
                // 手势
                .gesture(3)
                // 控制
                .controller(Controller.newBuilder()
                        .enable(false)
                        .rotation(true)
                        .rotationTitle(true)
                        .scale(true)
                        .scaleTitle(true)
                        .build())
                .requestCode(RESULT_REQUEST_CODE)
                .start();
    }

    //选择系统图片，并剪切
    public void startPhotoZoom(Uri uri) {
        // A null URI starts nothing, so no crop result will follow.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 360);
        // Asks the crop app to return the cropped image in the result intent, with the same 16:9
        // and 640x360 limits as the Durban path.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode-->" + requestCode + "  resultCode-->" + resultCode);
        // Dispatches on requestCode alone and ignores resultCode. A cancelled crop that returns
        // null data is skipped by the checks below.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case CAMERA_REQUEST_CODE:
                startPhotoZoom();
                break;
            case RESULT_REQUEST_CODE:
                if (data != null) {
                    // Durban.parseResult gives the cropped file paths. The first one is decoded
                    // and becomes both the on-screen preview and the upload payload, replacing any
                    // earlier cover.
                    ArrayList<String> mImageList = Durban.parseResult(data);
                    if (mImageList != null && mImageList.size() > 0) {
                        bitmap = BitmapFactory.decodeFile(mImageList.get(0));
                        img_update_id.setImageBitmap(bitmap);
                    }
                }

                break;
        }
        // Called after this class has handled the result, so other request codes still reach the
        // base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound fields and click listeners. A second
        // unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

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
        // scrollDifference is content height minus visible height. When it is zero the text fits
        // exactly, so the parent keeps its touches.
        if (scrollDifference == 0) {
            return false;
        }
        // True if already scrolled down at all or not yet at the bottom. For example, content 500
        // and visible 300 give a difference of 200, and at scrollY 0 the check 0 < 199 holds. With
        // content 200 and visible 300 the difference is -100, and at scrollY 0 both tests fail, so
        // the result is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
