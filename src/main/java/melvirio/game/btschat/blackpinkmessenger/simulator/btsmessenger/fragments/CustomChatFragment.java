/*
 * Builds the custom chat list when its view is created. Contacts are read from ContactsDatabase;
 * for each one with custom messages in CChatSaveMSgDB, the last entry of its message list is
 * copied into a ChatListModel for Vartical_Recycler_Adapter. A broadcast with action
 * Constants.HIDE_TEXT hides the empty-list text; its receiver is registered in onCreateView and
 * unregistered in onDestroyView. The host must be ChatAndVideoCallListActivity, because onResume
 * and onPause cast to it to toggle its verticalList.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ChatAndVideoCallListActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.Vartical_Recycler_Adapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat.CreateCChatActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat.CChatSaveMSgDB;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.utilsCustomChat.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ChatListModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.MessageModel;

import java.util.ArrayList;
import java.util.Random;

/**
 * The Custom Chat page: the contacts with custom-chat messages, newest message shown, and the
 * button that creates a custom contact. While it shows, the hub's auto chat list is hidden.
 */
public class CustomChatFragment extends Fragment {

    public ArrayList<ChatListModel> chatList = new ArrayList<>();
    public TextView txtNoChat;

    /**
     * Registered once for each created view, so txtNoChat is the current layout's view when the
     * receiver fires.
     */
    public BroadcastReceiver hideTextReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            txtNoChat.setVisibility(View.GONE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_chat, container, false);
        txtNoChat = view.findViewById(R.id.txtNoChat);
        view.findViewById(R.id.ivCreateChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateCChatActivity.class);
                // Passes a random entry of ToolHelper.background as the extra bg; the list adapter
                // gets the same array.
                intent.putExtra("bg", ToolHelper.background[new Random().nextInt(ToolHelper.background.length)]);
                startActivity(intent);
            }
        });

        ContactsDatabase contactsDatabase = new ContactsDatabase(getActivity());
        contactsDatabase.open();
        ArrayList<ContactModel> contacts = contactsDatabase.getAllContactData();
        // The contacts database is closed before the message database opens, so only one of them
        // is open at a time.
        contactsDatabase.close();
        CChatSaveMSgDB msgDb = new CChatSaveMSgDB(getActivity());
        msgDb.open();
        // Cleared because the field outlives view recreation; without this, a rebuilt view would
        // add every chat again.
        chatList.clear();
        for (ContactModel contact : contacts) {
            if (msgDb.CheckMessegesByUserMessenger(contact.getId())) {
                ArrayList<MessageModel> messages = msgDb.getMessegesByUserMsg(contact.getId());
                // Indexing size - 1 relies on the check above having found at least one message
                // for this contact.
                MessageModel last = messages.get(messages.size() - 1);
                ChatListModel model = new ChatListModel();
                model.setId(contact.getId());
                model.setName(contact.getName());
                model.setStatus(contact.getStatus());
                model.setImagepath(contact.getImagepath());
                model.setLatsmessege(last.getMsg_content());
                model.setLatsmessegetime(last.getMsg_date());
                model.setMessengertype(last.getMessengertype());
                chatList.add(model);
            }
        }
        msgDb.closeDataBase();
        // Shows the empty text only when no contact has custom messages.
        txtNoChat.setVisibility(chatList.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = view.findViewById(R.id.rvCustomChat);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new Vartical_Recycler_Adapter(ToolHelper.background, chatList, getActivity(), "custom"));
        requireActivity().registerReceiver(hideTextReceiver, new IntentFilter(Constants.HIDE_TEXT));
        return view;
    }

    @Override
    public void onResume() {
        // Hides the hub's list while this page is visible; onPause shows it again, so the two
        // calls stay paired.
        super.onResume();
        ((ChatAndVideoCallListActivity) requireActivity()).verticalList.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ChatAndVideoCallListActivity) requireActivity()).verticalList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, matching the registration in onCreateView.
        requireActivity().unregisterReceiver(hideTextReceiver);
        super.onDestroyView();
    }
}
