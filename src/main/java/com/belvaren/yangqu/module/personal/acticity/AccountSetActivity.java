/*
 * Shows the signed-in user's profile from the stored user object and lets the user edit nickname,
 * introduction, sex, birthday, location and avatar. Edits from the sex picker, date picker,
 * EventBus name and location events and the avatar crop result are held in pending fields. They
 * are sent together in one changeUser request when save is tapped. On a "200" reply the returned
 * user replaces the stored one, and a handler message broadcasts an update action and re-runs init
 * so the labels show the server's values. Avatar images pass from album or camera through a
 * cropper, back through onActivityResult, into the pending photo path.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.app.BaseActivity;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.event.ChangeLocationEvent;
import com.belvaren.yangqu.model.event.ChangeNameEvent;
import com.belvaren.yangqu.model.usercenter.UserEntity;
import com.belvaren.yangqu.module.personal.dialog.ChangeLocationDialog;
import com.belvaren.yangqu.module.personal.dialog.ChangeNameOrSignDialog;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.CipherUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.belvaren.yangqu.utils.TextUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Labels are filled from spu's user in init. Changes stay local in the pending fields until dosave
 * or ChangeType sends them.
 */
public class AccountSetActivity extends BaseActivity {
    /**
     * The three request codes are 450, 451 and 452 in decimal, and onActivityResult branches on
     * them.
     */
    private static final int IMAGE_REQUEST_CODE = 0x01c2;
    private static final int CAMERA_REQUEST_CODE = 0x01c3;
    /**
     * Equals 452, the same code startPhotoZoom(String) passes to Durban, so the cropper's result
     * reaches the RESULT_REQUEST_CODE branch.
     */
    private static final int RESULT_REQUEST_CODE = 0x01c4;
    @BindView(R.id.iv_user_account_activity)
    CircleImageView account_activity;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_introduce_activity_account)
    TextView tv_introduce_activity_account;
    @BindView(R.id.tv_brith_account_activity)
    TextView tv_brith_account_activity;
    @BindView(R.id.tv_nickname_account_activity)
    TextView tv_nickname_account_activity;
    @BindView(R.id.tv_locate_account_activity)
    TextView tv_locate_account_activity;
    @BindView(R.id.tv_sex_account_activity)
    TextView tv_sex_account_activity;
    @BindView(R.id.account_save)
    TextView account_save;
    private Activity activity;
    /**
     * The order matters: changePhoto treats index 0 as the album picker and index 1 as the camera.
     */
    private String[] items = new String[]{"选择本地图片", "拍照"};
    private Unbinder unbinder;
    /**
     * Last path segment of the file built by getImgPath.
     */
    private final String IMAGE_FILE_NAME = "faceImage.jpg";
    /**
     * Target for the PNG written before avatar upload and source of the Uri in startPhotoZoom();
     * set once in onCreate.
     */
    private File imgFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_set);
        // Binding must happen before init, which writes into the bound views.
        unbinder = ButterKnife.bind(this);
        init();
        imgFile = getImgPath();
        // Assigned here, before any click can happen; the click handlers and dialogs use this
        // field as their context.
        activity = this;


    }


    private void init() {

        // Logs the stored avatar path before the null check below.
        LogUtils.e("bitmap_--" + spu.getUser().getAvatar_path());
        if (spu.getUser() != null) {
            String imgurl = spu.getUser().getAvatar_path();

            // The drawable R.drawable.my shows while loading and also when the load fails.
            Glide.with(mContext)
                    .load(imgurl)
                    .dontAnimate()
                    .placeholder(R.drawable.my)
                    .error(R.drawable.my)
                    .into(account_activity);
            LogUtils.e("bitmap_--" + spu.getUser().getAvatar_path());

            // Nickname goes through getLengthText with a limit of 8, the same limit the name event
            // handler uses.
            tv_nickname_account_activity.setText(TextUtils.getLengthText(spu.getUser().getNickname(), 8));
            // A null or empty description shows a fixed placeholder sentence instead.
            if (spu.getUser().getDesc() != null && !spu.getUser().getDesc().equals("")) {
                tv_introduce_activity_account.setText(TextUtils.getLengthText(spu.getUser().getDesc(), 8));
            } else {
                tv_introduce_activity_account.setText("这个人很懒，什么也没有留下！");
            }


        }
        if (spu.getUser().getBirthday() != null) {

            tv_brith_account_activity.setText(spu.getUser().getBirthday());
        }

        if (spu.getUser().getSex() != null) {


            // The server sends sex as "1" or "2", matching what changeSex stores. Any other value
            // leaves the label unchanged.
            if ("1".equals(spu.getUser().getSex())) {

                tv_sex_account_activity.setText("男");
            } else if ("2".equals(spu.getUser().getSex())) {
                tv_sex_account_activity.setText("女");
            }

        }

        // A null region shows 未绑定 instead of being left blank.
        if (spu.getUser().getRegion() != null) {

            tv_locate_account_activity.setText(spu.getUser().getRegion());
        } else {
            tv_locate_account_activity.setText("未绑定");
        }


    }

    /**
     * One handler serves all eight rows. Most rows only open a picker or dialog, and only
     * account_save sends anything.
     */
    @OnClick({R.id.ll_back, R.id.account_save, R.id.phonto_activity_account_set, R.id.nickname_activity_account_set, R.id.sex_activity_account_set, R.id.brith_activity_account_set, R.id.locate_activity_account_set, R.id.introduce_activity_account_set})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.account_save:
                dosave();
                break;
            case R.id.phonto_activity_account_set:
                changePhoto();
                break;
            case R.id.nickname_activity_account_set:
                // The third constructor argument is 0 for the nickname row and 1 for the
                // introduction row below.
                ChangeNameOrSignDialog changeNameDialog = new ChangeNameOrSignDialog(activity, R.style.ChangeNamedialog, 0);
                changeNameDialog.show();
                break;
            case R.id.introduce_activity_account_set:
                ChangeNameOrSignDialog changeNameDialog1 = new ChangeNameOrSignDialog(activity, R.style.ChangeNamedialog, 1);
                changeNameDialog1.show();
                break;
            case R.id.sex_activity_account_set:
                changeSex();
                break;
            case R.id.brith_activity_account_set:
                DateShowDialog();
                break;
            case R.id.locate_activity_account_set:
                // The chosen location comes back through the ChangeLocationEvent handler, which
                // sets area.
                ChangeLocationDialog changeLocationDialog = new ChangeLocationDialog(activity, R.style.location_style);
                changeLocationDialog.show();

                break;

        }
    }

    /**
     * Pending edits, null until the user changes that field. dosave skips null or empty ones, so
     * only edited fields are sent.
     */
    private String username, sex, area, birthday, photourl;

    // Refreshes the screen and notifies other pages after the user data changed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 200 is the value dosave and ChangeType post after a successful save. init then
                // re-reads the user that was just stored.
                case 200:
                    Intent intent = new Intent();
                    intent.setAction("com.belvaren.cms.user");
                    activity.sendBroadcast(intent);
                    init();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the save request from the pending fields. uid and siteid are always added, so a save
     * with no edits still sends a request with only those two keys.
     */
    private void dosave() {
        Map<String, String> map = new HashMap<>();
        if (!android.text.TextUtils.isEmpty(username)) {
            map.put("nickname", username);

        }
        if (!android.text.TextUtils.isEmpty(sex)) {
            map.put("sex", sex);

        }
        // photourl is the cropped image path from onActivityResult. It is decoded, written to
        // imgFile as PNG at quality 100, and sent base64-encoded under "avatar".
        if (!android.text.TextUtils.isEmpty(photourl)) {

            Bitmap bitmap = BitmapFactory.decodeFile(photourl);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(imgFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            map.put("avatar", CipherUtils.base64Encode(bitmap));

        }
        if (!android.text.TextUtils.isEmpty(area)) {

            map.put("region", area);

        }
        if (!android.text.TextUtils.isEmpty(birthday)) {

            map.put("birthday", birthday);

        }
        map.put("uid", spu.getUser().getUid());
        map.put("siteid", "1");
        LogUtils.e("uid" + spu.getUser().getUid());
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views and toasts are touched.
        Factory.provideHttpService().changeUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("photo", userEntity.code);

                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        // Only the string "200" counts as success. The returned user is stored
                        // before the handler message, so init reads the new data.
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("修改成功");
                            spu.setUser(userEntity.data);
                            Message msg = handler.obtainMessage();
                            msg.what = 200;
                            handler.sendMessage(msg);
                        } else {
                            // Any other code shows the server's message, and the stored user is
                            // left unchanged.
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors are only logged, and nothing is shown to the
                        // user.
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });

    }

    private String[] items_sex = {"男", "女"};

    /**
     * Only updates the pending sex and its label. Index 0 maps to "1" and index 1 to "2",
     * mirroring init's decoding. Nothing is sent until save.
     */
    private void changeSex() {
        new AlertDialog.Builder(activity)
                .setTitle("修改性别")
                .setItems(items_sex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                sex = "1";
                                tv_sex_account_activity.setText("男");
                                break;
                            case 1:
                                sex = "2";
                                tv_sex_account_activity.setText("女");
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel only closes the dialog and leaves the pending value as it was.
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    public void DateShowDialog() {
        // Read once when the dialog is built. It is both the initial selection and the "today"
        // that later picks are checked against.
        Calendar c = Calendar.getInstance();

        DatePickerDialog mDateDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(android.widget.DatePicker view,
                                          int year, int monthOfYear, int dayOfMonth) {

                        // DatePicker months start at 0, hence the +1, and no zero padding is
                        // added. For example, month index 0 and day 5 give year-1-5.
                        String brithday = "" + year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth;

                        // Rejects dates after today by comparing year, then month, then day. Both
                        // sides use zero-based months, so the comparison holds, and today itself
                        // is accepted.
                        if (year > c.get(Calendar.YEAR)) {
                            TUtils.toast("请选择正确的日期");
                            return;
                        } else if (year == c.get(Calendar.YEAR)) {
                            if (monthOfYear > c.get(Calendar.MONTH)) {
                                TUtils.toast("请选择正确的日期");
                                return;
                            } else if (monthOfYear == c.get(Calendar.MONTH)) {
                                if (dayOfMonth > c.get(Calendar.DATE)) {
                                    TUtils.toast("请选择正确的日期");
                                    return;
                                }
                            }

                        }
                        // Stored only as a pending value, sent by the next save.
                        birthday = brithday;
                        tv_brith_account_activity.setText(birthday);
                    }


                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DATE));

        mDateDialog.setCancelable(true);
        mDateDialog.show();
    }

    /**
     * Sends a single field plus uid and siteid through the same changeUser endpoint. It follows
     * the same success path as dosave: store the user, then post 200 to the handler.
     */
    private void ChangeType(String type, String value) {

        Map<String, String> map = new HashMap<>();
        map.put(type, value);
        map.put("uid", spu.getUser().getUid());
        map.put("siteid", "1");
        LogUtils.e("uid" + spu.getUser().getUid());
        Factory.provideHttpService().changeUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("photo", userEntity.code);

                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("修改成功");
                            spu.setUser(userEntity.data);
                            // Logs the birthday of the user that was just stored.
                            LogUtils.e("birth" + spu.getUser().getBirthday());
                            Message msg = handler.obtainMessage();
                            msg.what = 200;
                            handler.sendMessage(msg);
                        } else {
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Receives the nickname chosen in ChangeNameOrSignDialog on the main thread. It keeps the name
     * pending and shows it through the same 8-character getLengthText call as init.
     */
    @Subscribe
    public void onEventMainThread(ChangeNameEvent event) {
        LogUtils.i("登录成功");

        event.isNameChange();
        username = event.getName();
        tv_nickname_account_activity.setText(TextUtils.getLengthText(username, 8));


    }

    /**
     * Receives the location chosen in ChangeLocationDialog and keeps it as the pending area for
     * the next save.
     */
    @Subscribe
    public void onEventMainThread(ChangeLocationEvent event) {
        LogUtils.i("登录成功");

        event.islocationChange();
        area = event.getLocation();
        tv_locate_account_activity.setText(event.getLocation());


    }

    /**
     * Both branches end in startPhotoZoom(String), so an album pick and a camera shot reach the
     * same cropper.
     */
    public void changePhoto() {


        new AlertDialog.Builder(activity)
                .setTitle("设置头像")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:

                                // Styling only; it is passed to the album picker below.
                                Widget widget = Widget.newLightBuilder(activity)
                                        .title("选择图片")
                                        .statusBarColor(Color.WHITE) // 状态栏颜色。
                                        .toolBarColor(Color.WHITE) // Toolbar 颜色。
                                        .navigationBarColor(Color.WHITE)
                                        .mediaItemCheckSelector(Color.BLUE, Color.GREEN) // Image or video selection box.
                                        .bucketItemCheckSelector(Color.RED, Color.YELLOW) // Select the folder selection box.
                                        .buttonStyle(Widget.ButtonStyle.newLightBuilder(activity) // Light mode, drawable color white, black.
                                                .setButtonSelector(Color.WHITE, Color.WHITE) // Button selector.
                                                .build()
                                        )
                                        .build();
                                // selectCount(1) limits the pick to one image, so result.get(0) in
                                // the callback is that image.
                                Album.image(activity) // Image selection.
                                        .multipleChoice()
                                        .widget(widget)
                                        .requestCode(200)
                                        .camera(true)
                                        .columnCount(1)
                                        .selectCount(1)
                                        .onResult(new Action<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                                startPhotoZoom(result.get(0).getPath());
                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            // Cancelling the album picker does nothing.
                                            @Override
                                            public void onAction(int requestCode, @NonNull String result) {
                                            }
                                        })
                                        .start();
                                break;

                            case 1:

                                // The camera callback gets the saved photo's file path, which goes
                                // straight to the cropper.
                                Album.camera(activity)
                                        .image()
                                        .requestCode(CAMERA_REQUEST_CODE)
                                        .onResult(new Action<String>() {
                                            @Override
                                            public void onAction(int requestCode, @NonNull String result) {
                                                LogUtils.e("string--" + result);
                                                startPhotoZoom(result);


                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            @Override
                                            public void onAction(int requestCode, @NonNull String result) {
                                                // Cancelling the camera shows a short toast.
                                                TUtils.toast("取消");
                                            }
                                        })
                                        .start();
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Uses the external storage root when it is mounted or not removable, and the app cache
     * directory otherwise. It returns the file built from <dir>/cyol/faceImage.jpg through
     * App.getFile.
     */
    public File getImgPath() {
        File cacheFileDir;
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheFileDir = Environment.getExternalStorageDirectory();
        } else {
            cacheFileDir = getApplicationContext().getCacheDir();
        }
        // Creates the base directory when it is missing, before the child path is built.
        if (cacheFileDir != null && !cacheFileDir.exists()) {
            cacheFileDir.mkdirs();
        }
        File cacheFile = App.getFile(cacheFileDir.getAbsolutePath() + File.separator + "cyol" + File.separator + IMAGE_FILE_NAME);
        return cacheFile;

    }

    /**
     * IMAGE_REQUEST_CODE (450) sends the returned Uri to the system crop. CAMERA_REQUEST_CODE
     * (451) crops imgFile. RESULT_REQUEST_CODE (452) reads the crop output.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode-->" + requestCode + "  resultCode-->" + resultCode);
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
                    // Durban.parseResult gives the output paths. The first one becomes the pending
                    // avatar, previewed here and uploaded only by dosave.
                    ArrayList<String> mImageList = Durban.parseResult(data);
                    if (mImageList.size() > 0) {
                        photourl = mImageList.get(0);

                        Glide.with(activity).load(photourl).placeholder(getResources().getDrawable(R.drawable.head)).dontAnimate().into(account_activity);
                    }
                }
                break;
        }
        // Called after the switch so the superclass still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Compresses the bitmap into imgFile and sends it to the separate changeUser_PHOTO endpoint.
     * On "200" it stores the user, reloads the avatar and broadcasts the same update action
     * directly, without the handler. Other codes produce no message.
     */
    private void uploadPhoto(Bitmap photo) {
        //压缩图片
        try {
            photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(imgFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("avatar", CipherUtils.base64Encode(photo));
        // Logs the full base64 string, encoding the bitmap a second time.
        LogUtils.e("avatar---" + CipherUtils.base64Encode(photo));
        map.put("uid", spu.getUser().getUid());

        Factory.provideHttpService().changeUser_PHOTO(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("photo", userEntity.code);

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {

                        if ("200".equals(userEntity.code)) {
                            LogUtils.i("img-->" + userEntity.data.getAvatar_path());
                            TUtils.toast("修改成功");
                            spu.setUser(userEntity.data);
                            Glide.with(activity).load(spu.getUser().getAvatar_path()).dontAnimate().placeholder(R.drawable.my).error(R.drawable.my).into(account_activity);
                            Intent intent = new Intent();
                            intent.setAction("com.belvaren.cms.user");
                            activity.sendBroadcast(intent);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.getMessage());
                    }
                });

    }

    /**
     * Crops whatever image is at imgFile, turned into a file Uri.
     */
    public void startPhotoZoom() {

        Uri uri = Uri.fromFile(imgFile);
        startPhotoZoom(uri);

    }

    /**
     * Opens Durban with a square 1:1 crop, at most 200 by 200, saved as JPEG at quality 90.
     * Request code 452 equals RESULT_REQUEST_CODE, so onActivityResult picks up the output.
     */
    public void startPhotoZoom(String imagePathList) {
        Durban.with(this)
                // Title.
                .title("图片裁剪")
                // Status bar color.
                .statusBarColor(ContextCompat.getColor(this, R.color.color_df3031))

                // Toolbar color.
                .toolBarColor(ContextCompat.getColor(this, R.color.color_df3031))

                // Navigation bar color.
                .navigationBarColor(ContextCompat.getColor(this, R.color.color_df3031))

                // Image path list/array.
                .inputImagePaths(imagePathList)


                // Image width/height.
                .maxWidthHeight(200, 200)

                // Aspect ratio, 0/0 for no aspect ratio.
                .aspectRatio(1, 1)

                // Compress format, JPEG, PNG.
                .compressFormat(Durban.COMPRESS_JPEG)

                // Compress quality.
                .compressQuality(90)

                // Mode for handle gesture of image.
                .gesture(Durban.GESTURE_ALL)

                // Widget, controller.
                .controller(
                        Controller.newBuilder()
                                .enable(false) // Enable the multi-function controller.
                                .rotation(true) // Rotation function.
                                .rotationTitle(true) // Rotation title.
                                .scale(true) // Zoom function.
                                .scaleTitle(true) // Zoom title.
                                .build())

                .requestCode(452)

                .start();
    }

    /**
     * A null Uri does nothing. Otherwise it starts the crop intent for a 320 by 320 square with
     * return-data set, and the result comes back under RESULT_REQUEST_CODE.
     */
    public void startPhotoZoom(Uri uri) {

        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }


    /**
     * Releases the ButterKnife bindings and removes this activity from the default EventBus when
     * the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Adds no methods to View.OnClickListener.
     */
    public interface myClickistener extends View.OnClickListener {
    }
}
