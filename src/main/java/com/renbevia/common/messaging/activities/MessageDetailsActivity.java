/*
 * Shows a swipeable pager of full message bodies and marks each one read on the server as the user
 * reaches it. onCreate reads the list, starting position and inbox/sent type from the intent
 * extras, hands the list to MessageDetailAdapter, and listens for page scrolls. When a page with
 * checked == 0 comes into view, the same shared list entry is flipped to 1 and sendReadMessage
 * reports its id over SwarmSocket. A successful reply decrements the global unread count in
 * UserInformation.
 */
package com.renbevia.common.messaging.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.messaging.adapter.MessageDetailAdapter;
import com.renbevia.common.messaging.model.MessageItem;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.swarmPacket.MessageReadRequest;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import java.util.List;

public class MessageDetailsActivity extends BaseMessageActivity {
    /**
     * Intent extra keys; the caller puts a parcelable MessageItem list, an int start position and
     * an int type under them.
     */
    public static final String MESSAGE_ITEM_LIST = "messageItemList";
    public static final String MESSAGE_ITEM_SELECTED_POSITION = "messageItemSelectedPosition";
    public static final String MESSAGE_ITEM_TYPE = "messageItemType";
    private List<MessageItem> messageItemList;
    /**
     * Fallbacks used when the extras are missing: the first page, and type 0, which picks the
     * inbox title.
     */
    private int selectedItemPosition = 0;
    private int messageItemType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_message_usercommon);
        configureBackground();
        TextView title = findViewById(R.id.page_title);

        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().getExtras().containsKey(MESSAGE_ITEM_LIST)) {
                messageItemList = getIntent().getExtras().getParcelableArrayList(MESSAGE_ITEM_LIST);
            }
            if(getIntent().getExtras().containsKey(MESSAGE_ITEM_SELECTED_POSITION)) {
                selectedItemPosition = getIntent().getExtras().getInt(MESSAGE_ITEM_SELECTED_POSITION);
            }
            if(getIntent().getExtras().containsKey(MESSAGE_ITEM_TYPE)) {
                messageItemType = getIntent().getExtras().getInt(MESSAGE_ITEM_TYPE);
            }
        }

       // Without a list no pager adapter is set and the title keeps its layout text; only the back
       // button is wired below.
       if(messageItemList != null) {
           ViewPager messageViewPager = findViewById(R.id.detail_messageViewPager);
           MessageDetailAdapter mPagerAdapter = new MessageDetailAdapter(this, messageItemList);
           messageViewPager.setAdapter(mPagerAdapter);
           // The second argument asks for a smooth scroll to the requested page rather than an
           // instant jump.
           messageViewPager.setCurrentItem(selectedItemPosition,true);
           messageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                   // ViewPager reports the leftmost visible page here, and this fires many times
                   // per swipe. Setting checked to 1 before sending means each message is reported
                   // at most once, even though no reply has arrived yet.
                   if(messageItemList.get(position).getChecked() == 0){
                       messageItemList.get(position).setChecked(1);
                       sendReadMessage(messageItemList.get(position).getId());
                   }
               }

               @Override
               public void onPageSelected(int position) {
               }

               @Override
               public void onPageScrollStateChanged(int state) {
               }
           });
           // Any type other than 0 is shown as sent, e.g. 1 gives the sent title.
           if(messageItemType == 0){
               title.setText((String)getString(R.string.inbox));
           }else{
               title.setText((String)getString(R.string.sent));

           }
       }

        ImageView backBtn = findViewById(R.id.back_button);
        backBtn.setOnClickListener(v -> onBackPressed());
    }
    /**
     * Sends a read request whose params are {"message_id": id}. Only a successful reply changes
     * state, lowering the unread counter by one; both error callbacks do nothing, so the item
     * stays marked checked locally even if the server rejected it.
     */
    public void sendReadMessage(final int id){
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("message_id", id);
        MessageReadRequest packet = new MessageReadRequest();
        packet.setParams(jsonParams);

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                UserInformation.getInstance().unreadMessageCountDecrement();
            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
            }
        });
    }
    }
