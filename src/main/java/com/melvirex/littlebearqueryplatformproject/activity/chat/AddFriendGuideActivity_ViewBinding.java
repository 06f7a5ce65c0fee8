/*
 * Binds AddFriendGuideActivity's ten view fields in the ButterKnife binding pattern. The
 * constructor looks up each view by its id under source and assigns it to the matching field of
 * the target. unbind later sets every one of those fields back to null.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class AddFriendGuideActivity_ViewBinding implements Unbinder {
  private AddFriendGuideActivity target;

  @UiThread
  public AddFriendGuideActivity_ViewBinding(AddFriendGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name identifies the field in that error.
    target.titleBackAddressBookLayout = Utils.findRequiredViewAsType(source, R.id.title_back_address_book_layout, "field 'titleBackAddressBookLayout'", LinearLayout.class);
    target.queryFriendEt = Utils.findRequiredViewAsType(source, R.id.query_friend_et, "field 'queryFriendEt'", TextView.class);
    target.frindSearchLayout = Utils.findRequiredViewAsType(source, R.id.frind_search_layout, "field 'frindSearchLayout'", RelativeLayout.class);
    target.accountFriendTv = Utils.findRequiredViewAsType(source, R.id.account_friend_tv, "field 'accountFriendTv'", TextView.class);
    target.codeFriendIcon = Utils.findRequiredViewAsType(source, R.id.code_friend_icon, "field 'codeFriendIcon'", ImageView.class);
    target.chatFace2GroupAddLl = Utils.findRequiredViewAsType(source, R.id.chat_face2_group_add_ll, "field 'chatFace2GroupAddLl'", LinearLayout.class);
    target.chatScanLl = Utils.findRequiredViewAsType(source, R.id.chat_scan_ll, "field 'chatScanLl'", LinearLayout.class);
    target.chatTelContactLl = Utils.findRequiredViewAsType(source, R.id.chat_tel_contact_ll, "field 'chatTelContactLl'", LinearLayout.class);
    target.chatMerchantNoLl = Utils.findRequiredViewAsType(source, R.id.chat_merchant_No_ll, "field 'chatMerchantNoLl'", LinearLayout.class);
    target.friendAddLv = Utils.findRequiredViewAsType(source, R.id.friend_add_lv, "field 'friendAddLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendGuideActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields makes any repeated unbind call fail at
    // the check above.
    this.target = null;

    target.titleBackAddressBookLayout = null;
    target.queryFriendEt = null;
    target.frindSearchLayout = null;
    target.accountFriendTv = null;
    target.codeFriendIcon = null;
    target.chatFace2GroupAddLl = null;
    target.chatScanLl = null;
    target.chatTelContactLl = null;
    target.chatMerchantNoLl = null;
    target.friendAddLv = null;
  }
}
