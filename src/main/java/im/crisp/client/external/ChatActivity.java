/*
 * Hosts ChatFragment in the activity's content area and tints the status bar with the current
 * theme colour.
 */
package im.crisp.client.external;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import im.crisp.client.internal.helpers.ThemeUtils;
import im.crisp.client.internal.ui.ChatFragment;

/**
 * Hosts the chat screens.
 */
public final class ChatActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation, because on recreation the fragment manager
        // restores it and adding another would duplicate it.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatFragment()).commit();
        }
        // This runs on every creation, including recreation.
        updateChat();
    }

    /**
     * Applies the current settings' theme colour to the window.
     */
    public void updateChat()
    {
        getWindow().setStatusBarColor(ThemeUtils.Theme.getThemeColor().getRegular(this));
    }

}
