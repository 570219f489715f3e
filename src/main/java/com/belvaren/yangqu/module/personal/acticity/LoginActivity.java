package com.belvaren.yangqu.module.personal.acticity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belvaren.yangqu.app.BaseActivity;
import com.belvaren.yangqu.module.personal.fragment.FindbackpwFragment;
import com.belvaren.yangqu.module.personal.fragment.LoginFragment;
import com.belvaren.yangqu.module.personal.fragment.RegisterFragment;

import de.greenrobot.event.EventBus;

/**
 * Hosts the login page and, from its links, the register and find-password pages in one
 * container (the content view). Back from register / find-password returns to login; each page's
 * close button or a successful login/registration finishes the screen.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager restores the pages itself, and adding again would
        // stack a second login page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LoginFragment(), "login")
                    .commit();
        }
    }

    /**
     * From the login page's "register" link.
     */
    public void toRegisterFm() {
        // A new fragment is made on every tap.
        showPage(new RegisterFragment(), "register");
    }

    /**
     * From the login page's "forgot password" link.
     */
    public void toFindbackpwdFm() {
        showPage(new FindbackpwFragment(), "findpw");
    }

    private void showPage(Fragment fragment, String tag) {
        // The page replaces whatever is showing and is put on the back stack, so Back pops this
        // transaction and brings the login page back. The tag names both the fragment and the
        // back-stack entry.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    protected void onDestroy() {
        // BaseActivity registers for DayNightEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
