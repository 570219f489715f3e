/*
 * Stand-in for the fragment-stack activity of com.yanzhenjie:fragment, which the served album
 * library's screens extend and no registry serves. Written from the album classes' calls: it hosts
 * a stack of NoFragments in the container that fragmentLayoutId() names.
 */
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public abstract class CompatActivity extends AppCompatActivity {

    /** The id of the view that holds the fragments. */
    protected abstract int fragmentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Makes a fragment of the class with the arguments. */
    public final <T extends NoFragment> T fragment(Class<T> clazz, Bundle arguments) {
        return NoFragment.instantiate(this, clazz, arguments);
    }

    /** Shows the fragment on top of the stack. */
    public final void startFragment(NoFragment fragment) {
        startFragment(fragment, null, 0);
    }

    void startFragment(NoFragment fragment, NoFragment from, int requestCode) {
        fragment.mRequestFrom = from;
        fragment.mRequestCode = requestCode;
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = manager.findFragmentById(fragmentLayoutId());
        manager.beginTransaction()
                .add(fragmentLayoutId(), fragment)
                .hide(top == null ? fragment : top)
                .show(fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /** Takes the top fragment off the stack; false when only one (or none) is left. */
    public boolean onBackStackFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            Fragment top = manager.findFragmentById(fragmentLayoutId());
            manager.popBackStackImmediate();
            if (top instanceof NoFragment) {
                ((NoFragment) top).deliverResult();
            }
            return true;
        }
        return false;
    }
}
