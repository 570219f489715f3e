/*
 * Builds the empty-state view for the subscription list and, when its tv_tosubscribe_id text is
 * tapped, opens the subscribe-more page with "1" as its argument. The view is inflated once, in
 * the constructor, so getView returns the same instance on every call.
 */
package com.belvaren.yangqu.module.subscribe.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.PageCtrl;

public class SubscribeEmptyView implements View.OnClickListener {
    private Activity mActivity;
    private View root;
    public SubscribeEmptyView(Activity mActivity) {
        this.mActivity = mActivity;
        initView();
    }
    public View getView() {
        return root;
    }
    public static SubscribeEmptyView instance(Activity activity) {
        return new SubscribeEmptyView(activity);
    }
    private void initView() {
        // Inflated with a null parent, so the caller must add the returned root to a container
        // itself.
        root = mActivity.getLayoutInflater().inflate(
                R.layout.view_subscribe_empty, null);
        TextView tv_tosubscribe_id =  (TextView) root.findViewById(R.id.tv_tosubscribe_id);
        tv_tosubscribe_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_tosubscribe_id:
                PageCtrl.start2SubscribeMoreActivity(mActivity, "1");
                break;
        }

    }
}
