package com.alrovan.swplus.shangbang;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * The chat fragment Conversation1Activity embeds: the kit's conversation of the rong:// URI set with
 * setUri.
 */
public class ConversationFragmentEx extends ConversationFragment {
}
