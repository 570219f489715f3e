/*
 * Sends the user's feedback to the server. The submit button calls submit(), which checks the
 * trimmed text, builds the parameter map and runs the userSuggest request off the main thread. The
 * reply is handled back on the main thread. A success closes the screen, and any other result
 * leaves the typed text in place for another try.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Feedback (吐槽反馈): the text and an optional contact go to userSuggest; an empty text is
 * refused before sending, a sent one closes the screen.
 */
public class UserSuggestActivity extends ToolBarActivityWhite {

    private EditText et_content;
    private EditText et_contact;

    @Override
    public int setMyContentView() {
        return R.layout.activity_user_suggest;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.title_toolbar)).setText("吐槽反馈");
        et_content = (EditText) findViewById(R.id.et_content_suggest);
        et_contact = (EditText) findViewById(R.id.et_contact_suggest);
        findViewById(R.id.btn_submit_suggest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Reads both fields at the moment of the tap. Only the content is required, so the contact may
     * go out as an empty string.
     */
    private void submit() {
        String content = et_content.getText().toString().trim();
        // Trimming comes first, so input of only spaces, such as "   ", counts as empty and is
        // refused with a toast without any request.
        if (content.length() == 0) {
            TUtils.toast("请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("contact", et_contact.getText().toString().trim());
        // Without a logged-in user, the uid is sent as an empty string rather than left out of the
        // map.
        map.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "");
        // The map passes through ParamUtils.getRequestParam before sending. The call runs on the
        // io scheduler and its callbacks on the main thread, which the toasts and finish() need.
        Factory.provideHttpService().userSuggest(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity entity) {
                        // Comparing from the literal keeps a null code from throwing. Any other
                        // code shows the server's message and keeps the screen open.
                        if ("200".equals(entity.code)) {
                            TUtils.toast("感谢您的反馈");
                            finish();
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse failure is logged and reported with a toast. The
                        // fields stay filled, so the user can submit again.
                        LogUtils.i("userSuggest-->" + throwable.toString());
                        TUtils.toast("提交失败，请重试");
                    }
                });
    }
}
