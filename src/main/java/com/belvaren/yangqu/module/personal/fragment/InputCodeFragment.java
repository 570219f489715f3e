/*
 * Shows whether the current user has been invited and lets them submit an invitation code. When
 * the view is set up, it asks the server for the user's invite status, and the reply switches
 * between two UI states: a code entry box with a submit button, or a card showing the returned
 * avatar, name and time. Submitting a non-empty code posts it with the uid, and a success reply
 * switches to the card. Both requests run on the IO scheduler and deliver on the main thread.
 * Their subscriptions are kept so that onDestroyView can cancel them.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.usercenter.IsInvitedBean;
import com.belvaren.yangqu.model.usercenter.IsInvitedEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InputCodeFragment extends BaseFragment {
    @BindView(R.id.inputcodeet)
    EditText inputcode;
    @BindView(R.id.inputsubmit)
    Button submit;
    @BindView(R.id.invitedrl)
    RelativeLayout invitedrl;
    @BindView(R.id.invited_rl)
    RelativeLayout invited_user;
    @BindView(R.id.invited_img)
    CircleImageView invited_img;
    @BindView(R.id.invited_name)
    TextView invited_name;
    @BindView(R.id.invited_time)
    TextView invited_time;
    /**
     * Handle for the status query, kept so that onDestroyView can unsubscribe it.
     */
    private Subscription stateSubscription;
    /**
     * Handle for the latest code submission. Each tap on submit overwrites it, so only the most
     * recent request is cancelled on teardown.
     */
    private Subscription submitSubscription;

    public static InputCodeFragment newInstance() {
        InputCodeFragment fragment = new InputCodeFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_inputcode;
    }

    @Override
    public void initData() {

    }

    /**
     * The status query starts here, after the views are bound, because its callbacks change those
     * views.
     */
    @Override
    public void initView() {
        getInviteState();
    }

    private void getInviteState() {
        Map<String, String> map = new HashMap<>();
        // Without a logged-in user, the request is sent with no uid field.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // subscribeOn moves the network call to the IO scheduler, and observeOn delivers the reply
        // on the main thread, where views may be changed.
        stateSubscription = Factory.provideHttpService().isinvited(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsInvitedEntity, Boolean>() {
                    @Override
                    public Boolean call(IsInvitedEntity myInviteEntity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsInvitedEntity>() {
                               @Override
                               public void call(IsInvitedEntity myInviteEntity) {
                                   LogUtils.e("code--" + myInviteEntity.code);
                                   // On code "200", the first data entry decides the state: flag
                                   // "1" shows the invited card and any other flag shows the input
                                   // form. Code "209" also shows the form. Any other code leaves
                                   // the views as they were.
                                   if ("200".equals(myInviteEntity.code)) {
                                       IsInvitedBean isInvitedBean = myInviteEntity.data.get(0);
                                       if (isInvitedBean.getFlag().equals("1")) {
                                            showInvitedStatus(isInvitedBean);
                                       }else{
                                           showNotInvitedStatus();
                                       }
                                   } else if ("209".equals(myInviteEntity.code)) {
                                       showNotInvitedStatus();
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed request falls back to the input form, so the user can
                                // still enter a code.
                                showNotInvitedStatus();
                                LogUtils.i("throwable--" + throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * Both this method and showInvitedStatus set all four views, so either state fully replaces
     * the other.
     */
    private void showNotInvitedStatus() {
        inputcode.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        invitedrl.setVisibility(View.GONE);
        invited_user.setVisibility(View.GONE);
    }

    private void showInvitedStatus(IsInvitedBean isInvitedBean) {
        inputcode.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        invitedrl.setVisibility(View.VISIBLE);
        invited_user.setVisibility(View.VISIBLE);
        // Glide loads the avatar into the circular image, tied to the host activity.
        Glide.with(activity).load(isInvitedBean.getAvatar_path()).into(invited_img);
        invited_name.setText(isInvitedBean.getUsername());
        invited_time.setText(isInvitedBean.getCreate_time());
    }

    @OnClick(R.id.inputsubmit)
    public void dosubmit() {
        // Trimming makes a code of only spaces count as empty: "  " becomes "", which only shows
        // the prompt toast and sends nothing.
        String code = inputcode.getText().toString().trim();
        if (code.equals("")) {
            TUtils.toast("请输入邀请码再试");
        } else {
            getInvite(code);
        }
    }

    private void getInvite(String code) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The code is sent under the key "invitcode" alongside the uid.
        map.put("invitcode", code);
        submitSubscription = Factory.provideHttpService().submitcode(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsInvitedEntity, Boolean>() {
                    @Override
                    public Boolean call(IsInvitedEntity myInviteEntity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsInvitedEntity>() {
                               @Override
                               public void call(IsInvitedEntity myInviteEntity) {
                                   LogUtils.e("code--" + myInviteEntity.code);
                                   // On "200", the first returned entry is shown as the invited
                                   // card without checking a flag. On "209", a toast says the code
                                   // is no longer valid and the form stays visible.
                                   if ("200".equals(myInviteEntity.code)) {
                                       IsInvitedBean isInvitedBean = myInviteEntity.data.get(0);
                                       showInvitedStatus(isInvitedBean);
                                   } else if ("209".equals(myInviteEntity.code)) {
                                       TUtils.toast("邀请码失效");
                                       showNotInvitedStatus();
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Same fallback as the status query: errors leave the input form
                                // showing.
                                showNotInvitedStatus();
                                LogUtils.i("throwable--" + throwable.getMessage());
                            }
                        }
                );
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super.onDestroyView keeps pending replies from touching released
        // views. The null checks cover a handle whose request never started, such as submit never
        // being tapped.
        if (stateSubscription != null) {
            stateSubscription.unsubscribe();
        }
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
