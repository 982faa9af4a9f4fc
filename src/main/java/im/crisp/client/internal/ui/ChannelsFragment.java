package im.crisp.client.internal.ui;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.channels.ChannelList.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of channels the visitor can reach the website through.
 */
public final class ChannelsFragment extends Fragment
{

    final List<Channel> channels;

    public ChannelsFragment()
    {
        this(new ArrayList<>());
    }

    public ChannelsFragment(List<Channel> channels)
    {
        this.channels = channels;
    }

}
