package im.crisp.client.internal.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.R;

/**
 * The conversation, or the title of the article opened over it.
 */
public final class ChatConversationFragment extends Fragment
{

    public ChatConversationFragment()
    {
        super(R.layout.crisp_sdk_fragment_chat);
    }

    public void showChat()
    {
        requireView().findViewById(R.id.crisp_sdk_chat_title).setVisibility(View.GONE);
        requireView().findViewById(R.id.crisp_sdk_chat_conversation).setVisibility(View.VISIBLE);
    }

    public void hideChat()
    {
        requireView().findViewById(R.id.crisp_sdk_chat_conversation).setVisibility(View.GONE);
    }

    public void setChatTitle(String title)
    {
        TextView titleView = requireView().findViewById(R.id.crisp_sdk_chat_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * An open article can be left to go back to the conversation.
     */
    public boolean canGoBack()
    {
        return requireView().findViewById(R.id.crisp_sdk_chat_title).getVisibility() == View.VISIBLE;
    }

    public boolean isLoaded()
    {
        return requireView().findViewById(R.id.crisp_sdk_chat_conversation).getVisibility() == View.VISIBLE;
    }

}
