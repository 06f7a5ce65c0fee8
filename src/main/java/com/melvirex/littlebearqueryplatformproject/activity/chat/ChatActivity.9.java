package com.melvirex.littlebearqueryplatformproject.activity.chat;
import android.database.Cursor;
import android.os.Environment;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gauss.recorder.SpeexPlayer;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener {

    private final static String TAG = "ChatActivity";
    private final static int LOAD_SUCCESS = 2;

    private String groupId;
    private String chatType;
    /**
     * Offset and limit go to the query as strings: up to 100 rows starting at row 0.
     */
    private String offset = "0";
    private String limit = "100";

    /**
     * Volatile so a cancel on one thread is seen by the loader's null check in run().
     */
    private volatile MyThread loadThread;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//时间格式化
    private List<chat.model.Message> messages;

    SpeexPlayer speexPlayer = null;

    String voiceDir = Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice";

    CommandReceiver commandReceiver = new CommandReceiver();

    public class ChatListViewAdapter extends BaseAdapter{

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public int getCount() {
            return messages.size();
        }


  }

    /**
     * 异步加载历史消息
     */

    private class MyThread extends Thread{
        private Cursor cursor;
        private WeakReference<ChatActivity> activityRef;

        public MyThread(ChatActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Clears the shared loadThread field before interrupting, so a thread that has not yet
         * reached run() sees null and does no query. It interrupts whatever thread loadThread
         * holds, not necessarily this one.
         */
        public void cancel() {
            MyThread tmpThread = loadThread;
            loadThread = null;
            if (tmpThread != null) {
                tmpThread.interrupt();
            }
        }
        @Override
        public void run() {
            if (loadThread != null) {
                try {
                    Thread.yield();
                    // An interrupt here skips the whole load and is only logged; no result is
                    // posted.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException("Stopped by ifInterruptedStop()");
                    }
                    // The activity is held weakly so a pending load does not keep it alive.
                    ChatActivity activity = activityRef.get();
                    List<chat.model.Message> listCatch = new ArrayList<>();
                    MessageDatabase messageDBHelper = MessageDatabase.getInstance();
                    // Chat type "1" passes groupId as the group filter with flag "1"; any other
                    // type passes it in the third position with flag "0".
                    if(activity.chatType.equals("1")){
                        cursor = messageDBHelper.queryMessages("tableDB", "0", null, Settings.getString("USER_ID"), null, activity.groupId, "1", activity.offset, activity.limit);
                        LogUtils.logInfoWithTag(TAG, "群的id=="+ activity.groupId+"----cursor==="+cursor);
                    }else {
                        cursor = messageDBHelper.queryMessages("tableDB", "0", activity.groupId, Settings.getString("USER_ID"), null, null,  "0", activity.offset, activity.limit);
                    }
                    if(cursor != null){
                        while(cursor.moveToNext()){
                            chat.model.Message message = new chat.model.Message();
                            message.MessageType = cursor.getInt(cursor.getColumnIndex("messageType"));
                            message.Args = (JSONObject) JSONObject.parse(cursor.getString(cursor.getColumnIndex("args")));
                            message.Content = cursor.getString(cursor.getColumnIndex("content"));
                            message.BusinessType = cursor.getString(cursor.getColumnIndex("businessType"));
                            // A created value that fails to parse leaves Created unset, and the
                            // row is still kept.
                            try {
                                message.Created = activity.dateFormat.parse(cursor.getString(cursor.getColumnIndex("created")));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            message.ID = cursor.getLong(cursor.getColumnIndex("id"));
                            message.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                            message.IsGroup = cursor.getInt(cursor.getColumnIndex("isGroup"));
                            // A failed groupId read is only logged, so the message keeps its
                            // previous groupId.
                            try {
                                message.groupId = cursor.getLong(cursor.getColumnIndex("groupId"));
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            message.Status = cursor.getInt(cursor.getColumnIndex("status"));
                            message.TargetId = cursor.getLong(cursor.getColumnIndex("targetId"));
                            message.UserId = cursor.getLong(cursor.getColumnIndex("userId"));
                            listCatch.add(message);
                            LogUtils.logVerbose(TAG, JSON.toJSONString(message));
                        }
                        // The list is handed to the UI thread and not touched again here. A null
                        // cursor posts nothing.
                        android.os.Message mMessage = activity.uiHandler.obtainMessage(LOAD_SUCCESS);
                        mMessage.obj = listCatch;
                        activity.uiHandler.sendMessage(mMessage);
                        cursor.close();
                        messageDBHelper.release();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
