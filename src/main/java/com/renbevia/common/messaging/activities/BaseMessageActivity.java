/*
 * Base of the messaging screens; its presenter field hides BaseActivity's profile presenter of the
 * same name.
 */
package com.renbevia.common.messaging.activities;

import com.renbevia.common.messaging.presenters.MessagePresenter;
import com.renbevia.common.profile.activities.BaseActivity;

public abstract class BaseMessageActivity extends BaseActivity {

    protected MessagePresenter presenter;
}
