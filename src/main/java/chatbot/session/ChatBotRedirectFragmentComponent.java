package chatbot.session;

import com.soldania.feature.chatbot.redirect.ChatBotRedirectFragment;

/** Injects the chat redirect screen (route "chatbot"); implemented by the fragment component. */
public interface ChatBotRedirectFragmentComponent {
  void injectChatBotRedirectFragment(ChatBotRedirectFragment fragment);
}
