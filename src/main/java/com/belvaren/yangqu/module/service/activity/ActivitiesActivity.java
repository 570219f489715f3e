package com.belvaren.yangqu.module.service.activity;

import com.belvaren.yangqu.module.actives.activity.HuodongActivity;

/**
 * The activities list opened from the service section (PageCtrl.start2ActivitiesActivity): the
 * same paged list of activities as HuodongActivity (activelist), whose views and binding it uses.
 */
public class ActivitiesActivity extends HuodongActivity {
}
