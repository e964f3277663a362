/*
 * Sets up the invite screen. onCreate registers the activity with its own notifier and reads the
 * "hahaCode" extra. setContentView then fires that notifier, so onViewChanged binds the fields,
 * attaches the contact, send and phone-change listeners, and draws the code hint. Contact-list
 * results with request code 1001 go to onContactPicked. IntentBuilder is how other screens start
 * this activity with a code.
 */
package com.torlatro.haha.ui.hahacode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.HahaCode;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HahaCodeInviteNewUsersActivity_ extends HahaCodeInviteNewUsersActivity
  implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

  /**
   * setContentView fires this notifier. The only listener registered on it is this activity
   * itself.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public static IntentBuilder createIntentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }

  private void initFromBundle(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The extra is read before the views are bound, so initTipView already has the code when it
    // runs.
    injectExtras();
  }

  private void injectExtras() {
    // An intent without extras leaves hahaCode null, and the hint is then not drawn.
    Bundle extras = getIntent().getExtras();
    if (extras == null)
      return;

    // The code must be Parcelable, since it is put in with putExtra and read back here with
    // getParcelable.
    if (extras.containsKey("hahaCode"))
      this.hahaCode = ((HahaCode)extras.getParcelable("hahaCode"));
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.phone = ((EditText)hasViews.findViewById(R.id.phone));
    this.sendInviteBtn = ((Button)hasViews.findViewById(R.id.sendInviteBtn));
    this.tip = ((TextView)hasViews.findViewById(R.id.tip));
    this.hahacode = ((TextView)hasViews.findViewById(R.id.hahacode));

    // Each listener is attached only if its view exists in the layout.
    View contactView = hasViews.findViewById(R.id.contact);
    if (contactView != null) {
      contactView.setOnClickListener(new InviteSubmitClickListener(this));
  }

    View sendInviteView = hasViews.findViewById(R.id.sendInviteBtn);
    if (sendInviteView != null) {
      sendInviteView.setOnClickListener(new InviteShareClickListener(this));
  }

    TextView phoneView = (TextView)hasViews.findViewById(R.id.phone);
    if (phoneView != null) {
      phoneView.addTextChangedListener(new PhoneTextWatcher(this));
  }

    // This runs last because the hint needs both the hahacode view bound above and the injected
    // code.
    initTipView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    // The request code matches INVITE_CONTACT_LIST. It is the only case, so the missing break has
    // no effect.
    case 1001:
      onContactPicked(resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Order matters here. Swapping in this activity's notifier makes the registration in
    // initFromBundle attach to it. The previous notifier is restored before setContentView, whose
    // notification then binds the views.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_hahacode_invite_newuser);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On API levels below 5 a first back press is sent to onBackPressed; the key still goes on to
    // the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5) && 
      (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    // Extras are read again on a new intent, which replaces hahaCode only if the new intent
    // carries one.
    super.setIntent(newIntent);
    injectExtras();
  }

  public static class IntentBuilder
  {
    private Context context;
    private final Intent intent;

    public IntentBuilder(Context context)
    {
      this.context = context;
      this.intent = new Intent(context, HahaCodeInviteNewUsersActivity_.class);
    }

    /**
     * Stores the code under the same "hahaCode" key that injectExtras reads.
     */
    public IntentBuilder withHahaCode(HahaCode value) {
      this.intent.putExtra("hahaCode", value);
      return this;
    }

    public void start() {
      this.context.startActivity(this.intent);
    }
  }
}
