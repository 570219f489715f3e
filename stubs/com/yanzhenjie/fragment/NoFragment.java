/*
 * Stand-in for the fragment of com.yanzhenjie:fragment that the served album library's pages
 * extend. Written from the album classes' calls: a support Fragment that fills its tool bar, starts
 * other fragments for a result and hands its own result back when it finishes.
 */
package com.yanzhenjie.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.ActionMenuItem;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class NoFragment extends Fragment {

    NoFragment mRequestFrom;
    int mRequestCode;
    private int mResultCode;
    private Bundle mResult;
    private Toolbar mToolbar;

    static <T extends NoFragment> T instantiate(Context context, Class<T> clazz, Bundle arguments) {
        return clazz.cast(Fragment.instantiate(context, clazz.getName(), arguments));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** Makes a fragment of the class with the arguments. */
    public final <T extends NoFragment> T fragment(Class<T> clazz, Bundle arguments) {
        return instantiate(getContext(), clazz, arguments);
    }

    /** Shows the fragment on top; its result comes back to onFragmentResult with the request code. */
    public final void startFragmentForResult(NoFragment fragment, int requestCode) {
        ((CompatActivity) getActivity()).startFragment(fragment, this, requestCode);
    }

    /** Called with the result of a fragment this one started for a result. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public final void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public final void setResult(int resultCode, Bundle result) {
        mResultCode = resultCode;
        mResult = result;
    }

    void deliverResult() {
        if (mRequestFrom != null) {
            mRequestFrom.onFragmentResult(mRequestCode, mResultCode, mResult);
        }
    }

    /** Closes this page: back to the page below, or the activity when it is the last. */
    public void finish() {
        CompatActivity activity = (CompatActivity) getActivity();
        if (!activity.onBackStackFragment()) {
            activity.finish();
        }
    }

    /** The page's tool bar holds its menu at once; its items and home go to onOptionsItemSelected. */
    public final void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(new ActionMenuItem(getContext(), 0, android.R.id.home, 0, 0, null));
            }
        });
    }

    public final void setTitle(CharSequence title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public final void displayHomeAsUpEnabled(int iconRes) {
        displayHomeAsUpEnabled(getResources().getDrawable(iconRes));
    }

    public final void displayHomeAsUpEnabled(Drawable icon) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(icon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
