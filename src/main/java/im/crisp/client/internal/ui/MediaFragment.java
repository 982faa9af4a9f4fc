package im.crisp.client.internal.ui;

import androidx.fragment.app.Fragment;

/**
 * The media panel shown over the chat.
 */
public final class MediaFragment extends Fragment
{
}
