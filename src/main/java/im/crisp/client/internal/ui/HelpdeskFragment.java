package im.crisp.client.internal.ui;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.model.ConversationEvent.Conversation;

/**
 * The helpdesk: its home, or one conversation.
 */
public final class HelpdeskFragment extends Fragment
{

    Conversation conversation;

    public HelpdeskFragment()
    {
        super(R.layout.crisp_sdk_fragment_helpdesk);
    }

    public void showHome()
    {
        conversation = null;
        ((TextView)requireView().findViewById(R.id.crisp_sdk_helpdesk_title)).setText(R.string.crisp_sdk_helpdesk_home);
    }

    public void openConversation(Conversation conversation)
    {
        this.conversation = conversation;
        ((TextView)requireView().findViewById(R.id.crisp_sdk_helpdesk_title)).setText(null);
    }

}
