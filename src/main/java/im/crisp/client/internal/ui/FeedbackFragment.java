package im.crisp.client.internal.ui;

import androidx.fragment.app.Fragment;

/**
 * The feedback panel shown over the chat.
 */
public final class FeedbackFragment extends Fragment
{
}
