package im.crisp.client.internal.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.R;

/**
 * The chat header: the chat and helpdesk tabs, or the title of an open article.
 */
public final class HeaderFragment extends Fragment
{

    public enum Tab
    {
        CHAT,
        HELPDESK
    }

    public HeaderFragment()
    {
        super(R.layout.crisp_sdk_fragment_header);
    }

    public void setSelectedTab(Tab tab)
    {
        View view = requireView();
        view.findViewById(R.id.crisp_sdk_header_tab_chat).setSelected(tab == Tab.CHAT);
        view.findViewById(R.id.crisp_sdk_header_tab_helpdesk).setSelected(tab == Tab.HELPDESK);
    }

    public void setTitle(String title)
    {
        TextView titleView = requireView().findViewById(R.id.crisp_sdk_header_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        hideTabs();
    }

    public void showTabs()
    {
        requireView().findViewById(R.id.crisp_sdk_header_title).setVisibility(View.GONE);
        requireView().findViewById(R.id.crisp_sdk_header_tabs).setVisibility(View.VISIBLE);
    }

    public void hideTabs()
    {
        requireView().findViewById(R.id.crisp_sdk_header_tabs).setVisibility(View.GONE);
    }

}
