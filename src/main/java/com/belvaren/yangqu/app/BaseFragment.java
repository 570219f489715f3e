package com.belvaren.yangqu.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvaren.yangqu.custorm.CustomProgressInDexDialog;
import com.belvaren.yangqu.utils.SPUtil;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the app's fragments. onCreateView inflates setMyContentView() into root and binds the
 * subclass's views; once the view exists (after any subclass onCreateView has bound its own
 * views), initView() and then initData() run.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected SPUtil spu;
    /**
     * Manager of this fragment's own children (pages of a ViewPager inside it).
     */
    protected FragmentManager fm;
    protected View root;
    protected ImmersionBar mImmersionBar;

    private Unbinder baseUnbinder;
    private CustomProgressInDexDialog dialog;
    private CustomProgressInDexDialog indexDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host whose context is not an Activity leaves activity null here; onCreate then tries
        // getActivity().
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            activity = getActivity();
        }
        spu = SPUtil.getInstance();
        // This is the child manager, not the activity's, so pages nested in this fragment stay
        // tied to its lifecycle.
        fm = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = setMyContentView();
        if (layoutId != 0) {
            // attachToRoot is false because the fragment manager adds root to container itself;
            // adding it here too would give the view two parents.
            root = inflater.inflate(layoutId, container, false);
        } else {
            // A fragment without a layout of its own (e.g. NewsBaseFragment) still gets a view.
            root = new FrameLayout(inflater.getContext());
        }
        // Bound views are set only from here on, so a subclass that reads them before this sees
        // null.
        baseUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper is set before initView() so subclasses can use mImmersionBar there.
        // initData() runs last, when the views are ready.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
        initData();
    }

    /**
     * Gets the host activity's status-bar helper. It is not applied here: the host activity sets
     * its own status bar, and a fragment that wants another one applies it (WodeFragment,
     * LoginFragment).
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
    }

    /**
     * Subclasses return false to leave the status bar alone (mImmersionBar stays null).
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The layout of this fragment; 0 for none.
     */
    public abstract int setMyContentView();

    public abstract void initView();

    public abstract void initData();

    /**
     * Blocking loading indicator for actions (login, submit...).
     */
    public void showDialog() {
        // A dialog shown over a finishing activity has no valid window and fails with
        // BadTokenException.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // One instance is made and reused. It is kept apart from indexDialog, so each indicator is
        // dismissed on its own.
        if (dialog == null) {
            dialog = CustomProgressInDexDialog.createDialog(activity, true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Loading indicator of list pages while their first page loads.
     */
    public void showDialog_index() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (indexDialog == null) {
            indexDialog = CustomProgressInDexDialog.createDialog(activity, false);
        }
        if (!indexDialog.isShowing()) {
            indexDialog.show();
        }
    }

    public void disMissDialog_index() {
        if (indexDialog != null && indexDialog.isShowing()) {
            indexDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Both dialogs are closed before the view goes, so neither outlives its screen.
        disMissDialog();
        disMissDialog_index();
        super.onDestroyView();
        // Cleared after unbinding, because ButterKnife throws if the same bindings are unbound
        // twice.
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper belongs to the host activity, which destroys its own; only the reference
        // is dropped here.
        mImmersionBar = null;
    }
}
