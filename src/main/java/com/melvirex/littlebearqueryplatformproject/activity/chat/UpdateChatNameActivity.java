/*
 * Lets the user rename a chat group: the current name, group id and group type arrive as Intent
 * extras and prefill the edit box. Saving a trimmed, non-empty name posts a JSON edit request
 * asynchronously. A reply status of 1 updates the local group record, hands the server's returned
 * name back to the caller with RESULT_OK and closes the screen. Status 0 or a request error only
 * shows a toast. onCreate must bind the views before initChatName fills them.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupResult;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 修改聊天组名称
 */
public class UpdateChatNameActivity extends BaseActivity {
    private String chatName;
    private String chatGroupId;
    @BindView(R.id.chat_group_name_et)
    EditText chatGroupNameEt;
    @BindView(R.id.chat_group_name_ll)
    LinearLayout chatGroupNameLl;
    @BindView(R.id.save_chat_group_name)
    TextView saveChatGroupName;
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    /**
     * Read from the Intent with 0 as the default; any non-zero value hides the save button, so the
     * name cannot be submitted from this screen.
     */
    private int groupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_info_show);
        // Binding has to follow setContentView so the views exist, and has to come before
        // initChatName, which writes into chatGroupNameEt.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The caller must pass chatName, because initChatName calls length() on it.
        chatName = intent.getStringExtra("chatName");
        chatGroupId = intent.getStringExtra("chatGroupId");
        groupType = intent.getIntExtra("groupType", 0);
        LogUtils.logInfoWithTag("UpdateChatNameActivity", "-----------chatName===" + chatName + "-------------chatGroupId=====" + chatGroupId);

        initChatName();


    }

    private void initChatName() {
        chatGroupNameEt.setText(chatName);
        // Puts the cursor after the text but never past position 15: a 20-character name leaves it
        // at 15, an 8-character name at 8.
        int end = chatName.length();
        chatGroupNameEt.setSelection(end > 15 ? 15 : end);
        if (groupType != 0) {
            saveChatGroupName.setVisibility(View.GONE);
        }
    }



    @OnClick({R.id.title_back_img_layout, R.id.save_chat_group_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img_layout:
                onBackPressed();
                break;
            case R.id.save_chat_group_name:
                // Because of the trim, a name made only of spaces counts as empty and is rejected
                // with a toast before any request is made.
                String groupName = chatGroupNameEt.getText().toString().trim();
                if ("".equals(groupName)) {
                    ToastUtils.showShortToast(getBaseContext(), "群名称不能为空");
                    break;
                }
                // With no network nothing is sent and no message is shown here; the description is
                // always sent as an empty string from this screen.
                if (BearUtils.isNetworkAvailable()) {
                    updateGroupInfo(groupName, "");
                }

                break;
        }
    }

    private void updateGroupInfo(final String groupName, final String introduction) {
        Map<String, Object> map = new HashMap<>();
        // fastjson serializes the map into one JSON object, e.g.
        // {"group_id":"g1","group_name":"Team","group_desc":""}; a HashMap does not fix the key
        // order.
        map.put("group_id", chatGroupId);
        map.put("group_name", groupName);
        map.put("group_desc", introduction);
        String toJSONString = JSON.toJSONString(map);
        String requestUrl = RequestFactory.getRequestFactory().socketServerChat + "/group/edit";
        OkHttpClientManager.postJsonAsync(requestUrl, toJSONString, new MyResultCallback<GroupResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("UpdateChatNameActivity", "修改群信息异常" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showShortToast(getApplicationContext(), "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GroupResult response) {
                // Only statuses 0 and 1 are handled; any other value leaves the screen open with
                // no message.
                switch (response.getStatus()) {
                    case 0:
                        LogUtils.logInfoWithTag("UpdateChatNameActivity", "修改群信息失败:" + response.getStatusText());
                        ToastUtils.showShortToast(getApplicationContext(), response.getStatusText());
                        break;
                    case 1:
                        LogUtils.logInfoWithTag("UpdateChatNameActivity", "修改群信息成功");
                        ToastUtils.showShortToast(getApplicationContext(), "修改群信息成功");
                        // The name passed back to the caller comes from the server's result, while
                        // the local record stores the name the user typed; for status 1 the result
                        // must be non-null.
                        String newGroupName = response.getResult().getName();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("groupName", groupName);
                        contentValues.put("introduction", introduction);
                        // Writes the submitted name and description to the groupInfoDB table for
                        // this group id before the result is returned.
                        InfoDatabase.getInstance().updateRecords("groupInfoDB", contentValues, "" + chatGroupId, "1");
                        // Only the extra matters here: setResult delivers this Intent to whichever
                        // activity started this one for a result.
                        Intent intent = new Intent(UpdateChatNameActivity.this, ChatInfoGroupActivity.class);
                        intent.putExtra("newGroupName", newGroupName);
                        setResult(RESULT_OK, intent); //通过这个方法回到打开它的界面（有返回值）
                        finish();
                        break;
                }
            }
        });
    }

}
